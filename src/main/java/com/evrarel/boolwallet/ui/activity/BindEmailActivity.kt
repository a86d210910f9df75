/*
 * Asks for an email address, checks its format, has the presenter send to it and, on success,
 * opens BindEmailStep2Activity with the address under the "email" key.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.BindEmailContract
import com.evrarel.boolwallet.ui.presenter.BindEmailPresenter

import kotlinx.android.synthetic.main.act_bind_eamil.*

class BindEmailActivity : BaseActivity<BindEmailPresenter>(), BindEmailContract.View {


    override fun initInject() {
        activityComponent.inject(this)
    }

    // ButterKnife routes taps on the back icon and the next button to this method.
    @OnClick(R.id.iv_back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back ->  finishActivity()
            R.id.tv_next -> {
                val email = et_email.text.toString().trim()
                // An address that fails the format check only shows a toast, and no request is
                // made.
                if (!RegexUtils.isEmail(email)) {
                    ToastUtils.showShort(getString(R.string.t207))
                } else {
                    showLoadingDialog()
                    mPresenter.sendEmail(email)
                }
            }
        }
    }

    override fun onVerifyEmail() {
    }

    // Called by the presenter after sendEmail succeeds. It closes the dialog opened in onClick
    // before moving to the next step.
    override fun onSendSuccess(email: String) {
        dismisDialog()
        val bundle = Bundle()
        bundle.putString("email", email)
        ActivityUtils.startActivity(bundle, BindEmailStep2Activity::class.java)
    }

    override fun onBindSuccess() {

    }

    override fun getLayout(): Int = R.layout.act_bind_eamil

    override fun initEventAndData() {

    }
    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t208)
    }

}
