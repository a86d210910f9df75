package com.evrarel.boolwallet.http.model

import com.evrarel.boolwallet.http.model.response.AssetsListBean

/**
 * EventBus event: the asset picked in a coin list, for the transfer screens.
 */
data class AssetsEvent(val assetsBean: AssetsListBean)
