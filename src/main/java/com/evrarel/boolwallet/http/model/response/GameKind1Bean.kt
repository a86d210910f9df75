/*
 * One game entry; Gson maps the JSON keys Icon, Name and Url onto these properties.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class GameKind1Bean(
    @SerializedName("Icon") val icon: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Url") val url: String
)
