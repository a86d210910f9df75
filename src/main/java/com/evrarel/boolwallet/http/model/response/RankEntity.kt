package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * A game ranking: the top rows, the user's best score (absent when none) and the seconds left
 * until the ranking period turns over.
 */
data class RankEntity(
    @SerializedName("Results") val results: List<RankBean>?,
    @SerializedName("MyHighScore") val myHighScore: MyHighScoreBean?,
    @SerializedName("TopLeftSeconds") val topLeftSeconds: Long
)

/**
 * The user's best score in a ranking and whether it is in the top list.
 */
data class MyHighScoreBean(
    @SerializedName("GameScore") val gameScore: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
    @SerializedName("IsInTop") val isInTop: Boolean
)
