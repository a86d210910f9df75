/*
 * Describes one asset exchange record from a JSON response: amounts and the rate arrive as
 * strings, createTime as a Long and status as an Int.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class AssetsExBean(@SerializedName("CreateTime") val createTime: Long,
                        @SerializedName("FromAmount") val fromAmount: String,
                        @SerializedName("FromCoinName") val fromCoinName: String,
                        val PriceToUSDTMin: String,  //汇率
                        @SerializedName("Status") val status: Int,
                        @SerializedName("ToAmount") val toAmount: String,
                        @SerializedName("Amount") val amount: String,
                        @SerializedName("ToCoinName") val toCoinName: String,
                        @SerializedName("CoinName") val coinName: String,
                        @SerializedName("ToCoinType") val toCoinType: String
)
