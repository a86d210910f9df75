/*
 * Lets the user edit their display name. The field is prefilled from the cached account info. A
 * non-empty trimmed entry is sent through the presenter, and on success the screen tells other
 * listeners to refresh account data and then closes. The loading dialog opened before the request
 * is dismissed in updateSuccess, so the two calls pair up.
 */
package com.evrarel.boolwallet.ui.activity

import android.text.TextUtils
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.NameContract
import com.evrarel.boolwallet.ui.presenter.NamePresenter
import com.evrarel.boolwallet.utils.UserUtils
import kotlinx.android.synthetic.main.act_nickname.*
import org.greenrobot.eventbus.EventBus

/**
 * 更改名字
 */
class NickActivity : BaseActivity<NamePresenter>(), NameContract.View {


    /**
     * Called by the presenter after the name update succeeds; the posted REFRESH_ACCOUNT_IFNO
     * event lets subscribers reload account info before this screen finishes.
     */
    override fun updateSuccess() {
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_ACCOUNT_IFNO))
        dismisDialog()
        finishActivity()
    }

    override fun initInject() {
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        val accountInfo = UserUtils.getAccountInfo()
        if (accountInfo!=null&&!TextUtils.isEmpty(accountInfo.name)){
            et_name.setText(accountInfo.name)
            // Puts the cursor after the existing name; the length falls back to 0 if name is null.
            et_name.setSelection(accountInfo.name?.length?:0)
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t230)
    }

    @OnClick(
            R.id.btn_cancel,
            R.id.btn_done)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btn_done-> {
                val name = et_name.text.toString().trim()
                // Whitespace-only input trims to empty and gets a toast instead of a request.
                if (!TextUtils.isEmpty(name)) {
                    showLoadingDialog()
                    mPresenter.updateName(name)
                } else {
                    ToastUtils.showLong(getString(R.string.t231))
                }
            }
            R.id.btn_cancel -> finishActivity()
        }
    }

    override fun getLayout(): Int = R.layout.act_nickname
}
