/*
 * Holds one friend parsed by Gson, with chain addresses, IM keys and profile fields. It is
 * Serializable so it can be passed as a whole object.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class FriendListBean(
    @SerializedName("BTCAddr") val btcAddr: String,
    @SerializedName("ETHAddr") val ethAddr: String,
    val IMAccID: String,
    val IMPubKey: String,
    @SerializedName("Name") val name: String,
    @SerializedName("Photo") val photo: String,
    @SerializedName("TRONAddr") val tronAddr: String
):Serializable {
    /**
     * JvmName keeps this from clashing with the IMAccID property getter on the JVM. Java callers
     * see it as getIMAccID_.
     */
    @JvmName("getIMAccID_") fun getIMAccID() = IMAccID
}
