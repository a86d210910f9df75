package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * The user's own row in the invite ranking.
 */
data class MyRecBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
    @SerializedName("RecCount") val recCount: String
)
