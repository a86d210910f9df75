// Stand-in for AgentWeb: not served by any registry; written from the app's calls.
package com.just.agentweb;

/** Page callbacks of an AgentWeb page; the platform client is the whole behaviour. */
public class WebViewClient extends android.webkit.WebViewClient {
}
