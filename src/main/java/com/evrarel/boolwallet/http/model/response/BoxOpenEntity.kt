package com.evrarel.boolwallet.http.model.response

/**
 * Pairs the award record with the box counts; neither property is nullable.
 */
data class BoxOpenEntity(
    val AwardRecord: AwardRecordEntity,
    val BoxCount: BoxCountEntity
)
