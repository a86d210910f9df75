package com.evrarel.boolwallet.http.model.response

/**
 * All three counts are Strings, so parse them before doing arithmetic or comparing them.
 */
data class BoxCountEntity(
    val BronzeBoxCount: String,
    val GoldBoxCount: String,
    val SilverBoxCount: String
)
