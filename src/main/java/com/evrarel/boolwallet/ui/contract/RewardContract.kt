/*
 * Declares a rewards presenter for signing in by type, exchanging a code, reading articles,
 * watching ads and a Google points action. Its view has callbacks that take a PointEntity or an
 * ArticleEntity.
 */
package com.evrarel.boolwallet.ui.contract

import android.widget.TextView
import com.evrarel.boolwallet.base.BasePresenter
import com.evrarel.boolwallet.base.BaseView
import com.evrarel.boolwallet.http.model.response.ArticleEntity
import com.evrarel.boolwallet.http.model.response.PointEntity

interface RewardContract {

    interface Presenter : BasePresenter {
        fun todaySign(type: Int)
        fun exPonit(exchangeCode: String)
        fun getPointStatus()
        fun getArticleList()
        /**
         * readArticle takes the TextView tvRead along with the url.
         */
        fun readArticle(url: String, tvRead: TextView)
        fun watchAd(type: Int)
        fun pointsInGoogle()
    }

    interface View : BaseView {
        /**
         * Sign-in, point status and exchange all report through a PointEntity.
         */
        fun onSignSuccess(entity: PointEntity)
        fun onGetPointStatus(entity: PointEntity)
        fun onGetArticleList(entity: ArticleEntity)
        fun onExSuccess(entity: PointEntity)
    }
}
