package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Serializable so instances can be Java-serialized; all seven fields are non-null Strings.
 */
data class FriendListBean(
    val BTCAddr: String,
    val ETHAddr: String,
    val IMAccID: String,
    val IMPubKey: String,
    val Name: String,
    val Photo: String,
    val TRONAddr: String
):Serializable
