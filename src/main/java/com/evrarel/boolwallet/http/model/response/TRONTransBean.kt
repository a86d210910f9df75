package com.evrarel.boolwallet.http.model.response

/**
 * TRON交易
 */
data class TRONTransBean(
    var TransDecodeAndAdd: TransDecodeBean
)
