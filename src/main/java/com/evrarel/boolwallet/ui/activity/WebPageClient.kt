/*
 * Updates the hosting WebViewActivity's title bar each time a page finishes loading. It shows the
 * page title in tvTitle, hides the loading animation and shows a right-hand title button only when
 * the URL ends with one of two routes. That button calls a page JavaScript function through the
 * activity's AgentWeb, and any other URL hides it.
 */
package com.evrarel.boolwallet.ui.activity

import android.view.View
import android.webkit.WebView

import com.evrarel.boolwallet.R
import com.just.agentweb.WebViewClient

import kotlinx.android.synthetic.main.act_webview.*

class WebPageClient(private val activity: WebViewActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        var title = view?.title
        // A title starting with "http" is treated as a bare URL and blanked; a null title fails
        // the `== true` check, so tvTitle is set to null.
        if (title?.startsWith("http") == true) {
            activity.tvTitle.text = ""
        } else {
            activity.tvTitle.text = title
        }
        activity.animation_view.visibility = View.GONE

        when {
            url?.endsWith("/cold2/#/exchangeOperation") == true -> {
                with(activity){
                    tvTitleRight.visibility = View.VISIBLE
                    tvTitleRight.text = getString(R.string.t581)
                    tvTitleRight.setOnClickListener {
                        // mAgentWeb is assigned in initEventAndData before any page loads, so it
                        // is set by the time this click runs.
                        mAgentWeb!!.jsAccessEntrace
                                .quickCallJs("goExRecord")
                    }
                }
            }
            url?.endsWith("/cold2/#/flash-exchange") == true -> {
                with(activity){
                    tvTitleRight.visibility = View.VISIBLE
                    tvTitleRight.text = getString(R.string.t581)
                    tvTitleRight.setOnClickListener {
                        // Same button and label as the route above, but this route calls
                        // "gotoHistory" instead of "goExRecord".
                        mAgentWeb!!.jsAccessEntrace
                                .quickCallJs("gotoHistory")
                    }
                }
            }
            else -> {
                activity.tvTitleRight.visibility = View.GONE
            }
        }
    }
}
