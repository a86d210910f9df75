/*
 * Wraps a single DataEntity; Data is a var and binds under the key Data.
 */
package com.evrarel.boolwallet.http.model.response

data class TransDecode(
    var Data: DataEntity
)
