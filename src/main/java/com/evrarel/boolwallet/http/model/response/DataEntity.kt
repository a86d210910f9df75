package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

/**
 * Payload of TransDecode: the transaction hash.
 */
data class DataEntity(
    @SerializedName("Hash") val hash: String
)
