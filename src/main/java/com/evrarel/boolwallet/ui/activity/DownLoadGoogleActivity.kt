/*
 * Reads an isPoint flag from the launching extras and offers two paths onward: the next button
 * opens SetGoogleActivity with the same flag, and the download button opens a web address in
 * whichever app handles a VIEW intent.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import kotlinx.android.synthetic.main.act_download_google.*

class DownLoadGoogleActivity : SimpleActivity() {
    // Only passed through to SetGoogleActivity; nothing in this screen reads it for itself.
    private var isPoint = false

    override fun initEventAndData() {
        val bundle = intent.extras
        // If there are no extras or no "isPoint" key, the flag stays false.
        isPoint = bundle?.getBoolean("isPoint") ?: false
    }

    @OnClick(R.id.tv_back, R.id.btnNext, R.id.tv_download)
    fun onClick(view: View) {
        when (view.id) {
            R.id.tv_back -> finishActivity()
            R.id.btnNext -> {
                val bundle = Bundle()
                // The flag is forwarded unchanged, so SetGoogleActivity receives the value this
                // screen was opened with.
                bundle.putBoolean("isPoint", isPoint)
                ActivityUtils.startActivity(bundle, SetGoogleActivity::class.java)
            }
            R.id.tv_download -> {
                val intent = Intent()
                intent.action = "android.intent.action.VIEW"
                intent.data = Uri.parse("http://d.alphaqr.com/mwnb")
                startActivity(intent)
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_download_google
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t212)
    }
}
