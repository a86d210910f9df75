package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One page of invites.
 */
data class InviteListEntity(
    @SerializedName("ResultPage") val resultPage: ResultPageBean,
    @SerializedName("Results") val results: List<InviteListBean>
)
