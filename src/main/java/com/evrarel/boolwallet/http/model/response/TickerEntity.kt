/*
 * Prices stay strings here, and the snake_case keys match the property names directly.
 */
package com.evrarel.boolwallet.http.model.response

data class TickerEntity(
    val last: String,
    val open_24h: String,
    val instrument_id:String
)
