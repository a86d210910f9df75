package com.evrarel.boolwallet.http.model.response

/**
 * Amounts and the rate stay as text, so no decimal rounding happens here; CreateTime alone is
 * numeric.
 */
data class AssetsExBean(val CreateTime: Long,
                        val FromAmount: String,
                        val FromCoinName: String,
                        val PriceToUSDTMin: String,  //汇率
                        val Status: Int,
                        val ToAmount: String,
                        val Amount: String,
                        val ToCoinName: String,
                        val CoinName: String,
                        val ToCoinType: String
)
