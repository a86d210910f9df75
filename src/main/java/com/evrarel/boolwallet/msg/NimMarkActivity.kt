/*
 * Edits a note: the field starts with the "mark" extra, and btnNext returns the trimmed text under
 * the same key with RESULT_OK and closes.
 */
package com.evrarel.boolwallet.msg

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import butterknife.OnClick
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.SimpleActivity

class NimMarkActivity : SimpleActivity() {

    override fun initEventAndData() {
        // A missing extra leaves the field empty.
        val mark = intent.extras?.getString("mark")
        findViewById<AppCompatEditText>(R.id.et_mark).setText(mark)
    }

    override fun initTitle() {
        super.initTitle()
        val tvTitle = findViewById<TextView>(R.id.tv_title)
        tvTitle.text = getString(R.string.im_note)
    }

    override fun getLayout(): Int {
        return R.layout.act_nim_mark
    }

    @OnClick(
        R.id.iv_back,
        R.id.btnNext
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.iv_back -> finishActivity()
            R.id.btnNext -> {
                // Trimming turns a note of only spaces into an empty string; only this branch sets
                // a result.
                val note = findViewById<AppCompatEditText>(R.id.et_mark).text.toString().trim()
                val intent = Intent()
                intent.putExtra("mark", note)
                setResult(Activity.RESULT_OK, intent)
                finish();
            }
            else -> {
            }
        }
    }

}
