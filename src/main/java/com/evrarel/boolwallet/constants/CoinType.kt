/*
 * String labels for ERC20, TRC10 and TRC20 tokens and native coins.
 */
package com.evrarel.boolwallet.constants

interface CoinType {

    companion object {
        const val  ERC20 = "ERC20"
        const val  TRC10 = "TRC10"
        const val  TRC20 = "TRC20"
        const val  Coin = "Coin"
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class COIN_TYPE
}
