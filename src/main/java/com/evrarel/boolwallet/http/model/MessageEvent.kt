package com.evrarel.boolwallet.http.model

/**
 * General EventBus signal. code says what happened (17 account changed, 18 address book changed,
 * 22 unit changed, ...); type narrows it where needed, e.g. the chain type for code 18.
 */
data class MessageEvent(val code: Int, val type: String? = null)
