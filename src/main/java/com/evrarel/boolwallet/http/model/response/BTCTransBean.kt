package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Answer to transferBTC: the decoded transaction the backend broadcast.
 */
data class BTCTransBean(
    @SerializedName("TransDecodeAndAdd") var transDecodeAndAdd: TransDecodeBean
)
