/*
 * Loads the stored pay-password hint into an edit field and sends the edited hint to the presenter
 * when the user confirms. When the presenter reports success through onSuccess, the screen
 * broadcasts an account-refresh event and unwinds back to SafeCenterActivity.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ChangePwdHintContract
import com.evrarel.boolwallet.ui.presenter.ChangePwdHintPresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_pwd_tip.*

import org.greenrobot.eventbus.EventBus

/**
 * 修改支付密码提示
 *
 */
class ChangePwdhintActivity : BaseActivity<ChangePwdHintPresenter>() , ChangePwdHintContract.View {

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        UserUtils.getAccountInfo()?.let {
            et_pwd_hint.setText(it.PayPasswordHint)
            // Puts the cursor after the prefilled hint; a null hint gives position 0.
            et_pwd_hint.setSelection(it.PayPasswordHint?.length?:0)
        }
    }

    override fun onSuccess() {
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
        // The false flag keeps SafeCenterActivity open and finishes every activity stacked above
        // it, this one included.
        ActivityUtils.finishToActivity(SafeCenterActivity::class.java,false)
    }

    @OnClick(R.id.iv_back,R.id.btnNext)
    fun onClick(view: View)
    {
        when(view.id){
            R.id.iv_back->{
                finishActivity()
            }
            R.id.btnNext->{
                // The trimmed text is sent even when it is empty; nothing here checks it.
                val hint = et_pwd_hint.text.toString().trim()
                showLoadingDialog()
                mPresenter.changePasswordHint(hint)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_pwd_tip
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t39)
    }
}
