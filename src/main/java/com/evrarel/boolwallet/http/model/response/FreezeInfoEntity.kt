package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 *  冻结信息
 */
data class FreezeInfoEntity(
    val BTCFreezeAmountMin: String,
    val FreezeAmountToBTC: String,
    @SerializedName("HasAirDropUSDTProfitAmountMin") val hasAirDropUSDTProfitAmountMin: String,
    val NextAirDropTokenAmountMin: String,
    @SerializedName("PerTokenMinProfitSat") val perTokenMinProfitSat: String,
    @SerializedName("TokenBalance") val tokenBalance: TokenBalance,
    val USDTFreezeAmountMin: String,
    val WillAirDropUSDTProfitAmountMin: String
)
