/*
 * Hub for payment-password settings: change the password, reset it, or view or set the password
 * hint. The cached account info loaded at start decides which reset path and which hint screen
 * apply, and it is not refreshed while this screen stays open. Reset needs a bound email plus
 * either Google authenticator or a mobile number. It then shows a confirm dialog whose text
 * depends on the cached total assets.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.CacheDoubleStaticUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.http.model.response.AccountInfo
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.myui.dialog.CommonDialog
import com.evrarel.boolwallet.myui.dialog.TipDialog
import com.evrarel.boolwallet.utils.BigDecimalUtil
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_pay_pwd.*

/**
 * 支付密码主页
 */
class PayPwdActivity : SimpleActivity() {

    private var accountInfo: AccountInfo? = null

    override fun initEventAndData() {
        accountInfo = UserUtils.getAccountInfo()
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t390)
    }

    @OnClick(
            R.id.btn_cancel,
            R.id.rl_md_pay,
            R.id.rl_reset_pay,
            R.id.rl_pwd_tip
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.rl_md_pay -> {
                ActivityUtils.startActivity(ChangePwdActivity::class.java)
            }
            R.id.rl_reset_pay -> {
                val emailAuth = accountInfo?.isBindEmail
                val googleAuth = accountInfo?.isBindGoogleAuth
                val phone = accountInfo?.isBindMobile
                // Example: email plus only mobile bound passes; email alone, or Google and mobile
                // without email, shows the t392 tip instead.
                if (emailAuth == true && (googleAuth == true || phone == true)) {
                    val amount = CacheDoubleStaticUtils.getString("total_assets")
                    // Any compare result other than -1 takes the first dialog; with
                    // BigDecimal-style ordering, an amount of "0.1" or "3" lands here and "0.05"
                    // falls to the second.
                    if (BigDecimalUtil.compareTo(amount,"0.1") != -1) {
                        CommonDialog.Builder(mContext)
                                .setTitle(getString(R.string.t395))
                                .setContentText(getString(R.string.t394))
                                .setLeftText(getString(R.string.t_cancel))
                                .setRightText(getString(R.string.t_confirm))
                                .setListener({if (it == CommonDialog.CLICK_POS_RIGHT){ActivityUtils.startActivity(ClearPwdActivity::class.java)}})
                                .show()
                    }else {
                        // Both dialogs differ only in their body text, and each opens
                        // ClearPwdActivity when the right button is pressed.
                        CommonDialog.Builder(mContext)
                                .setTitle(getString(R.string.t395))
                                .setContentText(getString(R.string.t393))
                                .setLeftText(getString(R.string.t_cancel))
                                .setRightText(getString(R.string.t_confirm))
                                .setListener({if (it == CommonDialog.CLICK_POS_RIGHT){ActivityUtils.startActivity(ClearPwdActivity::class.java)}})
                                .show()
                    }
                } else {
                    val msg = getString(R.string.t392)
                    val dialog= TipDialog(mContext, msg)
                    dialog.show()
                }

            }
            R.id.rl_pwd_tip -> {
                // With no hint set yet, the screen for an empty hint opens; an existing hint opens
                // the hint editor.
                if (TextUtils.isEmpty(accountInfo?.payPasswordHint)) {
                    ActivityUtils.startActivity(PwdhintEmptyActivity::class.java)
                }else {
                    ActivityUtils.startActivity(ChangePwdhintActivity::class.java)
                }
            }
            R.id.btn_cancel -> finishActivity()
        }
    }

    override fun getLayout(): Int = R.layout.act_pay_pwd
}
