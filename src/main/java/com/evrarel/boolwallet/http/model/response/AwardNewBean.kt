/*
 * One new award entry: account name and photo, box type and prize name, each mapped from a
 * capitalized JSON key.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class AwardNewBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("PrizeName") val prizeName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String
)
