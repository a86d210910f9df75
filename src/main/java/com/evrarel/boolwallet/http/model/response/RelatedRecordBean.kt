package com.evrarel.boolwallet.http.model.response

/**
 * Score and box quantity are held as strings; only BoxType and CreateTime are numeric.
 */
data class RelatedRecordBean(
    val GameLevel: String,
    val GameScore: String,
    val BoxType: Int,
    val CreateTime: Long,
    val GameSign: String,
    val ExchangePointsID: String,
    val BoxQuantity: String,
)
