/*
 * Wraps the Gson-parsed Results array of friends; it is Serializable, like each FriendListBean it
 * holds.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FriendListEntity(
    @SerializedName("Results") val results: List<FriendListBean>
):Serializable
