/*
 * Being Serializable lets instances go through Java object serialization; both fields bind by
 * name.
 */
package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

data class SpendingOutpoint(
    val n: Int,
    val tx_index: Int
) : Serializable
