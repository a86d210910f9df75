package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.text.TextUtils
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.others.CommonTimer
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.VertifyContract
import com.evrarel.boolwallet.ui.presenter.VertifyPresenter
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_verifity_code.*

/**
 * Login, second step: the code LoginActivity had sent (SMS for loginType 1, e-mail otherwise) is
 * typed here. A user without a pay password goes on to BindPwdActivity, the others to MainActivity.
 */
class VerifityCodeActivity : BaseActivity<VertifyPresenter>(), VertifyContract.View {

    private lateinit var authEntity: LoginAuthEntity

    private val mTimer: CommonTimer by lazy {
        CommonTimer(60000, 1000, tvResend)
    }

    override fun getLayout(): Int = R.layout.act_verifity_code

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        val data = intent.extras?.getSerializable("data") as? LoginAuthEntity
        if (data == null) {
            finishActivity()
            return
        }
        authEntity = data
        val target = if (isMobile()) data.mobile ?: "" else data.email ?: ""
        tvTip.text = mPresenter.formatText(if (isMobile()) 1 else 2, target)

        // The first code was sent before this screen opened.
        tvResend.isEnabled = false
        mTimer.start()

        iv_back.setOnClickListener { finishActivity() }
        tvResend.setOnClickListener {
            tvResend.isEnabled = false
            mTimer.start()
            if (isMobile()) mPresenter.sendSms(authEntity) else mPresenter.sendEmail(authEntity)
        }
        tvBtn.setOnClickListener {
            val code = etCode.text.toString().trim()
            if (TextUtils.isEmpty(code)) {
                ToastUtils.showShort(getString(R.string.t210))
                return@setOnClickListener
            }
            showLoadingDialog()
            if (isMobile()) {
                mPresenter.login(1, "", "", authEntity.mobile ?: "", code, authEntity.countryCode ?: "")
            } else {
                mPresenter.login(2, authEntity.email ?: "", code, "", "", "")
            }
        }
    }

    private fun isMobile() = authEntity.loginType == 1

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.verify_code_title)
    }

    override fun loginSuccess(data: UserInfoEntity) {
        dismisDialog()
        // Saved first: MainActivity sends a user with no saved login back to LoginActivity.
        UserUtils.saveUser(data)
        val bundle = Bundle()
        if (data.IsBindPayPassword) {
            bundle.putBoolean("isLogin", true)
            ActivityUtils.startActivity(bundle, MainActivity::class.java)
        } else {
            // BindPwdActivity sets the pay password with the token of this login.
            bundle.putParcelable("data", data)
            ActivityUtils.startActivity(bundle, BindPwdActivity::class.java)
        }
        finish()
    }

    override fun onDestroy() {
        mTimer.cancel()
        super.onDestroy()
    }
}
