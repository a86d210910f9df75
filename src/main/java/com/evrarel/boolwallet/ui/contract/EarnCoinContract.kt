/*
 * Pairs a presenter that has fetchData and a showGuide over a game view and a lottery view inside
 * a Fragment with a view whose onFetchData receives an EarnCoinEntity.
 */
package com.evrarel.boolwallet.ui.contract

import androidx.fragment.app.Fragment
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.EarnCoinEntity

interface EarnCoinContract {

    interface Presenter : BasePresenter {
        fun showGuide(gameView: android.view.View, lotteryView: android.view.View, fragment: Fragment)
        fun fetchData()
    }

    interface View : BaseView {
        fun onFetchData(entity: EarnCoinEntity)
    }
}
