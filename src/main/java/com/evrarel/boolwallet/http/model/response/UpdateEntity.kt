package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to checkUpdate: the newest version, whether it must be installed (1) or not (0), the
 * release note, the APK url and the country the request came from.
 */
data class UpdateEntity(
    @SerializedName("Version") val version: String,
    @SerializedName("IsForce") val isForce: Int,
    @SerializedName("Message") val message: String,
    @SerializedName("Url") val url: String,
    @SerializedName("Country") val country: String
)
