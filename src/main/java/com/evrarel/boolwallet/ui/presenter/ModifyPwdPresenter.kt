/*
 * Sets a new pay password in one of two ways: updatePayPwd sends the old and new password, and
 * bindPayPwd sends the mobile, a token, the password and a code. Each request runs on the RxUtil
 * schedulers, is registered through addSubscribe from the RxPresenter base, and on success calls
 * the view's onUpdateSuccess. judgePassword makes no request; it checks the typed password locally
 * and marks each rule view as met or not.
 */
package com.evrarel.boolwallet.ui.presenter

import android.view.View
import com.evrarel.boolwallet.base.CommonSubscriber
import com.evrarel.boolwallet.base.RxPresenter
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.ui.contract.ModifyPwdContract
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import java.util.regex.Pattern
import javax.inject.Inject

/**
 * New pay password: either a change (old password given) or a reset after ClearPwdActivity
 * (bindPayPwd with the new hint).
 */
class ModifyPwdPresenter @Inject constructor(httpManager: HttpManager) :
    RxPresenter<ModifyPwdContract.View>(httpManager), ModifyPwdContract.Presenter {

    /**
     * Each pattern is used with find(), so one matching character anywhere in the password is
     * enough: p1 checks for a lowercase letter, p2 for an uppercase letter and p3 for a digit.
     */
    private val p1: Pattern = Pattern.compile("[a-z]")
    private val p2: Pattern = Pattern.compile("[A-Z]")
    private val p3: Pattern = Pattern.compile("[0-9]")

    override fun updatePayPwd(oldPwd: String?, newPwd: String?) {
        addSubscribe(
            httpManager.updatePayPassword(oldPwd ?: "", newPwd ?: "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView?.onUpdateSuccess()
                    }
                })
        )
    }

    /**
     * Same rule slots as SetPwdPresenter: lowercase, uppercase, digit, at least 8 characters.
     */
    override fun judgePassword(mPasswordViews: List<View?>?, payPassword: String?) {
        val password = payPassword ?: ""
        // Slot order matters: index 0 is lowercase, 1 is uppercase, 2 is digit and 3 is length.
        // For example, "abc12345" gives true, false, true, true.
        val status = booleanArrayOf(
            p1.matcher(password).find(),
            p2.matcher(password).find(),
            p3.matcher(password).find(),
            password.length >= 8
        )
        // View i shows slot i, and null entries are skipped. Views past the fourth are never
        // changed, and with fewer than four views only the first rules are shown.
        mPasswordViews?.forEachIndexed { i, view ->
            if (i < status.size) view?.isSelected = status[i]
        }
    }

    /**
     * code is the password hint typed on the reset screen.
     */
    override fun bindPayPwd(token: String?, payPassword: String?, code: String?) {
        addSubscribe(
            httpManager.bindPwd(UserUtils.getMobile(), token ?: "", payPassword ?: "", code ?: "")
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(object : CommonSubscriber<UserInfoEntity>(mView!!) {
                    override fun onSuccess(data: UserInfoEntity) {
                        mView?.onUpdateSuccess()
                    }
                })
        )
    }
}
