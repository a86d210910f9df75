/*
 * Carries one record parsed by Gson; GameLevel has no annotation, so its JSON key is the property
 * name itself.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Score and box quantity stay strings, while createTime is a Long and boxType an Int.
 */
data class RelatedRecordBean(
    val GameLevel: String,
    @SerializedName("GameScore") val gameScore: String,
    @SerializedName("BoxType") val boxType: Int,
    @SerializedName("CreateTime") val createTime: Long,
    @SerializedName("GameSign") val gameSign: String,
    @SerializedName("ExchangePointsID") val exchangePointsID: String,
    @SerializedName("BoxQuantity") val boxQuantity: String,
)
