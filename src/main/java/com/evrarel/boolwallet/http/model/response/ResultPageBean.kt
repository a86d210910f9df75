package com.evrarel.boolwallet.http.model.response

/**
 * Paging counters for a result list; all four are non-null Ints.
 */
data class ResultPageBean(
    val Page: Int,
    val PageSize: Int,
    val TotalCount: Int,
    val TotalPage: Int
)
