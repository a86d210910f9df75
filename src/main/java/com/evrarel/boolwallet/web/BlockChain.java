/*
 * Shows a web page inside the app's navigation frame, with a progress bar and a title taken from
 * the page. The address comes from the fragment arguments: a non-empty pageUrl is loaded as is,
 * and otherwise pagePath is appended to a fixed base address. onActivityCreated wires the views
 * and WebView settings, and the page loads only on the first onResume, guarded by the WebView's
 * tag. Links the page navigates to are not followed in place; each opens a new BlockChain fragment
 * that gets the link as its pageUrl.
 */
package com.evrarel.boolwallet.web;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ProgressBar;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;

import java.util.Objects;

public class BlockChain extends MyFragment {
    private ProgressBar progressBar = null;
    private WebView webView = null;

    /**
     * loadPageTitle shows this as the navigation title. It starts from the pageName argument and
     * is replaced by the document title once a page finishes loading.
     */
    private String pageName = "";
    private String pagePath = "";
    private String pageUrl= "";

    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.block_chain, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadPageTitle();
        setNavigationBackButton();

        // This button takes the same exit path as onBackPressed: checkBack closes this fragment
        // rather than going back in web history.
        ImageButton leftBtn = (ImageButton)findViewById(R.id.PageLeftBtn);
        leftBtn.setVisibility(View.VISIBLE);
        leftBtn.setOnClickListener(v -> checkBack());
        progressBar = (ProgressBar)findViewById(R.id.progressBar);
        // Each argument is optional, and a missing key keeps the empty default. A key that is
        // present but holds null makes requireNonNull throw.
        Bundle bundle = getArguments();
        if (bundle != null) {
            if (bundle.containsKey("pageName")) {
                pageName = Objects.requireNonNull(bundle.getString("pageName"));
            }
            if (bundle.containsKey("pagePath")) {
                pagePath = Objects.requireNonNull(bundle.getString("pagePath"));
            }
            if (bundle.containsKey("pageUrl")) {
                pageUrl = Objects.requireNonNull(bundle.getString("pageUrl"));
            }
        }
        webView = (WebView)findViewById(R.id.WebView);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings settings = webView.getSettings();
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setBuiltInZoomControls(true);
        settings.setUseWideViewPort(true);
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setTextZoom(100);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                // open every followed link in a new page, upgraded to https
                String new_url = url.replace("http://", "https://");
                Bundle bundle = new Bundle();
                bundle.putString("pageUrl", new_url);
                startFragment(new BlockChain(), bundle, 1, true);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                String title = view.getTitle();
                // The title is kept in pageName so a later loadPageTitle shows it instead of the
                // argument.
                pageName = title;
                setNavigationTitle(title);
            }

            @Override
            public void onPageStarted(WebView webView, String s, Bitmap favicon) {
                super.onPageStarted(webView, s, favicon);
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String s, String s1) {
                super.onReceivedError(webView, errorCode, s, s1);
                // On a load error the view is replaced by an empty HTML document.
                webView.loadData("", "text/html",  "UTF-8");
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // newProgress runs from 0 to 100: at 40 the bar shows 40, and at 100 it is hidden.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                    progressBar.setProgress(newProgress);
                }
            }
        });
        // tag 0 means the page has not been loaded yet
        webView.setTag(0);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The tag becomes 1 after the first load. Coming back to this fragment, for example from a
        // page opened by a link, then resumes the WebView without reloading it.
        if (webView.getTag().toString().equals("0")) {
            loadPageTitle();
            loadWebView();
            webView.setTag(1);
        }
        webView.onResume();
    }

    public void onPause() {
        super.onPause();
        webView.onPause();
    }

    @Override
    public void onDestroyView() {
        destroyWebView(webView);
        super.onDestroyView();
    }

    public boolean onBackPressed() {
        checkBack();
        return false;
    }

    public void checkBack() {
        // The current page is replaced by an empty document before the fragment closes.
        webView.loadDataWithBaseURL("https://api.sample.example/api/v32/", "", null, "UTF-8", null);
        closeFragment();
    }

    public void loadPageTitle() {
        setNavigationTitle(pageName);
    }

    public void loadWebView() {
        // A non-empty pageUrl wins. Otherwise pagePath is appended after the "#/" of the base
        // address, and an empty pagePath loads the base address itself.
        String defultUrl = "https://web.sample.example/vue3/#/" + pagePath;
        String loadUrl = "";
        if(!pageUrl.equals("")) {
            loadUrl = pageUrl;
        } else {
            loadUrl = defultUrl;
        }
        webView.loadUrl(loadUrl);
    }
}
