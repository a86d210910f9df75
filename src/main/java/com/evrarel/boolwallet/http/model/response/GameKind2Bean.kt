package com.evrarel.boolwallet.http.model.response

/**
 * Same fields as GameKind1Bean; the two types are not interchangeable.
 */
data class GameKind2Bean(
    val Icon: String,
    val Name: String,
    val Url: String
)
