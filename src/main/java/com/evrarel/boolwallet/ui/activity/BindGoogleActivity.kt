/*
 * Handles the final step of binding Google authenticator: the presenter verifies the code typed
 * from the authenticator together with the secret from the intent. onVertifyGoogle then gathers
 * the account's other bound factors through MultiCodeDialog and calls bindGoogle. A successful
 * bind asks the app to refresh the account and closes the earlier setup screens.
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
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.BindGoogleContract
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog
import com.evrarel.boolwallet.ui.presenter.BindGooglePresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_bind_google.*
import org.greenrobot.eventbus.EventBus

/**
 * Binding Google authenticator, last step: the code the authenticator shows for
 * "GoogleAuthSecret" is checked, then the bound e-mail (and mobile) codes confirm the binding.
 */
class BindGoogleActivity : BaseActivity<BindGooglePresenter>(), BindGoogleContract.View {

    /**
     * Stays empty if the extra is missing; it is sent both when verifying and when binding.
     */
    private var googleSecret: String = ""

    override fun getLayout(): Int = R.layout.act_bind_google

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        googleSecret = intent.extras?.getString("GoogleAuthSecret") ?: ""
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.bind_google_title)
    }

    @OnClick(R.id.iv_back, R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.btnNext -> {
                // Trimmed, so a blank entry is rejected before any request.
                val code = etGoogleCode.text.toString().trim()
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.showShort(getString(R.string.t210))
                    return
                }
                showLoadingDialog()
                mPresenter.vertifyGoogle(googleSecret, code)
            }
        }
    }

    /**
     * The verified code may come back null, in which case it is bound as an empty string.
     */
    override fun onVertifyGoogle(goolgleCode: String?) {
        val googleCode = goolgleCode ?: ""
        val accountInfo = UserUtils.getAccountInfo()
        // Example: an account with both e-mail and mobile bound gives "EmailCode/SMSCode", which
        // tells the dialog to ask for both codes; with neither bound, the list is empty and
        // bindGoogle runs at once.
        val codes = mutableListOf<String>()
        if (accountInfo?.isBindEmail == true) codes.add("EmailCode")
        if (accountInfo?.isBindMobile == true) codes.add("SMSCode")
        if (codes.isEmpty()) {
            showLoadingDialog()
            mPresenter.bindGoogle("", "", googleSecret, googleCode)
            return
        }
        MultiCodeDialog(mContext, codes.joinToString("/"), object : ValueCallback<CodeBean> {
            override fun onReceiveValue(value: CodeBean) {
                showLoadingDialog()
                // bindGoogle takes the SMS code first and the e-mail code second, so keep that
                // order when changing the call.
                mPresenter.bindGoogle(value.smsCode, value.emailCode, googleSecret, googleCode)
            }
        }).show()
    }

    override fun onbindGoogleSuccess() {
        dismisDialog()
        ToastUtils.showShort(getString(R.string.bind_success))
        // Lets screens that listen for REFRESH_ACCOUNT_IFNO reload the account after the binding.
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
        // Back to the screen that started the binding (safe center, wallet prompt or rewards).
        ActivityUtils.finishActivity(DownLoadGoogleActivity::class.java)
        ActivityUtils.finishActivity(SetGoogleActivity::class.java)
        finish()
    }
}
