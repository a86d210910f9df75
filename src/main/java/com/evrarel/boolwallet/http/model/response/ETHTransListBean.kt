package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One ETH or ERC20 transaction. The chain fields keep the explorer's own names; the app's
 * additions are PascalCase. timeStamp is in seconds; value in the token's smallest unit;
 * gasPrice in wei.
 */
data class ETHTransListBean(
    val hash: String,
    val timeStamp: Long,
    val from: String,
    val to: String,
    val value: String,
    val gasPrice: String,
    val gasUsed: String,
    val confirmations: Int,
    @SerializedName("Mark") val mark: String?,
    @SerializedName("Info") val info: String?,
    @SerializedName("RelatedAccount") val relatedAccount: RelatedAccount?,
    @SerializedName("RelatedContact") val relatedContact: RelatedContact?
) : Serializable
