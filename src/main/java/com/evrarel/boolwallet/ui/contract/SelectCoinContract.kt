/*
 * Pairs a presenter that loads assets, given a mustShow flag and a list of coin types, with a view
 * that receives a mutable list and hands out its SelectCoinListAdapter.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.AssetsListBean
import com.evrarel.boolwallet.ui.adapter.SelectCoinListAdapter

interface SelectCoinContract {

    interface Presenter : BasePresenter {
        fun getAssetsList(mustShow: Boolean,
                          coinTypes: ArrayList<String>)
    }

    interface View : BaseView {
        fun onGetAssetsList(list: MutableList<AssetsListBean>)
        fun getAdapter(): SelectCoinListAdapter
    }
}
