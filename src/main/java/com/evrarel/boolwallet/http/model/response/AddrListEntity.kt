/*
 * Wraps one page of address entries with its paging data from ResultPage.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class AddrListEntity(@SerializedName("ResultPage") var resultPage: ResultPageBean, @SerializedName("Results") var results: List<AddrListBean>)
