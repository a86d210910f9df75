package com.evrarel.boolwallet.http.model.response

/**
 * Same fields as GameKind2Bean, but a distinct type and not Serializable.
 */
data class GameKind1Bean(
    val Icon: String,
    val Name: String,
    val Url: String
)
