package com.evrarel.boolwallet.http.model.response

/**
 *  冻结信息
 */
data class FreezeInfoEntity(
    val BTCFreezeAmountMin: String,
    val FreezeAmountToBTC: String,
    val HasAirDropUSDTProfitAmountMin: String,
    val NextAirDropTokenAmountMin: String,
    val PerTokenMinProfitSat: String,
    val TokenBalance: TokenBalance,
    val USDTFreezeAmountMin: String,
    val WillAirDropUSDTProfitAmountMin: String
)
