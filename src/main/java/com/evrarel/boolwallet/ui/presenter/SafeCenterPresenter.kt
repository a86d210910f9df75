/*
 * Backs the security center screen: it unbinds Google authentication, fetches account info over
 * httpManager and draws account state into views that the caller passes in. The network methods
 * compose RxUtil.rxSchedulerHelper, register with addSubscribe and forward success to the attached
 * view, which must be set because each subscriber takes mView!!. The setter methods are view logic
 * only and send no request.
 */
package com.evrarel.boolwallet.ui.presenter

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.ui.contract.SafeCenterContract
import com.evrarel.boolwallet.ui.view.StepsView
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils

import javax.inject.Inject

import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

class SafeCenterPresenter @Inject constructor(httpManager: HttpManager)
    : RxPresenter<SafeCenterContract.View>(httpManager), SafeCenterContract.Presenter{
    override fun unBindGoole(code: String) {
         addSubscribe(httpManager.unBindGoogle(code)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<JSONObject>(mView!!) {
                    // Posting REFRESH_ACCOUNT_IFNO on the default EventBus lets any subscriber
                    // reload account data after the unbind, before the message is shown.
                    override fun onSuccess(data: JSONObject) {
                        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
                        mView?.showErrorMsg(AppContext.getString_(R.string.t315))
                    }
                }))
    }

    override fun getAccountInfo() {
        addSubscribe(httpManager.accountInfo
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<AccountInfo>(mView!!) {
                    override fun onSuccess(data: AccountInfo) {
                        // The account is saved through UserUtils before the view gets it, so
                        // anything that reads the saved copy during onGetAccountInfo sees the new
                        // data.
                        UserUtils.saveAccountInfo(data)
                        mView?.onGetAccountInfo(data)
                    }
                }))
    }

    override fun setEmail(tvEmail: TextView, ivArrow: View, layout: View, accountInfo: AccountInfo) {
        // Comparing with true makes a null isBindEmail take the unbound branch. When bound, the
        // row shows the address in color4 and is disabled with its arrow hidden. When unbound, it
        // shows the t76 placeholder in color7 and stays tappable.
        if (accountInfo.isBindEmail == true){
            tvEmail.text = accountInfo.email
            tvEmail.setTextColor(AppContext.getColor_(R.color.color4))
            tvEmail.isEnabled = false
            ivArrow.visibility = View.GONE
            layout.isEnabled = false
            // The cast needs tvEmail's parent to be a RelativeLayout, or it throws
            // ClassCastException. The right margin is zeroed once the arrow is gone.
            val lp = tvEmail.layoutParams as RelativeLayout.LayoutParams
            lp.rightMargin = 0
            tvEmail.layoutParams = lp
        }else{
            tvEmail.text = AppContext.getString_(R.string.t76)
            tvEmail.setTextColor(AppContext.getColor_(R.color.color7))
            tvEmail.isEnabled = true
            ivArrow.visibility = View.VISIBLE
            layout.isEnabled = true
        }
    }

    /**
     * Follows the same layout rules as setEmail, driven by isBindMobile and the mobile number. The
     * text parameter keeps the name tvEmail.
     */
    override fun setMobile(tvEmail: TextView, ivArrow: View, layout: View, accountInfo: AccountInfo) {
        if (accountInfo.isBindMobile == true){
            tvEmail.text = accountInfo.mobile
            tvEmail.setTextColor(AppContext.getColor_(R.color.color4))
            tvEmail.isEnabled = false
            ivArrow.visibility = View.GONE
            layout.isEnabled = false
            val lp = tvEmail.layoutParams as RelativeLayout.LayoutParams
            lp.rightMargin = 0
            tvEmail.layoutParams = lp
        }else{
            tvEmail.text = AppContext.getString_(R.string.t76)
            tvEmail.setTextColor(AppContext.getColor_(R.color.color7))
            tvEmail.isEnabled = true
            ivArrow.visibility = View.VISIBLE
            layout.isEnabled = true
        }
    }

    override fun setSafeLevel(stepsView: StepsView, tvLevel: TextView, isSafe: Boolean) {
        // Four null labels give the StepsView four unlabeled steps. apply configures the same
        // chain object, and drawView runs last, so the view is drawn with its completed position,
        // colors and level text already chosen. When isSafe, that is position 3 with color2 and
        // t316; otherwise it is position 2 with color6 and t317.
        stepsView.setLabels(arrayOfNulls<String>(4))
                .setBarColorIndicator(AppContext.getColor_(R.color.color5))
                .apply {
                    if (isSafe){
                        setCompletedPosition(3)
                        setProgressColorIndicator(AppContext.getColor_(R.color.color2))
                        tvLevel.text = AppContext.getString_(R.string.t316)
                        tvLevel.setTextColor(AppContext.getColor_(R.color.color2))
                    }else{
                        setCompletedPosition(2)
                        setProgressColorIndicator(AppContext.getColor_(R.color.color6))
                        tvLevel.text = AppContext.getString_(R.string.t317)
                        tvLevel.setTextColor(AppContext.getColor_(R.color.color6))
                    }
                }
                .drawView()
    }
}
