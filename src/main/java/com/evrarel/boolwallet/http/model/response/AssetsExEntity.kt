/*
 * Wraps one page of asset exchange records with the paging data from ResultPage.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class AssetsExEntity(@SerializedName("ResultPage") val resultPage: ResultPageBean,
                          @SerializedName("Results") val results: List<AssetsExBean>
)
