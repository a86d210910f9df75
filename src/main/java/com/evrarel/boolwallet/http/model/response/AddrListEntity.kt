package com.evrarel.boolwallet.http.model.response

/**
 * Pairs the ResultPage data with this page's address entries.
 */
data class AddrListEntity(var ResultPage: ResultPageBean, var Results: List<AddrListBean>)
