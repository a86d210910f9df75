package com.evrarel.boolwallet.http.model.response

/**
 * Pairs the ResultPage data with this page's exchange records.
 */
data class AssetsExEntity(val ResultPage: ResultPageBean,
                          val Results: List<AssetsExBean>
)
