/*
 * Display chain names that match the AddressType keys.
 */
package com.evrarel.boolwallet.constants

interface ChainName {

    companion object {
        const val  BTC = "Bitcoin"
        const val  ETH = "Ethereum"
        const val  TRON = "Tron"
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class CHAIN_NAME
}
