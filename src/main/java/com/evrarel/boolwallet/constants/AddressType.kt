/*
 * String keys for the three supported address chains.
 */
package com.evrarel.boolwallet.constants

interface AddressType {

    companion object {
        const val  BTC = "BTC"
        const val  ETH = "ETH"
        const val  TRON = "TRON"
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class ADDRESS_TYPE
}
