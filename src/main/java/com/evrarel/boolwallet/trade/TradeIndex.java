/*
 * Runs a trading home screen with three market ticker slots, a header WebView page and a list of
 * lock projects. On activity creation it reads the user's chosen markets from dbCache, wires the
 * views and starts a handler loop that calls loadData when no request has gone out in the last
 * five seconds. loadData sends a ticker request. Its callback, loadDataCall, fills tickerList,
 * redraws the slots and then chains loadProject, whose callback fills projectList and rebuilds the
 * lock list. The web page calls in through a JavaScript bridge named "android", and every reply is
 * pushed back into the page with evaluateJavascript on the WebView's thread.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myview.CornersWebView;
import com.evrarel.boolwallet.myview.MyRecycleView;
import com.evrarel.boolwallet.nim.event.ShowAssetsEvent;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.web.WebPage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TradeIndex extends MyFragment implements View.OnClickListener {

    static final String TAG = "TradeIndex";
    private View rootView;
    private CornersWebView webView = null;
    RefreshLayout mRefreshLayout;
    /**
     * Time of the latest ticker or project request. autoRun5Second skips a fetch while this is
     * under five seconds old, so a pull-to-refresh or login reload also pushes back the next
     * automatic fetch.
     */
    private long lastRequestTime;
    /**
     * Kept as one Runnable instance so removeCallbacks can cancel the pending post before a new
     * one is scheduled; a fresh lambda on each call could never be removed.
     */
    private final Runnable autoRunTask = this::autoRun5Second;

    TextView item1NameTV, item1LastTV, item1RateTV;
    TextView item2NameTV, item2LastTV, item2RateTV;
    TextView item3NameTV, item3LastTV, item3RateTV;
    /**
     * When true, initLock shows every project instead of only the first SHOW_LOCK_NUM; the MoreLay
     * click flips it.
     */
    boolean isShowAll;
    LinearLayout item1Lay, item2Lay, item3Lay, moreLay;
    MyRecycleView lockRV;
    RelativeLayout noLockLay;
    /**
     * tickerList holds the rows of the last successful ticker reply in server order, and
     * projectList holds the lock projects; both start empty only on first start.
     */
    List<ContentValues> tickerList, projectList;
    /**
     * Instrument IDs the user picked for the top slots, in slot order; an empty list means no
     * selection has been saved yet.
     */
    List<String> checkMarketList = new ArrayList<>();
    final int SHOW_LOCK_NUM = 10;

    TradeIndexAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.i(TAG,  "onCreateView");
        // The root view is inflated only once and then reused, so the WebView and its loaded page
        // survive the fragment being shown again.
        if(null == rootView){
            rootView = inflater.inflate(R.layout.trade_index, null);
        }
        // A reused root view can still be attached to the previous container, and adding a view
        // that already has a parent throws, so it is detached first.
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) parent.removeView(rootView);
        // webView is assigned only by initView, so this resend of the show-assets flag happens
        // when the view is re-shown, not on first creation.
        if(webView != null){
            getShowAssetsCall();
        }
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // isFirstStart limits list creation, the visibility toggle reset and registerBroadcast to
        // the first start, so re-creating the activity keeps the loaded data.
        if(isFirstStart){
            lastRequestTime = 0;
            tickerList = new ArrayList<>();
            projectList = new ArrayList<>();
            isShowAll = false;
            registerBroadcast();
        }
        // EventBus throws if the same subscriber registers twice, so registration is guarded for
        // repeated onActivityCreated calls.
        if(!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        initMarketList();
        initView();
        // Clearing any pending autoRunTask first keeps a single polling chain alive; otherwise
        // each call would start another five-second loop. The first tick comes after 500 ms.
        myHandler.removeCallbacks(autoRunTask);
        myHandler.postDelayed(autoRunTask, 500);
    }

    @Override
    public void onResume(){
        super.onResume();
        // initView sets the tag to the Integer 0, so toString() gives "0" until the page is loaded
        // once; changing it to 1 stops later resumes from reloading.
        if(webView.getTag().toString().equals("0")){
            webView.loadUrl("https://web.app-host.example/vue3/#/snapshot");
            webView.setTag(1);
        }
    }

    @Override
    protected void receiveBroadcastUserLogin(Context context, Intent intent) {
        super.receiveBroadcastUserLogin(context, intent);
        // Fetches right after a login broadcast instead of waiting up to five seconds for the
        // polling loop.
        loadData();
    }

    @Override
    public void onFragmentManagerBackStackChanged(){
        super.onFragmentManagerBackStackChanged();
        // When this fragment becomes visible again after a back-stack change, such as a pushed
        // page closing, the show-assets flag is resent because it may have changed meanwhile.
        if(isTrueVisible()) {
            getShowAssetsCall();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowAssetsEvent event){
        // Only events addressed to "TradeIndex_Web" are handled. showAssets posts "WalletIndex",
        // so the page's own toggle does not come back here.
        if(event.getPos().equals("TradeIndex_Web")){
            getShowAssetsCall();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the polling loop and leaves EventBus so neither keeps calling into a destroyed
        // fragment.
        myHandler.removeCallbacks(autoRunTask);
        if(EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
    }

    public void initMarketList(){
        try {
            // The saved value is a JSON array of instrument IDs. If nothing is saved, the current
            // list stays as it is. Unparsable text resets it to empty, which makes initMarket save
            // default IDs again.
            String selectMarket = dbCache.get("TradeIndex_Market");
            if(selectMarket != null){
                JSONArray jsonArray = new JSONArray(selectMarket);
                checkMarketList = myFunc.jsonArrToList(jsonArray);
            }
        }catch (Exception ex){
            checkMarketList = new ArrayList<>();
        }
    }

    public void initView(){
        lockRV = findViewById(R.id.LockRV);
        RelativeLayout top = findViewById(R.id.TopView);
        ViewGroup.LayoutParams topParams = top.getLayoutParams();
        // Sizes the header from half of screenWidth minus 18, passed through dp2px. For example, a
        // screenWidth of 360 gives dp2px(162).
        topParams.height = myFunc.dp2px(myContext, (myFunc.screenWidth(myContext)/2)-18.0F);
        top.setLayoutParams(topParams);

        webView = findViewById(R.id.WebView);
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setTextZoom(100);
        // Exposes JSInterface to page scripts as window.android. Bridge methods run on a WebView
        // background thread, which is why each reply is posted to the WebView.
        webView.addJavascriptInterface(new JSInterface(), "android");
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the page is replaced with an empty HTML document, so no browser
                // error page shows in the header.
                view.loadData("<html><body></body></html>", "text/html", "UTF-8");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true stops every navigation the page attempts inside this WebView, so
                // the header keeps its loaded page.
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
            }
        });
        // Marks the header page as not loaded yet; onResume loads it and flips the tag.
        webView.setTag(0);

        mRefreshLayout = findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh calls loadData, and that path always ends the spinner, either
            // directly when logged out or in the loadDataCall finally block.
            loadData();
        });

        findViewById(R.id.accountInfoBtn).setOnClickListener(this);
        findViewById(R.id.EditBtn).setOnClickListener(this);
        findViewById(R.id.MarketTV).setOnClickListener(this);

        // Each slot's tag is set by drawMarketView to the instrument ID that onClick opens. Before
        // the first draw the tag is null and taps are ignored.
        findViewById(R.id.Item1Lay).setOnClickListener(this);
        item1Lay = findViewById(R.id.Item1Lay);
        item1NameTV = findViewById(R.id.Item1NameTV);
        item1LastTV = findViewById(R.id.Item1LastTV);
        item1RateTV = findViewById(R.id.Item1RateTV);

        findViewById(R.id.Item2Lay).setOnClickListener(this);
        item2Lay = findViewById(R.id.Item2Lay);
        item2NameTV = findViewById(R.id.Item2NameTV);
        item2LastTV = findViewById(R.id.Item2LastTV);
        item2RateTV = findViewById(R.id.Item2RateTV);

        findViewById(R.id.Item3Lay).setOnClickListener(this);
        item3Lay = findViewById(R.id.Item3Lay);
        item3NameTV = findViewById(R.id.Item3NameTV);
        item3LastTV = findViewById(R.id.Item3LastTV);
        item3RateTV = findViewById(R.id.Item3RateTV);

        findViewById(R.id.TradeLay).setOnClickListener(this);

        findViewById(R.id.LockListTV).setOnClickListener(this);
        noLockLay = findViewById(R.id.NoLockLay);
        moreLay = findViewById(R.id.MoreLay);
        moreLay.setOnClickListener(this);
    }

    /**
     * Computes the 24-hour change as changePrice = last − open and changePer = (changePrice /
     * open, divided with a scale argument of 4) × 100. For example, open 200 and last 210 give a
     * change of 10, 10/200 = 0.05 and 5.0, shown as "+5.0%" in green. A missing or non-numeric
     * open_24h or last throws. An idx outside 0–2 draws nothing.
     */
    public void drawMarketView(ContentValues ticker, int idx){
        String instrumentID = ticker.getAsString("instrument_id");
        String lastPrice = ticker.getAsString("last");
        double open = Double.parseDouble(ticker.getAsString("open_24h"));
        double last = Double.parseDouble(ticker.getAsString("last"));
        double changePrice = BigDecimalUtil.sub(last, open);
        double changePer = BigDecimalUtil.mul(Double.parseDouble(BigDecimalUtil.div(String.valueOf(changePrice), ticker.getAsString("open_24h"), 4)), Double.parseDouble("100"));
        // Zero change counts as a rise and shows "+0.0%" in green. Negative values already carry
        // their own minus sign.
        String percent = (changePer >= 0 ? "+" : "") + changePer + "%";
        int pColor = Color.parseColor(changePer >= 0 ? "#10A77A" : "#E94868");

        switch (idx){
            case 0:
                item1Lay.setTag(instrumentID);
                item1NameTV.setText(instrumentID.replace("-", "/"));
                item1LastTV.setText(myFunc.formatMoneyText(lastPrice, 8));
                item1LastTV.setTextColor(pColor);
                item1RateTV.setText(percent);
                item1RateTV.setTextColor(pColor);
                break;

            case 1:
                item2Lay.setTag(instrumentID);
                item2NameTV.setText(instrumentID.replace("-", "/"));
                item2LastTV.setText(myFunc.formatMoneyText(lastPrice, 8));
                item2LastTV.setTextColor(pColor);
                item2RateTV.setText(percent);
                item2RateTV.setTextColor(pColor);
                break;

            case 2:
                item3Lay.setTag(instrumentID);
                item3NameTV.setText(instrumentID.replace("-", "/"));
                item3LastTV.setText(myFunc.formatMoneyText(lastPrice, 8));
                item3LastTV.setTextColor(pColor);
                item3RateTV.setText(percent);
                item3RateTV.setTextColor(pColor);
                break;
        }
    }

    /**
     * Fills the three slots in two passes. With n chosen IDs, the first pass puts the first 3−n
     * unchosen tickers into slots 0…2−n, and the second pass puts each chosen ticker at marketIdx
     * plus its index in checkMarketList. For example, chosen [B, D] with tickers [A, B, C, D]: A
     * goes to slot 0, B to 1+0=1 and D to 1+1=2. A chosen ID missing from tickerList leaves its
     * slot as it was.
     */
    public void initMarket(){
        int i = 0;
        int marketIdx = 0;
        //按查询的数据填充
        for(ContentValues ticker : tickerList){
            if(marketIdx >= 3-checkMarketList.size())break;
            if(checkMarketList.contains(ticker.getAsString("instrument_id"))) continue;
            drawMarketView(ticker, marketIdx);
            marketIdx++;
        }
        List<String> marketList = new ArrayList<>();
        for(ContentValues ticker : tickerList){
            if(i < 3){
                marketList.add(ticker.getAsString("instrument_id"));
                i++;
            }
            if(marketIdx > 3)break;
            if(checkMarketList.contains(ticker.getAsString("instrument_id"))){
                drawMarketView(ticker, marketIdx+checkMarketList.indexOf(ticker.getAsString("instrument_id")));
            }
        }
        // With no saved selection, the first three ticker IDs are stored as the default. The next
        // initMarketList then reads three IDs, and the second pass alone places them.
        if(checkMarketList.size() == 0){
            dbCache.set("TradeIndex_Market", myFunc.listToJSONArr(marketList).toString());
        }
    }

    /**
     * Shows the empty view when there are no projects. Otherwise it shows the whole list, or only
     * the first SHOW_LOCK_NUM with the "more" row visible. For example, 15 projects collapsed show
     * 10 with more visible and isAllShown false; expanded they show all 15, and the last row gets
     * the rounded bottom. A new adapter and layout manager are attached on every call.
     */
    private void initLock(){
        List<ContentValues> showList;
        boolean isAllShown = true;
        if(projectList.size() == 0){
            showList = projectList;
            noLockLay.setVisibility(View.VISIBLE);
            moreLay.setVisibility(View.GONE);
            isAllShown = false;
        }else{
            noLockLay.setVisibility(View.GONE);
            if(isShowAll){
                showList = projectList;
                moreLay.setVisibility(View.GONE);
            }else{
                if (projectList.size() > SHOW_LOCK_NUM) {
                    // subList starts at 0, so adapter positions match projectList indexes, which
                    // the click handler below relies on.
                    showList = projectList.subList(0, SHOW_LOCK_NUM);
                    moreLay.setVisibility(View.VISIBLE);
                    isAllShown = false;
                }else{
                    showList = projectList;
                    moreLay.setVisibility(View.GONE);
                }
            }
        }
        adapter = new TradeIndexAdapter(showList);
        adapter.setIsAll(isAllShown);
        lockRV.setAdapter(adapter);
        lockRV.setLayoutManager(new LinearLayoutManager(myContext));

        adapter.setOnItemClickListener((holder, position) -> {
            Bundle bundle = new Bundle();
            bundle.putInt("ProjectID", projectList.get(position).getAsInteger("ID"));
            startFragment(new LockProject(), bundle, 1, true);
        });
    }

    public void autoRun5Second(){
        try{
            // lastRequestTime starts at 0, so the first tick fetches. Because loadProject also
            // stamps the time, the check counts from whichever request was sent last.
            if (System.currentTimeMillis() - lastRequestTime > 5000) {
                loadData();
            }
            // Reposts itself every five seconds whether or not a fetch happened, until onDestroy
            // removes it.
            myHandler.postDelayed(autoRunTask, 5000);
        }catch(Exception ignored){}
    }

    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.accountInfoBtn:
                push(getString(R.string.trade_account_detail), "account");
                break;

            case R.id.EditBtn:
                // Passes every loaded ticker ID to the selection page. Its callback closes that
                // page, re-reads the saved selection from dbCache and redraws the slots.
                String[] selected = new String[tickerList.size()];
                for(int i = 0; i < tickerList.size(); i++){
                    selected[i] = tickerList.get(i).getAsString("instrument_id");
                }
                Bundle bundle = new Bundle();
                bundle.putStringArray("TickerList", selected);
                SelectFollowCoin selectFollowCoin = new SelectFollowCoin();
                selectFollowCoin.setOnFragmentCallbackListener((self, obj) -> {
                    self.closeFragment();
                    initMarketList();
                    initMarket();
                });
                startFragment(selectFollowCoin, bundle);

                break;

            case R.id.Item1Lay:
            case R.id.Item2Lay:
            case R.id.Item3Lay:
                String assetPage = (String) v.getTag();
                if (assetPage == null) break;
                // The title shows the ID with "/" while the path keeps "-". For example, tag
                // "AAA-BBB" opens "AAA/BBB" at "kline?Symbol=AAA-BBB".
                push(assetPage.replace("-", "/"), "kline?Symbol=" + assetPage);
                break;

            case R.id.TradeLay:
                push(getString(R.string.cold_trade), "cold_trade");
                break;

            case R.id.MarketTV:
                push(getString(R.string.trade_market), "market");
                break;

            case R.id.LockListTV:
                startFragment(new LockRecordList());
                break;

            case R.id.MoreLay:
                // moreLay is hidden while all projects are shown, so a tap here in practice
                // expands the list.
                isShowAll = !isShowAll;
                initLock();
                break;
        }
    }

    public void loadData(){
        try{
            // Requests are only sent when logged in. The timestamp is set before sending so the
            // polling loop does not fire a second request while this one is pending.
            if(user.isLogin()){
                lastRequestTime = System.currentTimeMillis();
                ContentValues requestDic = new ContentValues();
                requestDic.put("ScriptPath", "public/spot_instruments_ticker");
                // The second argument names loadDataCall as the reply handler, so the two names
                // must stay in step.
                apiRequest.post(requestDic, "loadDataCall");
            } else {
                // Logged out means no reply will come, so the spinner is ended here as failed.
                mRefreshLayout.finishRefresh(false);
            }
        }catch(Exception ignored){}
    }

    public void loadDataCall(final ContentValues requestDataDic, final String returnText){
        // Code 200 replaces tickerList, redraws the slots and only then asks for projects. Code
        // 202 clears the user and starts the login check. Any other code shows Msg. An empty reply
        // or one without Code changes nothing.
        myHandler.post(() -> {
            try{
                if(!TextUtils.isEmpty(returnText)) {
                    JSONObject returnObject = new JSONObject(returnText);
                    if(returnObject.has("Code")) {
                        int code = returnObject.getInt("Code");
                        if (code == 200) {
                            tickerList = myFunc.jsonArrToListContentValues(returnObject.getJSONArray("Data"));
                            initMarket();
                            loadProject();
                        }else if(code == 202){
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        }else{
                            String returnMsg = returnObject.getString("Msg");
                            dropHUD.showFailText(returnMsg);
                        }
                    }
                }
            } catch (JSONException ex) {
                Log.e(TAG, "run: ", ex);
            }finally {
                // Runs on every path, including empty replies and JSON errors, so the spinner
                // always stops and is reported as success.
                mRefreshLayout.finishRefresh(true);
            }
        });
    }

    public void loadProject(){
        try{
            if(user.isLogin()){
                lastRequestTime = System.currentTimeMillis();
                ContentValues requestDic = new ContentValues();
                requestDic.put("ScriptPath", "cold_lock/project_search");
                // Asks for statuses 0, 1 and 2 with a page size of 99999, so one reply carries
                // every project and initLock trims the list locally.
                requestDic.put("InStatus", "0,1,2");
                requestDic.put("Page", "1");
                requestDic.put("PageSize", 99999);
                apiRequest.post(requestDic, "loadProjectCall");
            }
        }catch(Exception ignored){}
    }

    /**
     * Handles replies like loadDataCall, but the list is read from Data.Results and no refresh
     * spinner is ended here.
     */
    public void loadProjectCall(final ContentValues requestDataDic, final String returnText){
        myHandler.post(() -> {
            if(!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnObject = new JSONObject(returnText);
                    if (returnObject.has("Code")) {
                        int code = returnObject.getInt("Code");
                        if (code == 200) {
                            projectList = myFunc.jsonArrToListContentValues(returnObject.getJSONObject("Data").getJSONArray("Results"));
                            initLock();
                        } else if (code == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            String returnMsg = returnObject.getString("Msg");
                            dropHUD.showFailText(returnMsg);
                        }
                    }
                }catch(JSONException ex){
                    Log.e(TAG, "run: ", ex);
                }
            }
        });
    }

    public void getTokenCall(){
        // Answers the page's getToken by calling its global getTokenCall with the login token.
        // evaluateJavascript must run on the UI thread, hence the post.
        webView.post(() -> webView.evaluateJavascript("javascript:getTokenCall('" + user.loginToken() + "')", value -> {}));
    }

    public void getUserInfoCall(){
        webView.post(() -> {
            // Converts the user detail ContentValues to a JSON object before passing it to the
            // page.
            JSONObject userInfo = myFunc.contentValuesToJSONObject(user.detail());
            // Pass the JSON text as a properly escaped JS string literal
            webView.evaluateJavascript("javascript:getUserInfoCall(" + JSONObject.quote(userInfo.toString()) + ")", value -> {});
        });
    }

    public void getShowAssetsCall(){
        // Sends the ShowAssets value cached by showAssets, either "0" or "1", to the page's
        // getShowAssetsCall.
        webView.post(() -> webView.evaluateJavascript("javascript:getShowAssetsCall('" + dbCache.get("ShowAssets") + "')", value -> {}));
    }

    public void push(String pageName, String pagePath){
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putString("pagePath", pagePath);
        // Opens a WebPage fragment with a title and a relative page path, for example "market" or
        // "kline?Symbol=…".
        startFragment(new WebPage(), bundle, 1, true);
    }

    /**
     * Bridge object whose annotated methods page scripts can call. Each reply goes back to the
     * page through a webView.post.
     */
    private final class JSInterface {
        @JavascriptInterface
        public void getToken() {
            getTokenCall();
        }

        @JavascriptInterface
        public void getUserInfo() {
            getUserInfoCall();
        }

        @JavascriptInterface
        public void showAssets(String type) {
            // Any value other than "false" is stored as "1", so "true" becomes "1" and "false"
            // becomes "0". Other screens then learn of the change through the event.
            if(type.equals("false")){
                type = "0";
            }else{
                type = "1";
            }
            dbCache.set("ShowAssets", type);
            EventBus.getDefault().post(new ShowAssetsEvent("WalletIndex"));
        }

        @JavascriptInterface
        public void getShowAssets() {
            getShowAssetsCall();
        }

        @JavascriptInterface
        public void getSymbol() {
            webView.post(() -> webView.evaluateJavascript("javascript:getSymbolCall('" + user.getSymbol() + "')", value -> {}));
        }

        @JavascriptInterface
        public void getLegalUnit() {
            webView.post(() -> webView.evaluateJavascript("javascript:getLegalUnitCall('" + user.getLegalUnit() + "')", value -> {}));
        }

        @JavascriptInterface
        public void getLegalUnitName() {
            webView.post(() -> webView.evaluateJavascript("javascript:getLegalUnitNameCall('" + user.getLegalUnitName() + "')", value -> {}));
        }
    }
}
