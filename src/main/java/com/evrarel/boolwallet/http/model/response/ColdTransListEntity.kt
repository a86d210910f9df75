/*
 * Holds one page of transaction results read by Gson. Paging data comes from ResultPage, and the
 * records, each a ColdTransListBean, come from Results.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class ColdTransListEntity(
    @SerializedName("ResultPage") val resultPage: ResultPageBean,
    @SerializedName("Results") val results: List<ColdTransListBean>
) : Serializable
