/*
 * Holds the list of supported coin names read from the SupportCoinNameArr JSON key.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class ColdInfoEntity(
    @SerializedName("SupportCoinNameArr") var supportCoinNameArr:ArrayList<String>,
)
