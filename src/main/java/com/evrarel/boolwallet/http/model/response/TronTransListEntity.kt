package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * One page of TRON transactions.
 */
data class TronTransListEntity(
    @SerializedName("ResultPage") val resultPage: ResultPageBean,
    @SerializedName("Results") val results: List<TronTransListBean>
)
