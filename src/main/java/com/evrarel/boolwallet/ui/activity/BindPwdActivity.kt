/*
 * Lets a user whose account data arrives as a parcelable "data" extra set a password and bind it
 * to that account. Typing in the first field feeds the presenter's strength check, and both fields
 * together switch the next button on or off. Tapping next checks that the entries match and fit
 * the pattern, then hands the mobile, token, hashed password and hint to the presenter. Its
 * success callback opens MainActivity flagged as logged in.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.utils.UserInfoEntity
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.SetPwdContract
import com.evrarel.boolwallet.ui.presenter.SetPwdPresenter

import kotlinx.android.synthetic.main.act_set_pwd.*

class BindPwdActivity : BaseActivity<SetPwdPresenter>(), SetPwdContract.View{
    // Assigned only once initEventAndData has found a non-null "data" parcelable; if the extra is
    // missing, the activity finishes before this is ever set.
    private lateinit var authEntity: UserInfoEntity
    // Holds the four rule indicator views in the order they are added (lowercase, uppercase,
    // digit, length), and the presenter's judgePassword receives them in that order.
    private var views: MutableList<View> = ArrayList()
    private val textWatcher = object : TextWatcher {
        // 处理输入框输入结束事件
        override fun afterTextChanged(s: Editable?) {
            // Runs on every edit of the first field with the trimmed text, while caseEnable gets
            // the raw untrimmed length together with the confirm field's length.
            mPresenter!!.judgePassword(views, s.toString().trim())
            caseEnable(s.toString().length, et_re_pwd.text!!.length)
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun onBindSuccess() {
        val bundle = Bundle()
        bundle.putBoolean("isLogin", true)
        ActivityUtils.startActivity(bundle, MainActivity::class.java)
    }

    override fun initEventAndData() {
        val intent = intent
        val bundle = intent.extras
        if (bundle == null || bundle.getParcelable<UserInfoEntity>("data") == null) {
            finishActivity()
            return
        }
        // The indicator views are collected before the watchers are attached, so judgePassword
        // never receives an empty list.
        authEntity = bundle!!.getParcelable("data")!!
        views.add(findViewById(R.id.text_lowercase))
        views.add(findViewById(R.id.text_up_case))
        views.add(findViewById(R.id.text_num_case))
        views.add(findViewById(R.id.text_len_case))
        et_pwd.addTextChangedListener(textWatcher)
        et_re_pwd.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                caseEnable(et_pwd.text!!.length, s.toString().length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
    }

    @OnClick(R.id.back, R.id.tv_next)
    fun onClick(view: View) {
        when (view.id) {
            R.id.back -> finishActivity()
            R.id.tv_next -> {
                val pwd = et_pwd.text.toString().trim()
                val rePwd = et_re_pwd.text.toString().trim()
                if (TextUtils.equals(pwd, rePwd)) {
                    //判断密码是否包含大小写以及数字同时长度正确
                    if (pwd.matches("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,16}$".toRegex())) {
                        showLoadingDialog()
                        // A null mobile or token falls back to an empty string, and the password
                        // is passed on only as its lowercase MD5 hex digest.
                        mPresenter!!.bindPwd(
                            authEntity.mobile ?: "", authEntity.token ?: "",
                            EncryptUtils.encryptMD5ToString(pwd).toLowerCase(), et_pwd_tip.text.toString().trim()
                        )
                    } else ToastUtils.showLong(getString(R.string.t546))
                } else ToastUtils.showLong(getString(R.string.t213))
            }
        }
    }

    //判断两次输入的密码是否为空且同时满足8位
    fun caseEnable(pwdLen: Int, rePwdLen: Int) {
        try {
            // Only lengths are compared, not content: lengths 8 and 7 leave the button disabled,
            // while 8 and 12 enable it even if the texts differ, since matching is checked later
            // in onClick.
            if (pwdLen >= 8 && rePwdLen >= 8) {
                tv_next.isEnabled = true
                shadow.setmShadowColor(AppContext.getColor_(R.color.shadow_enable))
            } else {
                tv_next.isEnabled = false
                shadow.setmShadowColor(AppContext.getColor_(R.color.shadow_disable))
            }
        } catch (e: Exception) {
            tv_next.isEnabled = true
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_set_pwd
    }
}
