package com.evrarel.boolwallet.http.model.response

/**
 * Balance, Exchanged and Total are strings; convert them before doing any arithmetic.
 */
data class TokenBalance(
    val Balance: String,
    val Exchanged: String,
    val Total: String
)
