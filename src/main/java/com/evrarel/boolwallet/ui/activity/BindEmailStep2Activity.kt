/*
 * Handles the second step of binding an e-mail address: the user types the code mailed to the
 * address from the intent extra, and the presenter verifies it. onVerifyEmail then picks a second
 * factor from the stored account info before the presenter binds. Presenter results come back
 * through the BindEmailContract.View callbacks, and tvResend, driven by mTimer, requests a fresh
 * e-mail code.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.others.CommonTimer
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.BindEmailContract
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog
import com.evrarel.boolwallet.ui.presenter.BindEmailPresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_bind_email_step2.*
import org.greenrobot.eventbus.EventBus

/**
 * Binding an e-mail, second step: the code sent to "email" is checked, then a bound Google
 * authenticator or mobile confirms the binding.
 */
class BindEmailStep2Activity : BaseActivity<BindEmailPresenter>(), BindEmailContract.View {

    private var email: String = ""
    /**
     * Set when the user confirms, and reused by onVerifyEmail after the presenter reports a good
     * code, because bindEmail needs it again.
     */
    private var emailCode: String = ""

    /**
     * lazy defers the lookup of tvResend until the first start, after the layout is in place.
     */
    private val mTimer: CommonTimer by lazy {
        CommonTimer(60000, 1000, tvResend)
    }

    override fun getLayout(): Int = R.layout.act_bind_email_step2

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        email = intent.extras?.getString("email") ?: ""
        tvBtn.text = getString(R.string.t_confirm)
        tvTip.text = getString(R.string.send_email_text, email)
        // BindEmailActivity has just sent the first code.
        tvResend.isEnabled = false
        mTimer.start()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t208)
    }

    @OnClick(R.id.iv_back, R.id.tvBtn, R.id.tvResend)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tvResend -> {
                // Disabled before the request goes out, so repeated taps can't send several mails.
                tvResend.isEnabled = false
                mTimer.start()
                showLoadingDialog()
                mPresenter.sendEmail(email)
            }
            R.id.tvBtn -> {
                // The code is trimmed, so input of only spaces counts as empty.
                val code = etEmailCode.text.toString().trim()
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(getString(R.string.t210))
                    return
                }
                emailCode = code
                showLoadingDialog()
                mPresenter.verifyEmail(email, code)
            }
        }
    }

    override fun onSendSuccess(email: String) {
        dismisDialog()
    }

    /**
     * A bound Google authenticator (else a bound mobile) confirms the binding; with neither, the
     * e-mail code alone binds it.
     */
    override fun onVerifyEmail() {
        dismisDialog()
        // Example: with no account info cached, both checks fail, so payment is empty and the
        // binding goes ahead with the e-mail code alone.
        val accountInfo = UserUtils.getAccountInfo()
        val payment = when {
            accountInfo?.isBindGoogleAuth == true -> "GoogleAuth"
            accountInfo?.isBindMobile == true -> "SMSCode"
            else -> ""
        }
        if (payment.isEmpty()) {
            showLoadingDialog()
            mPresenter.bindEmail(email, emailCode, "", "")
            return
        }
        // payment tells the dialog which code to ask for, and the CodeBean's smsCode and
        // googleCode are passed on as they come.
        MultiCodeDialog(mContext, payment, object : ValueCallback<CodeBean> {
            override fun onReceiveValue(value: CodeBean) {
                showLoadingDialog()
                mPresenter.bindEmail(email, emailCode, value.smsCode, value.googleCode)
            }
        }).show()
    }

    override fun onBindSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.bind_success))
        // REFRESH_ACCOUNT_IFNO lets subscribers reload the account, so the new e-mail binding can
        // show on other screens.
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
        // Closing the first step too returns the user to where the flow began.
        ActivityUtils.finishActivity(BindEmailActivity::class.java)
        finish()
    }

    override fun onDestroy() {
        // Stops the timer so it doesn't keep updating tvResend after the screen is gone.
        mTimer.cancel()
        super.onDestroy()
    }
}
