package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One page of ETH/ERC20 transactions.
 */
data class ETHTransListEntity(
    @SerializedName("ResultPage") val resultPage: ResultPageBean,
    @SerializedName("Results") val results: List<ETHTransListBean>
)
