package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One page of BTC transactions.
 */
data class BTCTransListEntity(
    @SerializedName("ResultPage") val resultPage: ResultPageBean,
    @SerializedName("Results") val results: List<BTCTransListBean>
)
