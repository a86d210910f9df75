/*
 * Holds paging counts from a response; PageSize binds under its own name, unlike the three
 * annotated fields.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class ResultPageBean(
    @SerializedName("Page") val page: Int,
    val PageSize: Int,
    @SerializedName("TotalCount") val totalCount: Int,
    @SerializedName("TotalPage") val totalPage: Int
)
