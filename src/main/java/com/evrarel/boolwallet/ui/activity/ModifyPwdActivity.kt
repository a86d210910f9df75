/*
 * Lets the user set a payment password, either as a reset that binds a new password with a hint,
 * or as a change that sends the old password taken from the intent. Text watchers on both fields
 * ask the presenter to update four rule hint views and turn the next button on or off by length.
 * Tapping next compares the two entries and applies the full pattern. It then sends the lowercase
 * MD5 hex of the password to the presenter. onUpdateSuccess broadcasts an account refresh and
 * returns to SafeCenterActivity.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ModifyPwdContract
import com.evrarel.boolwallet.ui.presenter.ModifyPwdPresenter
import com.evrarel.boolwallet.utils.UserUtils
import com.lihang.ShadowLayout

import kotlinx.android.synthetic.main.act_modify_pwd.*

import org.greenrobot.eventbus.EventBus

class ModifyPwdActivity: BaseActivity<ModifyPwdPresenter>(), ModifyPwdContract.View {
    private var views = mutableListOf<View>()
    /**
     * Read from the intent extras. It picks bind-with-hint over update-with-old-password, shows
     * the prompt row and sets the title.
     */
    private var isReset: Boolean = false
    /**
     * Null when the intent has no oldPwd extra, in which case the update sends an empty string.
     */
    private var oldPwd: String? = ""
    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        oldPwd = intent.extras?.getString("oldPwd")
        isReset = intent.extras?.getBoolean("isReset") ?: false
        // judgePassword receives the hint views in this order: lowercase, uppercase, digit,
        // length.
        views.add(text_lowercase)
        views.add(text_up_case)
        views.add(text_num_case)
        views.add(text_len_case)
        findViewById<AppCompatEditText>(R.id.et_pwd).addTextChangedListener(textWatcher)

        findViewById<AppCompatEditText>(R.id.et_re_pwd).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }

            // The button state follows whichever field changed last; 9 characters in the first
            // field and 8 here give caseEnable(9, 8), which enables next.
            override fun afterTextChanged(editable: Editable?) {
                val len1 = findViewById<AppCompatEditText>(R.id.et_pwd).text!!.length
                val len2 = editable.toString().length
                caseEnable(len1, len2)

            }
        })
        if (isReset) {
            findViewById<RelativeLayout>(R.id.rlPrompt).visibility = View.VISIBLE
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_modify_pwd
    }

    override fun onUpdateSuccess() {
        dismisDialog()
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
        // Finishes every activity above SafeCenterActivity; the false argument keeps
        // SafeCenterActivity itself open.
        ActivityUtils.finishToActivity(SafeCenterActivity::class.java, false)
    }


    private var textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {
        }

        override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        override fun afterTextChanged(editable: Editable?) {
            // The hints use the trimmed text but the length check uses the raw length, so spaces
            // count toward the 8 characters.
            mPresenter.judgePassword(views, editable.toString().trim())
            val len1 = editable.toString().length
            val len2 = findViewById<AppCompatEditText>(R.id.et_re_pwd).text!!.length
            caseEnable(len1, len2)
        }
    }


    @OnClick( R.id.tv_title_back,R.id.tv_next)
    public fun onClick(v: View) {
        when (v.id) {
            R.id.tv_title_back -> {
                finishActivity()
            }
            R.id.tv_next -> {
                val pwd1 = findViewById<AppCompatEditText>(R.id.et_pwd).text.toString().trim()
                val pwd2 = findViewById<AppCompatEditText>(R.id.et_re_pwd).text.toString().trim()

                // Both entries are trimmed first, so they only need to match apart from leading
                // and trailing whitespace.
                if (TextUtils.equals(pwd1, pwd2)){
                    // 8-16 chars with at least one lowercase letter, one uppercase letter and one digit
                    if ("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[\\s\\S]{8,16}$".toRegex().matches(pwd1).not()){
                        ToastUtils.showLong(getString(R.string.t546))
                        return
                    }

                    showLoadingDialog()
                    if (isReset){
                        val tip = findViewById<AppCompatEditText>(R.id.et_pwd_tip).text.toString().trim()
                        // The hint is sent as typed, trimmed, together with the token.
                        mPresenter.bindPayPwd(UserUtils.getToken(), EncryptUtils.encryptMD5ToString(pwd1).lowercase(), tip)
                    }else{
                        mPresenter.updatePayPwd(oldPwd?:"",EncryptUtils.encryptMD5ToString(pwd1).lowercase())
                    }
                }else{
                    ToastUtils.showLong(getString(R.string.t229))
                }
            }

        }
    }


    /**
     * Enables next only when both fields hold at least 8 characters, e.g. (8, 8) enables and (12,
     * 7) disables, and sets the shadow color to match. The content rules are checked only when
     * next is tapped.
     */
    fun caseEnable(len1: Int, len2: Int){
        if (len1 >= 8 && len2 >= 8){
            findViewById<TextView>(R.id.tv_next).isEnabled = true
            findViewById<ShadowLayout>(R.id.shadow).setmShadowColor(AppContext.getColor_(R.color.shadow_enable))
        }else{
            findViewById<TextView>(R.id.tv_next).isEnabled = false
            findViewById<ShadowLayout>(R.id.shadow).setmShadowColor(AppContext.getColor_(R.color.shadow_disable))
        }
    }

    override fun initTitle() {
        super.initTitle()
        if(isReset){
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.t391)
        }else{
            findViewById<TextView>(R.id.tv_title).text = getString(R.string.t220)
        }
    }
}
