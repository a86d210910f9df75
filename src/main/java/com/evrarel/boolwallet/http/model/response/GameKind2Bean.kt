/*
 * Same Icon, Name and Url mapping as GameKind1Bean, but a distinct type, so the two aren't
 * interchangeable.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class GameKind2Bean(
    @SerializedName("Icon") val icon: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Url") val url: String
)
