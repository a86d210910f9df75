/*
 * Wraps the list of new award entries returned under Results.
 */
package com.evrarel.boolwallet.http.model.response

data class AwardNewEntity(
    val Results: List<AwardNewBean>
)
