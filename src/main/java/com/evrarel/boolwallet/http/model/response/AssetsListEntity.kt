package com.evrarel.boolwallet.http.model.response

import java.io.Serializable

/**
 * Serializing this also serializes ResultPageBean and every asset in Results.
 */
data class AssetsListEntity(var ResultPage: ResultPageBean, var Results: MutableList<AssetsListBean>): Serializable
