/*
 * Groups four BalanceBean values, one for each of BTC, ETH, TRX and USDT, each bound by Gson
 * through its SerializedName key.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class TradeAccountEntity(
    @SerializedName("BalanceBTC") val balanceBTC: BalanceBean,
    @SerializedName("BalanceETH") val balanceETH: BalanceBean,
    @SerializedName("BalanceTRX") val balanceTRX: BalanceBean,
    @SerializedName("BalanceUSDT") val balanceUSDT: BalanceBean
)
