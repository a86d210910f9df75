package com.evrarel.boolwallet.http.model.base

import com.google.gson.annotations.SerializedName

/**
 * The envelope every backend answer comes in: {"Code": 200, "Msg": "...", "Data": ...}. Code 200
 * is success; CommonSubscriber decides what the other codes mean.
 */
data class Response<out T>(
    @SerializedName("Code") val code: Int,
    @SerializedName("Msg") val msg: String,
    @SerializedName("Data") val data: T
)
