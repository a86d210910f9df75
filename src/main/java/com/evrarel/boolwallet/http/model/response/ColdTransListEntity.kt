package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Serializing this also writes ResultPageBean and every Results element, so each must be
 * Serializable.
 */
data class ColdTransListEntity(
    val ResultPage: ResultPageBean,
    val Results: List<ColdTransListBean>
) : Serializable
