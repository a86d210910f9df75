package com.evrarel.boolwallet.http.model

import com.evrarel.boolwallet.http.model.response.AssetsListBean

/**
 * EventBus event: an asset whose balance was filled in, with the wallet page (chain tab) it
 * belongs to.
 */
data class AssetsEventwithPos(val assetsPage: Int, val assetsBean: AssetsListBean)
