/*
 * A static screen with a title and two taps: back closes it and modify opens
 * ChangePwdhintActivity. It loads no data, so initEventAndData is left empty and the layout and
 * click bindings carry the whole screen.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity

import kotlinx.android.synthetic.main.act_pwd_hint_empty.*

class PwdhintEmptyActivity : SimpleActivity() {
    override fun getLayout(): Int {
        return R.layout.act_pwd_hint_empty
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t39)
    }

    @OnClick(R.id.iv_back, R.id.tv_modify)
    fun onClick(view: View) {
        when (view.id) {
            R.id.iv_back -> finishActivity()
            R.id.tv_modify -> ActivityUtils.startActivity(ChangePwdhintActivity::class.java)
        }
    }

    override fun initEventAndData() {
    }
}
