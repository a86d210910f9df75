package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Implements Serializable, so RelatedColdToken must be Serializable too, or writing an instance
 * throws NotSerializableException. CreateTime is a Long while the other times are Strings.
 */
data class ColdTransListBean(
    val Amount: String,
    val AmountToBTC: String,
    val ChainType: String,
    val CoinType: String,
    val CompleteTime: String,
    val CreateTime: Long,
    val FailTime: String,
    val Fee: String,
    val FeeToBTC: String,
    val FromAddr: String,
    val ID: String,
    val Info: String,
    val InfoType: String,
    val Kind: Int,
    val Mark: String,
    val Mobile: String,
    val RelatedColdToken: RelatedColdToken,
    val Signature: String,
    val Status: Int,
    val SubmitTime: String,
    val ToAddr: String,
    val TxID: String
): Serializable
