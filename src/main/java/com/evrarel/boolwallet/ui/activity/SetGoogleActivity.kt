/*
 * Starts binding an authenticator app: a new secret is generated and shown, and the user can copy
 * it or open a help page. Next carries the shown secret and the isPoint flag on to
 * BindGoogleActivity. The help page's URL depends on whether UserUtils.isChinese returns true.
 */
package com.evrarel.boolwallet.ui.activity

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.ToastUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.GoogleAuthUtils
import com.evrarel.boolwallet.utils.UserUtils

import kotlinx.android.synthetic.main.act_set_google.*

class SetGoogleActivity : SimpleActivity() {

    // Read from the intent and only passed on to BindGoogleActivity; false when absent.
    private var isPoint = false

    override fun initEventAndData() {
        // A fresh secret is made each time this runs, and the text view is the only place it is
        // kept.
        tvGoogleCode.text = GoogleAuthUtils.generalGoogleAuthSecret()
        isPoint = intent.extras?.getBoolean("isPoint") ?: false
    }

    @OnClick(R.id.iv_back, R.id.btnNext, R.id.tvCopy, R.id.tvHelp)
    fun onClick(view: View){
        when(view.id){
            R.id.iv_back -> finishActivity()
            R.id.btnNext -> {
                val bundle = Bundle()
                // The secret is read back from the text view, so what is sent is exactly what the
                // user saw and copied.
                bundle.putString("GoogleAuthSecret", tvGoogleCode.text.toString())
                bundle.putBoolean("isPoint", isPoint)
                ActivityUtils.startActivity(bundle, BindGoogleActivity::class.java)
            }
            R.id.tvCopy -> {
                val clipboardManager: ClipboardManager = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The copied text comes from the same view that Next reads, so the saved secret
                // matches the one sent for binding.
                clipboardManager.primaryClip = ClipData.newPlainText("Label", tvGoogleCode.text.toString())
                ToastUtils.showShort(getString(R.string.t240))
            }
            R.id.tvHelp -> {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.t84))
                if (UserUtils.isChinese(this)){
                    bundle.putString("url", "https://docs.example/help/google-authenticator-cn/")
                }else{
                    bundle.putString("url", "https://docs.example/help/google-authenticator-en/")
                }
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        tv_title.text = getString(R.string.t212)
    }

    override fun getLayout(): Int {
        return R.layout.act_set_google
    }
}
