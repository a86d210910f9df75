/*
 * Holds a Serializable account record that Gson reads from JSON.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Only Name and Photo are renamed to lowercase properties; every other property is matched by its
 * own JSON key name.
 */
data class RelatedAccount(val BTCAddr: String, val ETHAddr: String, val ID: Int, val IMAccID: String, val IMPubKey: String, @SerializedName("Name") val name: String, @SerializedName("Photo") val photo: String, val TRONAddr: String) :Serializable {
    // IMAccID as the TRON list reads it.
    val imAccID get() = IMAccID
}
