/*
 * Pairs a presenter that gets a box count and opens a box by Int type with a view that receives a
 * BoxCountEntity or a BoxOpenEntity.
 */
package com.evrarel.boolwallet.ui.contract

import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.BoxCountEntity
import com.evrarel.boolwallet.http.model.response.BoxOpenEntity

interface MyBoxContract {

    interface Presenter : BasePresenter {
        fun getBoxCount()
        fun openBox(type: Int)
    }

    interface View : BaseView {
        fun onGetBoxCount(entity: BoxCountEntity)

        fun onBoxOpen(entity: BoxOpenEntity)
    }
}
