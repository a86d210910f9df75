/*
 * Holds bronze, gold and silver box counts, which Gson fills from PascalCase JSON keys and keeps
 * as strings.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxCountEntity(
    @SerializedName("BronzeBoxCount") val bronzeBoxCount: String,
    @SerializedName("GoldBoxCount") val goldBoxCount: String,
    @SerializedName("SilverBoxCount") val silverBoxCount: String
)
