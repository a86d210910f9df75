/*
 * Shows one notice as a web page. The notice arrives as a JSON string under "Message" in the
 * arguments, or through openByLinkUrl, and is turned into ContentValues. showArticle merges it
 * into an HTML template from the assets and loads the result into the web view. The web view's tag
 * is a one-shot flag: onActivityCreated sets it to 0, and the first onResume renders the page and
 * sets it to 1, so later resumes do not reload it. Rendering also reports a notice with Status 1
 * as read, both through EventBus and through the server.
 */
package com.evrarel.boolwallet.msg;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.MyWebView;
import com.evrarel.boolwallet.nim.event.UnReadEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NoticeDetail extends MyFragment {
	final static String TAG="NoticeDetail";
	
	private MyWebView webView=null;

	/**
	 * Starts empty, so every lookup returns null until the arguments or a link fill it.
	 */
	private ContentValues rowMessage=new ContentValues(); 
	
	public Integer rowCount=0;
	
	public String fileName="";
	
	@Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
		super.onCreateView(inflater, container, savedInstanceState);
		return inflater.inflate(R.layout.notice_detail, container, false);
	}
	
	@Override
    public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		loadPageTitle();
		setNavigationBackButton();
		Bundle mBundle=getArguments();
        // Without a "Message" key the empty ContentValues is kept.
        if(mBundle!=null && mBundle.containsKey("Message"))
        {
        	rowMessage=myFunc.jsonObjectToContentValues(mBundle.getString("Message"));
        }

		webView=(MyWebView)findViewById(R.id.WebView);
		
		webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		final WebSettings webSettings = webView.getSettings();
		webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setUseWideViewPort(true);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setSupportZoom(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webView.setZoomControlHidden();
		
		webView.setWebViewClient(new WebViewClient() 
		{
			@Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) 
			{
            	// Returning true stops the web view from navigating by itself, so every link goes
            	// through openLinkUrl.
            	openLinkUrl(url);
            	return true;
            }
		});
		
		webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                // The loading animation stops only when progress reaches 100.
                if(newProgress==100){
                	loadingAnimationView.stopAnimation();
                }
            }
        });
		
		// Tag 0 means "not rendered yet". onResume compares the tag as a string, so this Integer
		// is read as "0".
		webView.setTag(0);
	}
	
	@Override
    public void onResume() {
		super.onResume();
		// True only for the first resume after onActivityCreated, because the block sets the tag
		// to 1.
		if(webView.getTag().toString().equals("0"))
		{
			loadPageTitle();
			loadArticle();
			webView.setTag(1);
		}
		webView.onResume();
	}
	
	@Override
	public void onPause() {
		super.onPause();
        webView.onPause();
	}

	public void loadPageTitle() {
		setNavigationTitle(getString(R.string.notice_list));
	}
	
	public void loadArticle() {
		this.showArticle();
	}
	
	public void showArticle(){
		try {
			String html = myFunc.getAsset(myContext, "Doc/NoticeDetail.html");
			// Inserts 95% of the screen width as a double string, so a 1080-pixel screen gives
			// "1026.0".
			html=html.replace("<!--MaxImageWidth-->", MyFunction.screenWidth*0.95+"");
			// Title is HTML-encoded, but Content below is inserted unescaped, so its markup
			// renders as HTML.
			html=html.replace("<!--Title-->", TextUtils.htmlEncode(rowMessage.getAsString("Title")));
			html=html.replace("<!--CreateTime-->", myFunc.timeStampToTime(rowMessage.getAsLong("CreateTime")));
			html=html.replace("<!--Content-->",rowMessage.getAsString("Content"));
			// The base URL lets relative links and images inside the content resolve against the
			// API path.
			webView.loadDataWithBaseURL("https://api.notice-host.example/api/v32/", html, null, "UTF-8", null);
			// The read report happens only after the load call has been issued.
			this.loadNoticeRead();
		} catch (Exception e){}
	}

	public void loadNoticeRead(){
		// Only notices with Status 1 are reported. Listeners are notified before the request is
		// sent, and the request passes no callback name.
		if (rowMessage.getAsInteger("Status") == 1){
			//发送事件
			EventBus.getDefault().post(new UnReadEvent(-1, 2));

			ContentValues requestDataDic = new ContentValues();
			requestDataDic.put("ScriptPath", "notice/read");
			requestDataDic.put("NoticeID", rowMessage.getAsString("ID"));
			apiRequest.post(requestDataDic,null);
		}
	}

	@Override
	public void onDestroyView() {
		// The web view is torn down before the superclass destroys the view hierarchy.
		destroyWebView(webView);
		super.onDestroyView();
	}

	@Override
	public void openByLinkUrl(JSONObject linkDic){
        super.openByLinkUrl(linkDic);
        try{
            if(linkDic.has("Message")){
                // Replaces the current message. If parsing fails, the error is logged and the
                // previous message stays.
                rowMessage=myFunc.jsonObjectToContentValues(linkDic.getString("Message"));
            }
        } catch (Exception e){
			Log.e(TAG, "openByLinkUrl: ", e);
		}
    }
	
}
