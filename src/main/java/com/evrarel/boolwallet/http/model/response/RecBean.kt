package com.evrarel.boolwallet.http.model.response

/**
 * Not Serializable; CreateTime is a Long while RecCount is kept as text.
 */
data class RecBean(val AccountName: String, val AccountPhoto: String,
                   val CreateTime: Long, val BonusText: String,val RecCount: String)
