package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Serializing this works only because FriendListBean is also Serializable.
 */
data class FriendListEntity(
    val Results: List<FriendListBean>
):Serializable
