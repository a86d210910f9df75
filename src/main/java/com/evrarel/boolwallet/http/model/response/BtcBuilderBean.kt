/*
 * Holds transaction fields parsed from JSON; properties without @SerializedName are matched by
 * their exact capitalized names, and every amount stays a String.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class BtcBuilderBean(
    val AmountFeePriceSat: String,
    @SerializedName("AmountFeeSat") val amountFeeSat: String,
    val AmountSat: String,
    val FromAddr: String,
    @SerializedName("Length") val length: String,
    val ToAddr: String,
    val TxID: String
)
