/*
 * Clears the pay password after several verification steps. On open it emails a code, and the user
 * types that code in to be checked by verifyEmail. Then onVerifyEmail asks for a Google
 * Authenticator code, or failing that an SMS code, and passes it with the email code to clearPwd.
 * On success the local password is cleared and ModifyPwdActivity opens in reset mode. A shared
 * countdown timer limits how often the email can be resent.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.webkit.ValueCallback

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.others.CommonTimer
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ClearPwdContract
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog
import com.evrarel.boolwallet.ui.presenter.ClearPwdPresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_bind_email_step2.*

/**
 * 清除支付密码
 *
 */
class ClearPwdActivity : BaseActivity<ClearPwdPresenter>() , ClearPwdContract.View {

    // Read once in initEventAndData. When it is null, the email falls back to "" and onVerifyEmail
    // opens no second dialog.
    private var accountInfo: AccountInfo? = null

    // Lazy, so tvResend exists by the time the timer is built: 60000 ms in total, ticking every
    // 1000 ms.
    private val mTimer:CommonTimer by lazy {
        CommonTimer(60000, 1000, tvResend)
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onSendSuccess() {
        dismisDialog()
    }

    override fun onClearSuccess() {
        dismisDialog()
        // The local password is cleared first. Then the reset screen starts with isReset true, and
        // finish removes this screen from the back stack.
        UserUtils.clearPassword()

        val bundle = Bundle()
        bundle.putBoolean("isReset", true)
        ActivityUtils.startActivity(bundle, ModifyPwdActivity::class.java)
        finish()

    }

    override fun onVerifyEmail(emailCode: String) {
        dismisDialog()
        // Google Auth takes priority, so an account with both bound is only asked for the Google
        // code. With neither bound, the flow stops after the loading dialog is dismissed.
        if(accountInfo?.IsBindGoogleAuth?:false){
            MultiCodeDialog(mContext, "GoogleAuth", object : ValueCallback<CodeBean> {
                override fun onReceiveValue(value: CodeBean) {
                    showLoadingDialog()
                    // clearPwd takes (sms, google, email); "" fills the unused slot.
                    mPresenter.clearPwd("",value.googleCode,emailCode)
                }
            }).show()
        }else if(accountInfo?.IsBindMobile?:false){
            MultiCodeDialog(mContext, "SMSCode", object : ValueCallback<CodeBean> {
                override fun onReceiveValue(value: CodeBean) {
                    showLoadingDialog()
                    mPresenter.clearPwd(value.smsCode,"",emailCode)
                }
            }).show()
        }


    }

    @OnClick(R.id.iv_back, R.id.tvResend, R.id.tvBtn)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tvResend -> {
                // Disabled before sending, so further taps are ignored while the countdown runs.
                tvResend.isEnabled = false
                mTimer.start()
                showLoadingDialog()
                val email = accountInfo?.Email?:""
                mPresenter.sendEmail(email)
            }
            R.id.iv_back -> {
                finishActivity()
            }
            R.id.tvBtn -> {
                val emailCode = etEmailCode.text.toString().trim()
                // A code that is blank after trimming is rejected locally, and no request is made.
                if (TextUtils.isEmpty(emailCode)) {
                    ToastUtils.showShort(getString(R.string.t210))
                    return
                }
                showLoadingDialog()
                val email = accountInfo?.Email?:""
                mPresenter.verifyEmail(email,emailCode)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_bind_email_step2
    }

    override fun initEventAndData() {
        accountInfo = UserUtils.getAccountInfo()

        tvBtn.text = getString(R.string.t_confirm)
        // A null Email is formatted into the message as the text "null".
        val content = getString(R.string.send_email_text, accountInfo?.Email)
        tvTip.text = content

        // The first email is sent automatically on open, with the same disable-and-start-timer
        // steps as a manual resend.
        showLoadingDialog()
        val email = accountInfo?.Email?:""
        mPresenter.sendEmail(email)

        tvResend.isEnabled = false
        mTimer.start()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t391)
    }
}
