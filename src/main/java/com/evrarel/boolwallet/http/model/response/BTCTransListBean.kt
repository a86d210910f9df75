package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One BTC transaction of the account's address (chain fields lower-case, the app's additions
 * PascalCase). time is in seconds; fees and values in satoshi.
 */
data class BTCTransListBean(
    val hash: String,
    val time: Long,
    val fees: String,
    @SerializedName("Mark") val mark: String?,
    @SerializedName("Info") val info: String?,
    @SerializedName("TransKeyInfo") val transKeyInfo: TransKeyInfo,
    @SerializedName("RelatedAccount") val relatedAccount: RelatedAccount?,
    @SerializedName("RelatedContact") val relatedContact: RelatedContact?
) : Serializable

/**
 * How a BTC transaction touches the address: Direction "From" (sent) or "To" (received), the
 * amount moved (Values, satoshi), the counterparty addresses and the confirmations.
 */
data class TransKeyInfo(
    @SerializedName("Direction") val direction: String,
    @SerializedName("Values") val values: String,
    @SerializedName("FromAddr") val fromAddr: String,
    @SerializedName("ToAddr") val toAddr: String,
    @SerializedName("Confirmations") val confirmations: Int
) : Serializable
