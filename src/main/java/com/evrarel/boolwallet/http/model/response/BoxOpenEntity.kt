/*
 * Pairs an award record with the box counts, each parsed from its own nested JSON object.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxOpenEntity(
    @SerializedName("AwardRecord") val awardRecord: AwardRecordEntity,
    @SerializedName("BoxCount") val boxCount: BoxCountEntity
)
