/*
 * About screen that shows the app version and opens the protocol page in WebViewActivity. The page
 * is a bundled asset file chosen by the device language.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.TextView
import butterknife.OnClick
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.base.AppContext
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.evrarel.boolwallet.utils.UserUtils

class AboutActivity : SimpleActivity() {

    override fun initEventAndData() {
        val tvVersion = findViewById<TextView>(R.id.tvVersion)
        // A version name of 1.2.0 displays as "v1.2.0".
        tvVersion.text = "v" + AppUtils.getAppVersionName()
    }

    @OnClick(R.id.ivBack, R.id.rlProtocol)
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivBack -> {
                finishActivity()
            }
            R.id.rlProtocol -> {
                val bundle = Bundle()
                bundle.putString("title", getString(R.string.t275))
                // Chinese locales load protocol.html; every other locale loads protocol_en.html.
                if (UserUtils.isChinese(this)) {
                    bundle.putString("url", "file:///android_asset/protocol.html")
                } else {
                    bundle.putString("url", "file:///android_asset/protocol_en.html")
                }
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }
        }
    }

    override fun initTitle() {
        super.initTitle()
        val tv = findViewById<TextView>(R.id.tv_title)
        tv.text = AppContext.getString_(R.string.t150)
    }

    override fun getLayout(): Int {
        return R.layout.act_about
    }
}
