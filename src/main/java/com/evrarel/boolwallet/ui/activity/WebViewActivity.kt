/*
 * Shows a web page in an AgentWeb view, taking its title and URL from the launching intent's
 * "title" and "url" extras. SimpleActivity.onCreate calls initEventAndData before initTitle, so
 * the page starts loading before the extra title is shown. WebPageClient then overwrites that
 * title whenever a page finishes. A "boolwallet" JavaScript object is exposed to the page, and
 * back navigation walks the web history before closing.
 */
package com.evrarel.boolwallet.ui.activity

import android.os.Build
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout

import butterknife.OnClick

import com.evrarel.boolwallet.R
import com.evrarel.boolwallet.constants.EventType
import com.evrarel.boolwallet.http.model.MessageEvent
import com.evrarel.boolwallet.others.AndroidInterface
import com.evrarel.boolwallet.ui.activity.base.SimpleActivity
import com.just.agentweb.AgentWeb

import kotlinx.android.synthetic.main.act_webview.*

import org.greenrobot.eventbus.EventBus

class WebViewActivity : SimpleActivity() {
    private var title: String? = null
    private var url: String? = null
    var mAgentWeb: AgentWeb? = null

    /**
     * Built at construction with this activity, but it only reads the activity's views in
     * onPageFinished, after the layout is set.
     */
    private val mWebViewClient = WebPageClient(this)

    override fun initEventAndData() {
        intent.extras?.let {
            title = it.getString("title")
            url = it.getString("url")
        }
        // LayoutParams(-1, -1) is MATCH_PARENT for both width and height, so the web view fills
        // ll_container.
        mAgentWeb = AgentWeb.with(this)
                .setAgentWebParent(ll_container, LinearLayout.LayoutParams(-1, -1))
                .useDefaultIndicator()
                .setWebViewClient(mWebViewClient)
                .createAgentWeb()
                .ready()
                .go(url)

        mAgentWeb!!.let {
            // This runs after go(url) has already started the load.
            it.clearWebCache()
            it.jsInterfaceHolder
                    .addJavaObject("boolwallet", AndroidInterface(it, this))
            val agentWebSettings = it.agentWebSettings
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                val webSettings = agentWebSettings.webSettings
                // Compatibility mode lets an HTTPS page load some HTTP content; the setting only
                // exists from API 21.
                webSettings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
            }
        }
    }

    override fun getLayout(): Int {
        return R.layout.act_webview
    }

    override fun initTitle() {
        super.initTitle()
        tvTitle.text = title
    }

    override fun onDestroy() {
        mAgentWeb!!.webLifeCycle.onDestroy()
        // Destroying this page posts REFRESH_POINT on the default EventBus for any subscriber.
        EventBus.getDefault().post(MessageEvent(EventType.REFRESH_POINT))
        super.onDestroy()
    }

    override fun onBackPressed() {
        mAgentWeb!!.let {
            // back() returns false when the web view has no history left, and only then does the
            // activity handle back itself.
            if (!it.back()) {
                super.onBackPressed()
            }
        }
    }

    @OnClick(
            R.id.rlLeft,
            R.id.ivLeft
    )
    fun onClick(view: View) {
        when (view.id) {
            R.id.ivLeft -> finishActivity()
            // rlLeft steps back through the web history first, while ivLeft closes the activity at
            // once.
            R.id.rlLeft -> {
                if (!mAgentWeb!!.back()) {
                    finishActivity()
                }
            }
        }
    }
}
