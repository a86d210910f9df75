package com.evrarel.boolwallet.http.model.response

/**
 * Holds only Icon and Url, both non-null Strings, with no Name.
 */
data class IndexBannerBean(
    val Icon: String,
    val Url: String
)
