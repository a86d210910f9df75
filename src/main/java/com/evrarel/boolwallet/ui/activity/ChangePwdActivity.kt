/*
 * First step of changing the pay password: the user enters the current one, which is hashed and
 * sent to the presenter for verification. A successful check arrives through onCheckPass, which
 * closes the loading dialog and opens ModifyPwdActivity with the string the presenter returns,
 * passed as "oldPwd". The screen also shows the stored password hint.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ChangePwdContract
import com.evrarel.boolwallet.ui.presenter.ChangePwdPresenter
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_change_pwd.*

class ChangePwdActivity : BaseActivity<ChangePwdPresenter>(),
    ChangePwdContract.View{
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        val login = UserUtils.getAccountInfo()
        val tip = login?.payPasswordHint
        // A missing account, a null hint and an empty hint all fall through to the default text in
        // a different colour.
        if (TextUtils.isEmpty(tip)) {
            tv_tip.text = getString(R.string.t40)
            tv_tip.setTextColor(AppContext.getColor_(R.color.color4))
        } else {
            tv_tip.text = tip
            tv_tip.setTextColor(AppContext.getColor_(R.color.color3))
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t220)
    }

    override fun onCheckPass(pwd: String) {
        dismisDialog()
        val bundle = Bundle()
        bundle.putString("oldPwd", pwd)
        ActivityUtils.startActivity(bundle, ModifyPwdActivity::class.java)
    }

    @OnClick(R.id.back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finishActivity()
            R.id.tv_next -> {
                val oldPwd = et_pwd.text.toString().trim()
                // Input that is empty after trimming only shows a toast, so no request or loading
                // dialog is started; otherwise the presenter receives the lowercase MD5 hex of the
                // password.
                if(!TextUtils.isEmpty(oldPwd)){
                    showLoadingDialog()
                    mPresenter!!.checkPayPwd(EncryptUtils.encryptMD5ToString(oldPwd).toLowerCase())
                }else{
                    ToastUtils.showLong(getString(R.string.t221))
                }
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_change_pwd
    }
}
