/*
 * Edits a remark for another screen. The incoming "mark" extra prefills the field, and Next
 * returns the trimmed text under the same "mark" key with RESULT_OK before finishing.
 */
package com.evrarel.boolwallet.ui.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import butterknife.OnClick
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import kotlinx.android.synthetic.main.act_nim_mark.*

/**
 * 备注
 */
class NimMarkActivity : SimpleActivity() {

    override fun initEventAndData() {
        val intent = getIntent()
        val bundle = intent.extras
        val mark = bundle?.getString("mark")
        et_mark.setText(mark)
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t114)
    }

    @OnClick(
                   R.id.btn_cancel,
            R.id.btnNext)
    fun onClick(view: View) {
        when (view.id) {
            R.id.btnNext -> {
                val mark = et_mark.text.toString().trim()
                var result = Intent()
                result.putExtra("mark",mark)
                setResult(Activity.RESULT_OK,result)
                finish()
            }
            // Cancel finishes without setResult, so the caller receives no mark and its RESULT_OK
            // branch does not run.
            R.id.btn_cancel -> finishActivity()
        }
    }

    override fun getLayout(): Int = R.layout.act_nim_mark
}
