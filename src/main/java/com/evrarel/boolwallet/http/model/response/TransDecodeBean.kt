package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * A broadcast transaction: Data holds the one entry that matches the chain
 * (TransTronAll, TransEthNormal or TransBTC); the others are absent, so read only that one.
 */
data class TransDecodeBean(
    @SerializedName("Data") val data: TransDecodeData
)

data class TransDecodeData(
    @SerializedName("TransTronAll") val transTronAll: TransHash,
    @SerializedName("TransEthNormal") val transEthNormal: TransHash,
    @SerializedName("TransBTC") val transBTC: TransHash
)

data class TransHash(
    @SerializedName("Hash") val hash: String
)
