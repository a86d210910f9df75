package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One dialling code: code without "+", e.g. "86", and the country name.
 */
data class CountryCodeEntity(
    @SerializedName("Code") val code: String,
    @SerializedName("Name") val name: String
)
