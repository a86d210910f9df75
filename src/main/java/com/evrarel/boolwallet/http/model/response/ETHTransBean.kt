package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to transferETH/transferERC20: the decoded transaction the backend broadcast.
 */
data class ETHTransBean(
    @SerializedName("TransDecodeAndAdd") var transDecodeAndAdd: TransDecodeBean
)
