/*
 * Holds a page of box entries; with no @SerializedName, Gson matches these capitalized property
 * names exactly.
 */
package com.evrarel.boolwallet.http.model.response

data class BoxListEntity(
    var ResultPage: ResultPageBean,
    var Results: List<BoxListBean>
)
