/*
 * Handles the second step of binding a mobile number: the SMS code field submits on its own once
 * six characters are entered, and submit verifies the code. bindMobile then sends the country
 * code, number, optional e-mail code and SMS code to the server. A bound e-mail adds a
 * MultiCodeDialog step between the two requests. All requests are held in disposables and, like
 * the resend timer, are stopped in onDestroy.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.webkit.ValueCallback
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.HttpManager
import com.evrarel.boolwallet.http.model.CodeBean
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.http.model.base.Response
import com.evrarel.boolwallet.http.model.response.CommonResponse
import com.evrarel.boolwallet.others.CommonTimer
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog
import com.evrarel.boolwallet.utils.RxUtil
import com.evrarel.boolwallet.utils.UserUtils
import io.reactivex.disposables.CompositeDisposable
import kotlinx.android.synthetic.main.act_bind_mobile_step2.*
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * Binding a mobile number, second step: the SMS code sent to "countryCode" + "mobile" is checked
 * as soon as all six digits are typed; an account with a bound e-mail also confirms with an
 * e-mail code. tv_resend asks for a new SMS code.
 */
class BindMobileStep2Activity : SimpleActivity() {

    /**
     * countryCode and mobile come from the extras that BindMobileActivity sets, and are empty if
     * missing.
     */
    private var countryCode = ""
    private var mobile = ""
    private val disposables = CompositeDisposable()

    /**
     * Built on first use, after the layout exists, since it needs tv_resend.
     */
    private val mTimer: CommonTimer by lazy {
        CommonTimer(60000, 1000, tv_resend)
    }

    override fun getLayout(): Int = R.layout.act_bind_mobile_step2

    override fun initEventAndData() {
        countryCode = intent.extras?.getString("countryCode") ?: ""
        mobile = intent.extras?.getString("mobile") ?: ""
        tvTip.text = getString(R.string.send_code_text, "+$countryCode $mobile")
        // BindMobileActivity has just sent the first code.
        tv_resend.isEnabled = false
        mTimer.start()
        etSmsCode.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // Example: typing the sixth digit makes the length 6 and calls submit. Deleting
                // one digit and typing again calls it once more, so each return to six characters
                // sends a new check.
                val smsCode = s.toString().trim()
                if (smsCode.length == CODE_LENGTH) submit(smsCode)
            }
        })
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.bind_mobile_title)
    }

    @OnClick(R.id.iv_back, R.id.tv_resend)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tv_resend -> {
                // Disabled first so repeated taps don't send several SMS codes; unlike the first
                // step, no loading dialog is shown.
                tv_resend.isEnabled = false
                mTimer.start()
                disposables.add(
                    HttpManager.instance.sendSmsCode(countryCode, mobile)
                        .compose(RxUtil.rxSchedulerHelper<Response<CommonResponse>>())
                        .subscribe({
                            // Only failures reach the user; a sent code gives no message.
                            if (it.code != 200) ToastUtils.showShort(it.msg)
                        }, {
                            ToastUtils.showShort(getString(R.string.t164))
                        })
                )
            }
        }
    }

    /** The SMS code is checked first (as BindEmailStep2Activity checks its e-mail code), so a wrong one keeps this step. */
    private fun submit(smsCode: String) {
        showLoadingDialog()
        disposables.add(
            HttpManager.instance.verifitySmsCode(countryCode, mobile, smsCode)
                .compose(RxUtil.rxSchedulerHelper<Response<Boolean>>())
                .subscribe({
                    dismisDialog()
                    // The server message is shown and the typed code stays in the field for
                    // editing.
                    if (it.code != 200) {
                        ToastUtils.showShort(it.msg)
                    } else if (UserUtils.getAccountInfo()?.isBindEmail == true) {
                        // Requests the e-mail code, whose value is passed along with the already
                        // verified SMS code.
                        MultiCodeDialog(mContext, "EmailCode", object : ValueCallback<CodeBean> {
                            override fun onReceiveValue(value: CodeBean) {
                                bindMobile(value.emailCode, smsCode)
                            }
                        }).show()
                    } else {
                        // Without a bound e-mail, or without cached account info, the e-mail code
                        // is sent empty.
                        bindMobile("", smsCode)
                    }
                }, {
                    dismisDialog()
                    ToastUtils.showShort(getString(R.string.t164))
                })
        )
    }

    private fun bindMobile(emailCode: String, smsCode: String) {
        showLoadingDialog()
        disposables.add(
            HttpManager.instance.bindMobile(countryCode, mobile, emailCode, smsCode)
                .compose(RxUtil.rxSchedulerHelper<Response<JSONObject>>())
                .subscribe({
                    dismisDialog()
                    // On success the first step is closed too, so back leads out of the whole
                    // flow; the refresh event lets listening screens reload the account.
                    if (it.code == 200) {
                        ToastUtils.showShort(getString(R.string.bind_success))
                        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
                        ActivityUtils.finishActivity(BindMobileActivity::class.java)
                        finish()
                    } else {
                        ToastUtils.showShort(it.msg)
                    }
                }, {
                    dismisDialog()
                    ToastUtils.showShort(getString(R.string.t164))
                })
        )
    }

    override fun onDestroy() {
        // Both are stopped so that no tick or response reaches this screen after it is destroyed.
        mTimer.cancel()
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        /**
         * The number of characters in the trimmed field that triggers submit.
         */
        private const val CODE_LENGTH = 6
    }
}
