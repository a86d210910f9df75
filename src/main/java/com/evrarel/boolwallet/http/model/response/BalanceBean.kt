package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One coin's treasury balance; amounts are decimal strings in the coin's smallest unit.
 */
data class BalanceBean(
    @SerializedName("Balance") val balance: String,
    @SerializedName("FreezeAmount") val freezeAmount: String,
    @SerializedName("Total") val total: String,
    @SerializedName("TotalToBTC") val totalToBTC: String,
    @SerializedName("UnConfirmed") val unConfirmed: String
)
