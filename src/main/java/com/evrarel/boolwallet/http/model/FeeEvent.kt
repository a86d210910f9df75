package com.evrarel.boolwallet.http.model

/**
 * EventBus event: the fee chosen in the fee views (sat/byte for BTC, GWei for ETH) and the chain
 * it is for.
 */
data class FeeEvent(val fee: String, val chainName: String)
