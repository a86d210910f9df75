package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One invited user in the game-invite list.
 */
data class InviteListBean(
    @SerializedName("AccountName") val accountName: String,
    @SerializedName("AccountPhoto") val accountPhoto: String,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("RecRewardType") val recRewardType: Int,
    @SerializedName("RecRewardStatus") val recRewardStatus: Int
)
