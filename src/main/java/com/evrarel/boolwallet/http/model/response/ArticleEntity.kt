/*
 * Holds the list of article read states from the Results key.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class ArticleEntity(@SerializedName("Results") val results: List<ArticleBean>)
