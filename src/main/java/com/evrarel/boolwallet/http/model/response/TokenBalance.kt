/*
 * Holds amounts as strings; Exchanged binds by property name, the other two through annotations.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class TokenBalance(
    @SerializedName("Balance") val balance: String,
    val Exchanged: String,
    @SerializedName("Total") val total: String
)
