package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.RegexUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.CountryCodeEntity
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.LoginContract
import com.evrarel.boolwallet.ui.dialog.AfsVertifyDialog
import com.evrarel.boolwallet.ui.popuwindow.CountryCodePopu
import com.evrarel.boolwallet.ui.presenter.LoginPresenter
import com.evrarel.boolwallet.utils.UserUtils
import com.gyf.immersionbar.ImmersionBar
import com.netease.nim.uikit.api.NimUIKit
import com.netease.nimlib.sdk.NIMClient
import com.netease.nimlib.sdk.auth.AuthService
import kotlinx.android.synthetic.main.act_login.*

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    private lateinit var afsDialog: AfsVertifyDialog
    private var isMobileType = true
    private var codes:List<CountryCodeEntity>?=null
    private var countryCode="86"
    override fun getLayout(): Int = R.layout.act_login

    override fun onGetUserType(data: LoginAuthEntity) {
        dismisDialog()
        val bundle=Bundle()
        bundle.putSerializable("data",data)
        ActivityUtils.startActivity(bundle,VerifityCodeActivity::class.java)
    }

    override fun onGetCountryCode(codes: List<CountryCodeEntity>) {
        this.codes=codes
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        mPresenter.getCountryCode()
        UserUtils.clearUser()
        NimUIKit.logout()
        NIMClient.getService(AuthService::class.java).logout();
        ActivityUtils.finishAllActivitiesExceptNewest()
        if (UserUtils.isChinese(this)){
            tvLang1.text="中文"
            tvLang2.text="EN"
        }else{
            tvLang1.text="EN"
            tvLang2.text="中文"
        }

    }

    @OnClick(
        R.id.tv_login,
        R.id.tvCountryCode,
        R.id.tvLoginType,
        R.id.llLang,
        R.id.tvLang2
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_login -> {
                if (isMobileType) {
                    //手机号登录
                    val phone = et_mobile.text.toString().trim()
                    if (phone.isEmpty()) {
                        ToastUtils.showLong(getString(R.string.t228))
                        return
                    }
                    showLoadingDialog()
                    val param=LoginAuthEntity(phone, null, 1, "", "", "", countryCode, null, null)
                    mPresenter.checkUserExists(param)
                } else {
                    //邮箱登录
                    val email = etEmail.text.toString().trim()
                    if (email.isEmpty()) {
                        ToastUtils.showLong(getString(R.string.t16))
                        return
                    }
                    if (RegexUtils.isEmail(email)) {
                        showLoadingDialog()
                        val param=LoginAuthEntity(null, email, 2, "", "", "", null, null, null)
                        mPresenter.checkUserExists(param)
                    } else {
                        ToastUtils.showLong(getString(R.string.t207))
                    }
                }
            }
            R.id.tvCountryCode -> {
                codes?.let {
                    val codePopu = CountryCodePopu(mContext,it){
                        tvCountryCode.text="+${it.code}"
                        countryCode=it.code
                    }
                    codePopu.showAsDropDown(rlSelect, 0, 0)
                }?:let {
                    mPresenter.getCountryCode()
                    ToastUtils.showShort(R.string.t_loading)
                }
            }
            R.id.tvLoginType -> {
                chengeLoginType()
            }
            R.id.llLang -> {
                divier.visibility=View.VISIBLE
                tvLang2.visibility=View.VISIBLE
            }
            R.id.tvLang2 -> {
                val ch=UserUtils.isChinese(this)
                divier.visibility=View.GONE
                tvLang2.visibility=View.GONE
                if (ch){
                    tvLang1.text="EN"
                    tvLang2.text="中文"
                }else{
                    tvLang1.text="中文"
                    tvLang2.text="EN"
                }
                UserUtils.setchLanguageChinese(!ch)
            }
        }
    }

    override fun initTitle() {
        with(ImmersionBar.with(this)) {
            titleBar(ivBg)
            navigationBarColor(R.color.white)
            autoDarkModeEnable(true)
            statusBarDarkFont(true)
            init()
        }
    }

    fun chengeLoginType() {
        isMobileType = !isMobileType
        if (isMobileType) {
            tvLoginType.text = getString(R.string.t364)
            tvLoginType2.text = getString(R.string.t366)
            llMobile.visibility=View.VISIBLE
            et_mobile.requestFocus()
            etEmail.visibility=View.GONE
        } else {
            tvLoginType.text = getString(R.string.t366)
            tvLoginType2.text = getString(R.string.t364)
            llMobile.visibility=View.GONE
            etEmail.visibility=View.VISIBLE
            etEmail.requestFocus()
        }
    }

    override fun onPause() {
        super.onPause()
        if (::afsDialog.isInitialized) {
            afsDialog.dismiss()
        }

    }

}
