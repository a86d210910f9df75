/*
 * Holds the balance and frozen amount as Int, each paired with a String counterpart.
 */
package com.evrarel.boolwallet.http.model.response

data class CodeWalletBalanceEntity(
    val Balance: Int,
    val BalanceToBTC: String,
    val FreezeAmount: Int,
    val FreezeAmountToBTC: String
)
