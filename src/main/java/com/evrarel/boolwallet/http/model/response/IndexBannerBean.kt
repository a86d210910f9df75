/*
 * Banner entry; Gson reads Icon through SerializedName and Url by its own name.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class IndexBannerBean(
    @SerializedName("Icon") val icon: String,
    val Url: String
)
