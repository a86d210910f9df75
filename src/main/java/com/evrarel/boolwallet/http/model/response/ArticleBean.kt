/*
 * Pairs an article Url with whether the server marks it read today.
 */
package com.evrarel.boolwallet.http.model.response

import com.google.gson.annotations.SerializedName

data class ArticleBean(@SerializedName("IsReadToday") val isReadToday: Boolean,    //是否阅读
                       val Url: String  //对应 Article 中链接
)
