/*
 * Shows the password reset screen on the layout it shares with password modification, reveals that
 * layout's prompt row, sets its own title and closes on the back button.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.OnClick
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.BaseActivity
import com.evrarel.boolwallet.ui.contract.ResetPwdContract
import com.evrarel.boolwallet.ui.presenter.ResetPwdPresenter

class ResetPwdActivity : BaseActivity<ResetPwdPresenter>(), ResetPwdContract.View {
    override fun initInject() {
        // Injection goes through activityComponent, as it does for the other BaseActivity screens
        // here.
        activityComponent.inject(this)
    }

    override fun initEventAndData() {
        val rlPrompt = findViewById<RelativeLayout>(R.id.rlPrompt)
        rlPrompt.visibility = View.VISIBLE
    }

    override fun initTitle() {
        super.initTitle()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = getString(R.string.t391)
    }

    @OnClick(R.id.ivBack)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> finishActivity()
        }
    }

    /**
     * Reuses act_modify_pwd, so views such as rlPrompt belong to that shared layout.
     */
    override fun getLayout(): Int = R.layout.act_modify_pwd
}
