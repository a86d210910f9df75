package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * TRON交易
 */
data class TRONTransBean(
    @SerializedName("TransDecodeAndAdd") var transDecodeAndAdd: TransDecodeBean
)
