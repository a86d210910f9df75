package com.evrarel.boolwallet.http.model.response

/**
 * MyRec is nullable and needs a null check; Results and TopMonthLeftDays are not.
 */
data class TopMonthEntity(
    val MyRec: MyRecBean?,
    val Results: List<RecBean>,
    val TopMonthLeftDays: String
)
