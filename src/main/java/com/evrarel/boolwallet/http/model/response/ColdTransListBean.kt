/*
 * Holds one transaction record as Gson reads it from JSON. Properties with @SerializedName give
 * capitalized JSON keys camel-case Kotlin names. The rest must match their JSON key exactly.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * CreateTime is read as a Long, while the other time fields are strings. Java serialization of a
 * bean also requires the nested RelatedColdToken to be serializable.
 */
data class ColdTransListBean(
    @SerializedName("Amount") val amount: String,
    val AmountToBTC: String,
    val ChainType: String,
    @SerializedName("CoinType") val coinType: String,
    val CompleteTime: String,
    @SerializedName("CreateTime") val createTime: Long,
    val FailTime: String,
    @SerializedName("Fee") val fee: String,
    val FeeToBTC: String,
    @SerializedName("FromAddr") val fromAddr: String,
    val ID: String,
    val Info: String,
    val InfoType: String,
    @SerializedName("Kind") val kind: Int,
    val Mark: String,
    val Mobile: String,
    val RelatedColdToken: RelatedColdToken,
    val Signature: String,
    @SerializedName("Status") val status: Int,
    val SubmitTime: String,
    @SerializedName("ToAddr") val toAddr: String,
    val TxID: String
): Serializable
