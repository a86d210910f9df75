/*
 * Checks a password against four rules to mark the matching hint views, and submits a pay password
 * with its hint for binding. The rule flags in mPasswordStatus are recomputed in full on each
 * judgePassword call.
 */
package com.evrarel.boolwallet.ui.presenter

import android.view.View
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.ui.contract.SetPwdContract
import com.evrarel.boolwallet.utils.RxUtil
import java.util.regex.Pattern
import javax.inject.Inject

class SetPwdPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<SetPwdContract.View>(httpManager), SetPwdContract.Presenter {

    private val p1: Pattern = Pattern.compile("[a-z]")
    private val p2: Pattern = Pattern.compile("[A-Z]")
    private val p3: Pattern = Pattern.compile("[0-9]")

    /**
     * Index order is lowercase letter, uppercase letter, digit, then length of at least 8; the
     * rule views must be passed in the same order.
     */
    private var mPasswordStatus = booleanArrayOf(false, false, false, false)

    override fun judgePassword(mPasswordRuleViews: List<View>, password: String) {
        val m1 = p1.matcher(password)
        val m2 = p2.matcher(password)
        val m3 = p3.matcher(password)
        // find() looks for a match anywhere in the string, so "abcDEF12" sets all four flags while
        // "abc" sets only the first.
        mPasswordStatus[0] = m1.find()
        mPasswordStatus[1] = m2.find()
        mPasswordStatus[2] = m3.find()
        mPasswordStatus[3] = password.length >= 8
        // Loops over the views, not the flags, so at most four views may be given; passing fewer
        // leaves the later rules unshown.
        for (i in mPasswordRuleViews.indices) {
            mPasswordRuleViews[i].isSelected = mPasswordStatus[i]
        }
    }

    override fun bindPwd(mobile: String, token: String, payPassword: String, payPasswordHint: String) {
        addSubscribe(
            httpManager.bindPwd(mobile, token, payPassword, payPasswordHint)
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        // Only the success signal reaches the view; the returned user info is not
                        // used.
                        mView!!.onBindSuccess()
                    }
                })
        )
    }
}
