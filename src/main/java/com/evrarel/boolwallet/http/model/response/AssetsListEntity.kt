/*
 * Holds one page of assets: the paging block plus the parsed "Results" rows.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class AssetsListEntity(var ResultPage: ResultPageBean, @SerializedName("Results") var results: MutableList<AssetsListBean>): Serializable {
    @JvmName("getResults_") fun getResults() = results
}
