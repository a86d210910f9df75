package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One TRX/TRC10/TRC20 transaction. The chain fields keep the explorer's own names; the app's
 * additions (Mark, Info, RelatedAccount, RelatedContact) are PascalCase. date_created is in
 * milliseconds, amount in the token's smallest unit; contractRet is "SUCCESS" or the chain's
 * failure name.
 */
data class TronTransListBean(
    val hash: String,
    val amount: String,
    val cost: Cost,
    val confirmed: Boolean,
    val contractRet: String?,
    val date_created: Long,
    val owner_address: String,
    val to_address: String,
    @SerializedName("Mark") val mark: String?,
    @SerializedName("Info") val info: String?,
    @SerializedName("RelatedAccount") val relatedAccount: RelatedAccount?,
    @SerializedName("RelatedContact") val relatedContact: RelatedContact?
) : Serializable
