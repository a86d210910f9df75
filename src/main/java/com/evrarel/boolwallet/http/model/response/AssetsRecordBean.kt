/*
 * Holds one asset change as an amount string and a numeric creation time.
 */
package com.evrarel.boolwallet.http.model.response

data class AssetsRecordBean(val Amount: String, val CreateTime: Long)
