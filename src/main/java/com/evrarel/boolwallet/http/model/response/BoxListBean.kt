/*
 * Wraps one list entry by mapping the RelatedRecord JSON key to relatedRecord.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class BoxListBean(
    @SerializedName("RelatedRecord") val relatedRecord: RelatedRecordBean
)
