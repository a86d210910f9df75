/*
 * Pairs a presenter whose getAssetsList takes no arguments with a view that receives the whole
 * AssetsListEntity at once.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AssetsListEntity

interface AssetsVisibiContract {

    interface Presenter : BasePresenter {
        fun getAssetsList()
    }

    interface View : BaseView {
        fun onGetAssetsList(entity: AssetsListEntity)
    }
}
