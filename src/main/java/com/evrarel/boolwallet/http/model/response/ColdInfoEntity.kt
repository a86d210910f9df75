package com.evrarel.boolwallet.http.model.response

/**
 * This is a mutable ArrayList in a var, so edits change equals and hashCode.
 */
data class ColdInfoEntity(
    var SupportCoinNameArr:ArrayList<String>,
)
