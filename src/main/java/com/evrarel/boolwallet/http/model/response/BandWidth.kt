package com.evrarel.boolwallet.http.model.response

/**
 * TRON account resources as the explorer reports them (its own lower-camel names).
 */
data class BandWidth(
    val energyRemaining: String,
    val freeNetRemaining: Int,
    val netRemaining: Int
)
