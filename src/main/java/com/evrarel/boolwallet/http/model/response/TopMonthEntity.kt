/*
 * MyRec is nullable, so callers must handle its absence; results holds the RecBean entries.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class TopMonthEntity(
    val MyRec: MyRecBean?,
    @SerializedName("Results") val results: List<RecBean>,
    val TopMonthLeftDays: String
)
