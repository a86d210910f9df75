package com.evrarel.boolwallet.http.model.response

/**
 * Each list entry holds only its RelatedRecord and has no fields of its own.
 */
data class BoxListBean(
    val RelatedRecord: RelatedRecordBean
)
