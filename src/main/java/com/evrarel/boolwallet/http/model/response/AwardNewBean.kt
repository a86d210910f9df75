package com.evrarel.boolwallet.http.model.response

/**
 * BoxType is an Int, the same type as in AwardListBean and AwardRecordEntity.
 */
data class AwardNewBean(
    val AccountName: String,
    val BoxType: Int,
    val PrizeName: String,
    val AccountPhoto: String
)
