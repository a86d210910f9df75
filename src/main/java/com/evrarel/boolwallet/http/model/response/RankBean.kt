package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One game-ranking row. createTime is in seconds; bonusText is "<count> <prize>".
 */
data class RankBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
    @SerializedName("GameScore") val gameScore: String,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("BonusText") val bonusText: String
)
