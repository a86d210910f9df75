/*
 * Runs the reward screen's server calls: reading an article, loading the article list, watching an
 * ad, redeeming an exchange code, a Google points request, point status and daily sign-in. Each
 * method builds one request on httpManager, composes RxUtil.rxSchedulerHelper, registers the
 * subscription through addSubscribe and hands the success result to the attached view. Every call
 * builds its subscriber with mView!!, so a view must be attached before any method runs. watchAd
 * can chain into todaySign, so one user action may send two requests.
 */
package com.evrarel.boolwallet.ui.presenter

import android.widget.TextView

import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.blankj.utilcode.util.TimeUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.response.ArticleEntity
import com.evrarel.boolwallet.http.model.response.PointEntity
import com.evrarel.boolwallet.ui.contract.RewardContract
import com.evrarel.boolwallet.utils.RxUtil

import javax.inject.Inject

import org.json.JSONObject

class RewardPresenter @Inject constructor(httpManager: HttpManager)
    : RxPresenter<RewardContract.View>(httpManager), RewardContract.Presenter{
    /**
     * Only the success path touches tvRead: the button gets new text and is disabled, so that
     * article cannot be submitted again from it. On failure it stays enabled.
     */
    override fun readArticle(url: String, tvRead: TextView) {
        addSubscribe(httpManager.readArticle(url)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    override fun onSuccess(data: JSONObject) {
                        tvRead.setText(AppContext.getString_(R.string.t539))
                        tvRead.isEnabled = false
                    }
                }))
    }

    override fun getArticleList() {
        addSubscribe(httpManager.articleList
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<ArticleEntity>(mView!!) {
                    override fun onSuccess(data: ArticleEntity) {
                        mView?.onGetArticleList(data)
                    }
                }))
    }

    /**
     * type decides what a successful ad call means. With 1, it shows a toast, stores the current
     * time in milliseconds under last_watch_ad_time and reports the PointEntity to the view. With
     * any other value, such as 2, the PointEntity is dropped and todaySign(1) sends a second
     * request, so the view hears back through onSignSuccess instead.
     */
    override fun watchAd(type: Int) {
        addSubscribe(httpManager.watchAd()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        if (type == 1){
                            ToastUtils.showLong(mView!!.getContext().getString(R.string.t426))
                            CacheDoubleStaticUtils.put("last_watch_ad_time", TimeUtils.getNowMills())
                            mView?.onGetPointStatus(data)
                        }else{
                            todaySign(1)
                        }
                    }
                }))
    }

    override fun exPonit(exchangeCode: String) {
        addSubscribe(httpManager.exPonit(exchangeCode)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        mView?.onExSuccess(data)
                    }
                }))
    }

    override fun pointsInGoogle() {
        addSubscribe(httpManager.pointsInGoogle()
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    // Shows the same string resource as the ad toast, but through the view's
                    // showErrorMsg, and then refreshes the point status.
                    override fun onSuccess(data: PointEntity) {
                        mView?.showErrorMsg(mView!!.getContext().getString(R.string.t426))
                        mView?.onGetPointStatus(data)
                    }
                }))
    }

    override fun getPointStatus() {
        addSubscribe(httpManager.pointStatus
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        mView?.onGetPointStatus(data)
                    }
                }))
    }

    override fun todaySign(sign: Int) {
        addSubscribe(httpManager.pointSign(sign)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<PointEntity>(mView!!) {
                    override fun onSuccess(data: PointEntity) {
                        mView?.onSignSuccess(data)
                    }
                }))
    }
}
