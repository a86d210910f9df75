package com.evrarel.boolwallet.http.model.response

/**
 * One balance per asset (BTC, ETH, TRX, USDT); none of them is nullable.
 */
data class TradeAccountEntity(
    val BalanceBTC: BalanceBean,
    val BalanceETH: BalanceBean,
    val BalanceTRX: BalanceBean,
    val BalanceUSDT: BalanceBean
)
