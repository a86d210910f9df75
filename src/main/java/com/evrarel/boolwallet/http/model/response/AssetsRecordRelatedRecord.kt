/*
 * Pairs an amount, kept as a string, with its info text.
 */
package com.evrarel.boolwallet.http.model.response

data class AssetsRecordRelatedRecord(
    val Amount: String,
    val Info: String
)
