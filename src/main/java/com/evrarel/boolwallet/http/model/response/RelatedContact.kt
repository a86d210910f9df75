/*
 * Holds a Serializable contact entry read from JSON; only Name is remapped, to the lowercase name
 * property.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class RelatedContact(val AccountID: Int, val Addr: String, val ChainType: String, val ID: Int, @SerializedName("Name") val name: String) :Serializable
