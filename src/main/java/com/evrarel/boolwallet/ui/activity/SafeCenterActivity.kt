/*
 * Runs the security settings screen: it fills the safety level, email, mobile and Google
 * authenticator rows from account info, and drives a biometric payment switch. On start it
 * registers with EventBus and renders the cached UserUtils.accountInfo. A later refresh event asks
 * the presenter to reload account info, and onDestroy unregisters. The last rendered account is
 * kept so that row clicks can choose between binding and unbinding Google authentication. Turning
 * the switch on by hand sticks only after the biometric dialog's success callback, and turning it
 * off clears the stored password.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import android.webkit.ValueCallback

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.others.FingerCallback
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.SafeCenterContract
import com.evrarel.boolwallet.ui.dialog.InputCodeDialog
import com.evrarel.boolwallet.ui.dialog.OpenBiometricPaymentDialog
import com.evrarel.boolwallet.ui.presenter.SafeCenterPresenter
import com.evrarel.boolwallet.utils.CommonUtils
import com.evrarel.boolwallet.utils.FingerManager
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_safe_center.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SafeCenterActivity : BaseActivity<SafeCenterPresenter>(), SafeCenterContract.View {

    /**
     * Last account passed to onGetAccountInfo, possibly null; when it is null the Google row opens
     * the download screen.
     */
    private var accountInfo: AccountInfo? = null

    override fun initInject() {
        activityComponent.inject(this)
    }

    /**
     * Built lazily, so the dialog is created only when someone first tries to turn the switch on.
     * On success it checks the switch without firing the listener, which would otherwise revert it
     * again.
     */
    private val openBiometricDialog: OpenBiometricPaymentDialog by lazy {
        OpenBiometricPaymentDialog(this@SafeCenterActivity, object : FingerCallback {
            override fun onAuthorizeSuccess(password: String) {
                switchButton.setCheckedNoEvent(true)
            }
        })
    }

    override fun initEventAndData() {
        EventBus.getDefault().register(this)
        onGetAccountInfo(UserUtils.accountInfo)
        val canUserFinger: Boolean = FingerManager.getInstance().canUseFinger()
        // The switch starts on only if the user enabled it and fingerprints are usable now. For
        // example, enabled earlier but no longer usable shows off. The NoEvent setter keeps this
        // from triggering the listener.
        switchButton.setCheckedImmediatelyNoEvent(UserUtils.isFingerOpen && canUserFinger)


        // Turning on stays off until the biometric dialog reports a successful authorization
        switchButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                // The NoEvent setter keeps this revert from re-entering the listener as an
                // uncheck, which would clear the password.
                switchButton.setCheckedImmediatelyNoEvent(false)
                if (canUserFinger) {
                    openBiometricDialog.show()

                } else
                    ToastUtils.showLong(getString(R.string.t457))
            } else UserUtils.clearPassword()
        }
    }


    override fun onGetAccountInfo(accountInfo: AccountInfo?) {
        this.accountInfo = accountInfo
        // A null account leaves the rows as they were.
        if (accountInfo != null) {
            mPresenter.setSafeLevel(stepsView, tv_level, CommonUtils.getSafeLevel(accountInfo))
            mPresenter.setEmail(tv_email, arrow_mail, rl_email, accountInfo)
            mPresenter.setMobile(tv_mobile, arrow_mobile, rl_mobile, accountInfo)
            // Comparing with true makes a null flag show as unbound.
            tv_google.text = getString(if (accountInfo.isBindGoogleAuth == true) R.string.t243 else R.string.t244)
        }
    }

    @OnClick(R.id.iv_back, R.id.rl_mobile, R.id.rl_email, R.id.rlGoogle, R.id.rl_pay_pwd)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.rl_mobile -> ActivityUtils.startActivity(BindMobileActivity::class.java)
            R.id.rl_email -> ActivityUtils.startActivity(BindEmailActivity::class.java)
            R.id.rlGoogle -> {
                if (accountInfo?.isBindGoogleAuth == true) {
                    // Only a bound account gets the code prompt; the entered code goes to the
                    // presenter's unbind call while a loading dialog shows.
                    val dialog = InputCodeDialog(mContext, InputCodeDialog.InpuType.GOOGLEAUTH, ValueCallback { code ->
                        showLoadingDialog()
                        mPresenter.unBindGoole(code)
                    })
                    dialog.show()
                } else {
                    ActivityUtils.startActivity(DownLoadGoogleActivity::class.java)
                }
            }
            R.id.rl_pay_pwd -> ActivityUtils.startActivity(PayPwdActivity::class.java)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        when (event.code) {
            EventType.REFRESH_ACCOUNT_IFNO -> {
                // Other event codes are ignored.
                mPresenter.getAccountInfo()
            }
        }
    }


    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t245)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the register call in initEventAndData so the destroyed screen stops receiving
        // events.
        EventBus.getDefault().unregister(this)
    }

    override fun getLayout(): Int = R.layout.act_safe_center

    override fun onResume() {
        super.onResume()
        // Resumes fingerprint identification each time the screen returns to the foreground.
        FingerManager.getInstance().resumeIdentify()
    }

}
