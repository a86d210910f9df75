package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Every property is a String or Int, so Java serialization of the whole object succeeds.
 */
data class RelatedAccount(val BTCAddr: String, val ETHAddr: String, val ID: Int, val IMAccID: String, val IMPubKey: String, val Name: String, val Photo: String, val TRONAddr: String) :Serializable
