package com.evrarel.boolwallet.http.model

import com.google.gson.annotations.SerializedName

/**
 * Suggested network fees: BTC in sat/byte, ETH gas prices in GWei, as decimal strings.
 */
data class SuggestFeesBean(
    @SerializedName("BTCFee") val btcFee: BtcFee,
    @SerializedName("ETHFee") val ethFee: EthFee
) {
    // The same two values under the other spellings the screens read them by.
    val bTCFee get() = btcFee
    val eTHFee get() = ethFee
    @get:JvmName("getETHFee_") val ETHFee get() = ethFee

    data class BtcFee(
        @SerializedName("FastestFee") val fastestFee: String,
        @SerializedName("HalfHourFee") val halfHourFee: String,
        @SerializedName("HourFee") val hourFee: String
    )

    data class EthFee(
        @SerializedName("LowGasPriceGWei") val lowGasPriceGWei: String,
        @SerializedName("MidGasPriceGWei") val midGasPriceGWei: String,
        @SerializedName("HigGasPriceGWei") val higGasPriceGWei: String
    )
}
