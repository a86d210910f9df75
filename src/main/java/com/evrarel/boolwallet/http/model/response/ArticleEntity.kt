package com.evrarel.boolwallet.http.model.response

/**
 * Holds only the result list, with no ResultPage data.
 */
data class ArticleEntity(val Results: List<ArticleBean>)
