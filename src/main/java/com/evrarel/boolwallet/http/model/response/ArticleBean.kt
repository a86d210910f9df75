package com.evrarel.boolwallet.http.model.response

/**
 * Unlike AddrListBean, not Serializable, so it cannot go into an Intent extra.
 */
data class ArticleBean(val IsReadToday: Boolean,    //是否阅读
                       val Url: String  //对应 Article 中链接
)
