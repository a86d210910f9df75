package com.evrarel.boolwallet.http.model.response

/**
 * The part of a TRON explorer account that the fee dialog shows.
 */
data class TronAccountInfo(
    val bandwidth: BandWidth
)
