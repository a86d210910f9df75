package com.evrarel.boolwallet.http.model.response

/**
 * Both properties are var and can be replaced after construction, unlike the other beans.
 */
data class AwardListEntity(
    var ResultPage: ResultPageBean,
    var Results: List<AwardListBean>
)
