/*
 * Shows a candlestick chart for one trading pair by loading a bundled HTML page into an AgentWeb
 * view inside ll_container, with the pair from the launching intent passed as a query parameter.
 * initEventAndData builds the web view and decides whether the bottom bar is shown. initTitle
 * labels the screen from the same pair. Back navigation first walks the web page history before
 * closing the screen, and on destroy the web view is torn down and a REFRESH_POINT event is posted
 * on the default EventBus.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Build
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import butterknife.OnClick

import com.blankj.utilcode.util.ActivityUtils
import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.Constants
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.just.agentweb.AgentWeb

import org.greenrobot.eventbus.EventBus

class KLineActivity : SimpleActivity() {
    private var mAgentWeb: AgentWeb? = null
    /**
     * Pair in dash form such as "BTC-USDT". It stays empty until initEventAndData reads the
     * intent, so initTitle shows an empty title if it runs before that.
     */
    private var pair = ""
    override fun getLayout(): Int {
        return R.layout.act_webview_kline
    }

    override fun initEventAndData() {
        pair = intent.extras?.getString("pair") ?: "BTC-USDT"

        // The page gets the pair without its dash, so "BTC-USDT" becomes pair=BTCUSDT.
        val url = "file:///android_asset/kline.html?pair=${pair.replace("-","")}"
        //布局父 view
        mAgentWeb = AgentWeb.with(this)
            .setAgentWebParent(
                findViewById<LinearLayout>(R.id.ll_container)!!,
                LinearLayout.LayoutParams(-1, -1)
            )
            .useDefaultIndicator()
            .createAgentWeb()
            .ready()
            .go(url)
        mAgentWeb!!.clearWebCache()
        val agentWebSettings = mAgentWeb!!.getAgentWebSettings()
        // mixedContentMode only exists from API 21, so older devices keep the WebView default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            agentWebSettings.webSettings.mixedContentMode =
                WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }

        // The bottom bar is shown only for pairs starting with BTC, ETH or TRX. For example,
        // "ETH-USDT" shows it, while "EOS-USDT" leaves the layout's own visibility.
        if (pair.startsWith("BTC") ||
            pair.startsWith("ETH") ||
            pair.startsWith("TRX")
        ){
            findViewById<RelativeLayout>(R.id.rlBtm).visibility = View.VISIBLE
        }

    }

    override fun initTitle() {
        super.initTitle()
        // Dashes become slashes for display, so "BTC-USDT" becomes "BTC/USDT".
        findViewById<TextView>(R.id.tvTitle)!!.text = pair.replace("-","/")
    }

    override fun onDestroy() {
        mAgentWeb!!.webLifeCycle.onDestroy()
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_POINT))
        super.onDestroy()
    }

    override fun onBackPressed() {
        // back() reports whether the web view went back a page, and the activity closes only when
        // it did not.
        if (!mAgentWeb!!.back()) {
            super.onBackPressed()
        }
    }

    @OnClick(
        R.id.ivLeft,
        R.id.tvFastEx,
        R.id.tvFastGet,
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivLeft -> {
                if (!mAgentWeb!!.back()) {
                    finishActivity()
                }
            }

            // Both fast buttons open WebViewActivity on the same fast-exchange route under
            // Constants.WEB_HOST.
            R.id.tvFastEx -> {

                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST + "/cold2/#/fast-exchange")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }

            R.id.tvFastGet -> {
                val bundle = Bundle()
                bundle.putString("url", Constants.WEB_HOST + "/cold2/#/fast-exchange")
                ActivityUtils.startActivity(bundle, WebViewActivity::class.java)
            }

        }
    }



}
