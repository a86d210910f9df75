/*
 * Shows the logged-in user's wallet balances for BTC, USDT, ETH, TRX and FTC, plus a summed
 * trade-account total, each converted to the user's legal currency, with toggles to mask amounts
 * and hide small balances. Balances arrive through a two-step chain: loadWalletAssets sends a
 * request whose reply, handled on myHandler, fills walletAssetsArr and only then starts
 * loadColdAssets, whose reply fills coldAssetsArr and calls drawView. drawView recomputes its
 * figures from those two maps and the ShowAssets and HideSmallBalances values in dbCache, so it
 * can be called again at any moment. The chain is started by pull-to-refresh, login broadcasts,
 * back-stack changes while visible, and a self-rescheduling task that checks every five seconds.
 */
package com.evrarel.boolwallet.wallet;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.nim.event.ShowAssetsEvent;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.utils.CoinUtil;
import com.evrarel.boolwallet.web.WebPage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also acts as the click listener for the tappable views wired up in initView, and onClick
 * dispatches on view id.
 */
public class WalletIndex extends MyFragment implements View.OnClickListener {
    static final String TAG = "WalletIndex";
    RefreshLayout mRefreshLayout;
    ImageButton hideAmountImgBtn;//隐藏金额按钮
    TextView allBalancesTV;//头部总金额的文本
    TextView allBalancesSymbolTV;//头部总金额的法币符号(只展示用的)
    TextView walletBalancesSymbolTV;//钱包总金额法币符号（只展示用）
    TextView tradeBalancesSymbolTV;//交易总金额法币符号（只展示用）
    TextView walletAmountTV;//钱包总金额
    TextView tradeAmountTV;//交易总金额

    /**
     * Compared by autoRun5Second against a 5-second gap; it is set to 0 on first start so the
     * first check passes.
     */
    private long lastRequestTime;
    /**
     * Held as one Runnable instance because removeCallbacks matches by identity; a fresh
     * this::autoRun5Second at each call would not cancel the pending post.
     */
    private final Runnable autoRunTask = this::autoRun5Second;
    RelativeLayout btcLay;
    TextView btcNumTV;
    TextView btcAmountTV;

    RelativeLayout usdtLay;
    TextView usdtNumTV;
    TextView usdtAmountTV;

    RelativeLayout ethLay;
    TextView ethNumTV;
    TextView ethAmountTV;

    RelativeLayout trxLay;
    TextView trxNumTV;
    TextView trxAmountTV;

    RelativeLayout ftcLay;
    TextView ftcNumTV;
    TextView ftcAmountTV;

    View smallAssetsImg;
    TextView smallAssetsTV;

    /**
     * Mirrors the dbCache value HideSmallBalances, where "1" means hide; when true, drawView hides
     * coin rows whose quantity is under 0.0001.
     */
    Boolean hideSmallAssets;//是否隐藏小额资产
    /**
     * Keyed by coin symbol, and each value is a JSON string whose "Total" field drawView reads. It
     * is empty until the first successful wallet reply and is replaced wholesale on each reply.
     */
    ContentValues walletAssetsArr;//钱包资产数组
    /**
     * Same shape as walletAssetsArr, but drawView sums every key it holds rather than a fixed coin
     * list.
     */
    ContentValues coldAssetsArr;//交易资产数组

    /**
     * Mirrors the dbCache value ShowAssets, where "1" shows; false makes drawView print asterisks
     * in place of the amounts.
     */
    Boolean showAssets;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        return inflater.inflate(R.layout.wallet_index, container, false);//绑定到布局wallet_index.xml
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState){
        super.onActivityCreated(savedInstanceState);
        // Guards state that must survive a view rebuild: the cached balance maps and the broadcast
        // registration are set up once, while the views are rebound below on every call.
        if (isFirstStart) {
            coldAssetsArr  = new ContentValues();
            walletAssetsArr  = new ContentValues();
            showAssets  = true;
            hideSmallAssets  = false;
            registerBroadcast();
            lastRequestTime = 0;
        }
        // Stored toggles override the defaults above, and any value other than "1" counts as off.
        if (dbCache.get("ShowAssets") != null){
            showAssets = dbCache.get("ShowAssets").equals("1");
        }
        if (dbCache.get("HideSmallBalances") != null)
            hideSmallAssets = dbCache.get("HideSmallBalances").equals("1");
        // Checked first because EventBus throws if the same subscriber registers twice, which a
        // repeated onActivityCreated would otherwise do.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        // Draws only for a logged-in user who passes the pay-password check; otherwise the fields
        // keep their layout text until a reply calls drawView.
        if (user.isLogin()) {
            if (user.checkBindPayPwd(fragmentManager)) {
                drawView();
            }
        }

        //延迟0.5s执行
        myHandler.removeCallbacks(autoRunTask);
        // Removing first keeps at most one pending autoRunTask when this method runs again; the
        // first check follows half a second later and then repeats itself.
        myHandler.postDelayed(autoRunTask, 500);
    }

    /**
     * Binds the view fields and listeners, and must run before drawView, which dereferences these
     * fields.
     */
    public void initView(){
        findViewById(R.id.ScanBtn).setOnClickListener(this);

        mRefreshLayout = (RefreshLayout) findViewById(R.id.refreshLayout);
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh starts the wallet-then-cold request chain, and the spinner is closed by
        // whichever callback ends the chain.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadWalletAssets());

        allBalancesTV = (TextView) findViewById(R.id.AllBalancesTV);
        walletAmountTV = (TextView) findViewById(R.id.WalletAmountTV);
        tradeAmountTV = (TextView) findViewById(R.id.TradeAmountTV);
        allBalancesSymbolTV = (TextView) findViewById(R.id.AllBalancesSymbolTV);
        walletBalancesSymbolTV = (TextView) findViewById(R.id.WalletAmountSymbolTV);
        tradeBalancesSymbolTV = (TextView) findViewById(R.id.TradeAmountSymbolTV);
        hideAmountImgBtn = (ImageButton) findViewById(R.id.HideAmountImgBtn);
        hideAmountImgBtn.setOnClickListener(this);
        findViewById(R.id.TransformImgBtn).setOnClickListener(this);

        findViewById(R.id.ReceiveLay).setOnClickListener(this);
        findViewById(R.id.AccountLay).setOnClickListener(this);
        findViewById(R.id.SendLay).setOnClickListener(this);

        smallAssetsImg = findViewById(R.id.SmallAssetsImg);
        smallAssetsTV = (TextView) findViewById(R.id.SmallAssetsTV);
        findViewById(R.id.HideSmallAssetsLay).setOnClickListener(this);

        btcLay = (RelativeLayout) findViewById(R.id.BtcLay);
        btcLay.setOnClickListener(this);
        btcNumTV = (TextView) findViewById(R.id.BtcNumTV);
        btcAmountTV = (TextView) findViewById(R.id.BtcAmountTV);

        usdtLay = (RelativeLayout) findViewById(R.id.UsdtLay);
        usdtLay.setOnClickListener(this);
        usdtNumTV = (TextView) findViewById(R.id.UsdtNumTV);
        usdtAmountTV = (TextView) findViewById(R.id.UsdtAmountTV);

        ethLay = (RelativeLayout) findViewById(R.id.EthLay);
        ethLay.setOnClickListener(this);
        ethNumTV = (TextView) findViewById(R.id.EthNumTV);
        ethAmountTV = (TextView) findViewById(R.id.EthAmountTV);

        trxLay = (RelativeLayout) findViewById(R.id.TrxLay);
        trxLay.setOnClickListener(this);
        trxNumTV = (TextView) findViewById(R.id.TrxNumTV);
        trxAmountTV = (TextView) findViewById(R.id.TrxAmountTV);

        ftcLay = (RelativeLayout) findViewById(R.id.FtcLay);
        ftcLay.setOnClickListener(this);
        ftcNumTV = (TextView) findViewById(R.id.FtcNumTV);
        ftcAmountTV = (TextView) findViewById(R.id.FtcAmountTV);
    }

    @Override
    public void onFragmentManagerBackStackChanged(){
        super.onFragmentManagerBackStackChanged();
        // Returning from a pushed page changes the back stack, and only a fragment that is really
        // on screen reloads.
        if (isTrueVisible())
            loadWalletAssets();
    }

    @Override
    protected void receiveBroadcastUserLogin(Context context, Intent intent) {
        super.receiveBroadcastUserLogin(context, intent);
        // The request is sent before the pay-password check, so balances load even if that check
        // fails; drawView here shows the cached maps until the replies arrive.
        loadWalletAssets();
        if (user.checkBindPayPwd(fragmentManager)) {//检测用户是否绑定支付密码
            drawView();
        }
    }

    //接收显示或隐藏金额的通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowAssetsEvent event) {
        // Only events addressed to "WalletIndex" cause a redraw; drawView rereads ShowAssets from
        // dbCache, so the sender only needs to have stored the new value.
        if (event.getPos().equals("WalletIndex")) {
            drawView();
        }
    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        // Stops the five-second loop so it does not keep running after the fragment is destroyed.
        myHandler.removeCallbacks(autoRunTask);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Recomputes the amount labels, icons and row visibility from walletAssetsArr, coldAssetsArr
     * and the two dbCache toggles. It sends no requests, so it can be called after any state
     * change.
     */
    public void drawView() {
        //法币符号
        String symbol = user.getSymbol();
        allBalancesSymbolTV.setText(symbol);
        walletBalancesSymbolTV.setText(symbol);
        tradeBalancesSymbolTV.setText(symbol);
        // Prefix for each coin's legal amount; for example, symbol "$" puts "≈$ " before the
        // formatted amount.
        String amountPrefix = "≈" + symbol + " ";

        // As in onActivityCreated, a missing "ShowAssets" value shows the amounts.
        String valueShowAssets = dbCache.get("ShowAssets");
        if (valueShowAssets != null)
            showAssets = dbCache.get("ShowAssets").equals("1");
        else
            showAssets = true;
        if (showAssets) {
            hideAmountImgBtn.setImageDrawable(myContext.getResources().getDrawable(R.mipmap.wallet_visible_icon));
        }
        else{
            hideAmountImgBtn.setImageDrawable(myContext.getResources().getDrawable(R.mipmap.wallet_invisible_icon));
        }
        // A missing value means small balances are shown.
        String valueHideSmallBalances = dbCache.get("HideSmallBalances");
        if (valueHideSmallBalances != null)
            hideSmallAssets = dbCache.get("HideSmallBalances").equals("1");
        else
            hideSmallAssets = false;
        if (hideSmallAssets) {
            smallAssetsImg.setBackgroundResource(R.mipmap.check_on);
        } else {
            smallAssetsImg.setBackgroundResource(R.drawable.shape_check);
        }

        // Any failure in this block, such as a coin key absent from walletAssetsArr before the
        // first wallet reply or a non-numeric Total, jumps to the empty catch. The amount labels
        // and row visibility then keep their previous state, while the symbols and icons above are
        // already updated.
        try {
            //显示btc余额数量
            String walletBtcNum = CoinUtil.getFormatUnit(new JSONObject(walletAssetsArr.getAsString("BTC")).getString("Total"), CoinUtil.getDecimals("BTC"));
            String btcLegalTotal = user.coinToLegal(walletBtcNum, "BTC");
            //显示usdt余额数量
            String  walletUsdtNum = CoinUtil.getFormatUnit(new JSONObject(walletAssetsArr.getAsString("USDT")).getString("Total"), CoinUtil.getDecimals("USDT"));
            String usdtLegalTotal = user.coinToLegal(walletUsdtNum, "USDT");
            String walletLegalTotal = BigDecimalUtil.add(btcLegalTotal, usdtLegalTotal, 2);
            //显示eth余额数量
            String walletEthNum = CoinUtil.getFormatUnit(new JSONObject(walletAssetsArr.getAsString("ETH")).getString("Total"), CoinUtil.getDecimals("ETH"));
            String ethLegalTotal = user.coinToLegal(walletEthNum, "ETH");
            walletLegalTotal = BigDecimalUtil.add(walletLegalTotal, ethLegalTotal, 2);
            //显示trx余额数量
            String walletTrxNum = CoinUtil.getFormatUnit(new JSONObject(walletAssetsArr.getAsString("TRX")).getString("Total"), CoinUtil.getDecimals("TRX"));
            String trxLegalTotal = user.coinToLegal(walletTrxNum, "TRX");
            walletLegalTotal = BigDecimalUtil.add(walletLegalTotal, trxLegalTotal, 2);
            //显示ftc余额数量
            String walletFtcNum = CoinUtil.getFormatUnit(new JSONObject(walletAssetsArr.getAsString("FTC")).getString("Total"), CoinUtil.getDecimals("FTC"));
            String ftcLegalTotal = user.coinToLegal(walletFtcNum, "FTC");
            walletLegalTotal = BigDecimalUtil.add(walletLegalTotal, ftcLegalTotal, 2);

            // Starts at "0" so that an empty coldAssetsArr yields a zero trade total.
            String coldLegalTotal = "0";
            for (Map.Entry<String, Object> entry : coldAssetsArr.valueSet()) {
                // The map key serves as the coin symbol for both decimals and conversion, so any
                // coin the cold reply returns is counted.
                String coldCoinNum = CoinUtil.getFormatUnit(new JSONObject(entry.getValue().toString()).getString("Total"), CoinUtil.getDecimals(entry.getKey()));
                String coldTempLegalTotal = user.coinToLegal(coldCoinNum, entry.getKey());
                coldLegalTotal = BigDecimalUtil.add(coldLegalTotal, coldTempLegalTotal,2);
            }

            //隐藏金额时全部显示为*号
            if (showAssets) {
                walletAmountTV.setText(myFunc.formatMoneyText(walletLegalTotal));
                tradeAmountTV.setText(myFunc.formatMoneyText(coldLegalTotal));
                // The header total is wallet plus trade, and it is computed only when it will be
                // shown.
                String allLegalTotal = BigDecimalUtil.add(walletLegalTotal, coldLegalTotal,2);
                allBalancesTV.setText(myFunc.formatMoneyText(allLegalTotal));

                //规定格式为四小数
                btcNumTV.setText(CoinUtil.getFormatTo4(walletBtcNum));
                btcAmountTV.setText(amountPrefix + myFunc.formatMoneyText(btcLegalTotal) );

                usdtNumTV.setText(CoinUtil.getFormatTo4(walletUsdtNum));
                usdtAmountTV.setText(amountPrefix + myFunc.formatMoneyText(usdtLegalTotal));

                ethNumTV.setText(CoinUtil.getFormatTo4(walletEthNum));
                ethAmountTV.setText(amountPrefix + myFunc.formatMoneyText(ethLegalTotal));

                trxNumTV.setText(CoinUtil.getFormatTo4(walletTrxNum));
                trxAmountTV.setText(amountPrefix + myFunc.formatMoneyText(trxLegalTotal));

                ftcNumTV.setText(CoinUtil.getFormatTo4(walletFtcNum));
                ftcAmountTV.setText(amountPrefix + myFunc.formatMoneyText(ftcLegalTotal));
            } else {
                // Masking replaces the text only, and the totals computed above are discarded.
                allBalancesTV.setText("******");
                walletAmountTV.setText("******");
                tradeAmountTV.setText("******");

                btcNumTV.setText("******");
                btcAmountTV.setText("******");
                usdtNumTV.setText("******");
                usdtAmountTV.setText("******");
                ethNumTV.setText("******");
                ethAmountTV.setText("******");
                trxNumTV.setText("******");
                trxAmountTV.setText("******");
                ftcNumTV.setText("******");
                ftcAmountTV.setText("******");
            }
            // 是否显示小额资产
            if (hideSmallAssets) {
                // Rows are judged on coin quantity, not legal value: 0.00005 BTC is hidden, while
                // 0.0001 stays visible because the test is strictly less than. This runs even when
                // amounts are masked.
                btcLay.setVisibility(Double.parseDouble(walletBtcNum) < 0.0001 ? View.GONE : View.VISIBLE);
                usdtLay.setVisibility(Double.parseDouble(walletUsdtNum) < 0.0001 ? View.GONE : View.VISIBLE);
                ethLay.setVisibility(Double.parseDouble(walletEthNum) < 0.0001 ? View.GONE : View.VISIBLE);
                trxLay.setVisibility(Double.parseDouble(walletTrxNum) < 0.0001 ? View.GONE : View.VISIBLE);
                ftcLay.setVisibility(Double.parseDouble(walletFtcNum) < 0.0001 ? View.GONE : View.VISIBLE);
            } else {
                btcLay.setVisibility(View.VISIBLE);
                usdtLay.setVisibility(View.VISIBLE);
                ethLay.setVisibility(View.VISIBLE);
                trxLay.setVisibility(View.VISIBLE);
                ftcLay.setVisibility(View.VISIBLE);
            }
        }catch (Exception e) {}
    }

    /**
     * The second argument matches the name of the callback method below, so the string and the
     * method name must stay in step.
     */
    public void loadWalletAssets() {
        try {
            if (user.isLogin()) {
                ContentValues requestDataDic = new ContentValues();
                requestDataDic.put("ScriptPath", "wallet_assets/all_balance");
                apiRequest.post(requestDataDic, "loadWalletAssetsCall");
            } else {
                // With no login no request is sent, so the spinner is closed here as failed.
                mRefreshLayout.finishRefresh(false);
            }
        } catch (Exception e) {
        }
    }

    public void loadWalletAssetsCall(final ContentValues requestDataDic, final String returnText) {
        // Handling is posted to myHandler, the handler that also runs autoRunTask, so map updates
        // and view changes are queued with it.
        myHandler.post(() -> {
            // Tracks whether the cold request was started; only in that case is closing the
            // spinner left to loadColdAssetsCall.
            boolean coldStarted = false;
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    final JSONObject json = new JSONObject(returnText);
                    if (json.has("Code")) {
                        switch (json.getInt("Code")) {
                            case 200:
                                // The wallet map is replaced before the cold request starts, so
                                // drawView in the cold callback sees both fresh maps.
                                walletAssetsArr = myFunc.jsonObjectToContentValues(json.getJSONObject("Data"));
                                loadColdAssets();
                                coldStarted = true;
                                break;
                            case 202:
                                // Code 202 clears the stored user and prompts a new login, and no
                                // redraw follows.
                                user.clearUserDic();
                                user.checkLogin(fragmentManager);
                                break;
                            default:
                                dropHUD.showFailText(json.getString("Msg"));
                                break;
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG,"run: ",e);
                }
            }
            // An empty body, bad JSON, a missing Code, 202 or an error code all end here, closing
            // the spinner as failed.
            if (!coldStarted)
                mRefreshLayout.finishRefresh(false);
        });
    }

    /**
     * Called only from a successful wallet reply, and drawView runs after this request's reply.
     */
    public void  loadColdAssets() {
        try {
            if (user.isLogin()) {
                ContentValues requestDataDic = new ContentValues();
                requestDataDic.put("ScriptPath", "cold_assets/all_balance");
                apiRequest.post(requestDataDic, "loadColdAssetsCall");
            }
        } catch (Exception e) {
        }
    }

    public void loadColdAssetsCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            try {
                if (!TextUtils.isEmpty(returnText)) {
                    final JSONObject json = new JSONObject(returnText);
                    if (json.has("Code")) {
                        switch (json.getInt("Code")) {
                            case 200:
                                // Replaced wholesale, so coins absent from the new reply drop out
                                // of the trade total.
                                coldAssetsArr = myFunc.jsonObjectToContentValues(json.getJSONObject("Data"));
                                //本地数据更新完后显示金额数据
                                drawView();
                                break;
                            case 202:
                                user.clearUserDic();
                                user.checkLogin(fragmentManager);
                                break;
                            default:
                                dropHUD.showFailText(json.getString("Msg"));
                                break;
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG,"run: ",e);
            } finally {
                // Once the cold request has run, the pull-to-refresh spinner is closed here, after
                // the cold response is handled, whatever its code or content.
                mRefreshLayout.finishRefresh(true);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            //扫一扫二维码按钮
            case R.id.ScanBtn:
                MyFragment scan = new Scan();
                startFragment(scan, null, 1, true);
                break;
            //币种明细界面
            case R.id.BtcLay:
                // Coin rows open a WebPage on the coin's list path, and push passes the name and
                // path through a Bundle.
                push("BTC", "list?Token=BTC");
                break;
            case R.id.UsdtLay:
                push("USDT", "list?Token=USDT");
                break;
            case R.id.EthLay:
                push("ETH", "list?Token=ETH");
                break;
            case R.id.TrxLay:
                push("TRX", "list?Token=TRX");
                break;
            case R.id.FtcLay:
                push("FTC", "list?Token=FTC");
                break;
            //隐藏金额按钮
            case R.id.HideAmountImgBtn:
                // The new state is written as "1" or "0", the form that onActivityCreated and
                // drawView read back.
                showAssets = !showAssets;
                dbCache.set("ShowAssets", showAssets ? "1" : "0");
                // Posted with a target other than "WalletIndex", so this fragment's own subscriber
                // ignores it, and the redraw here is done directly.
                EventBus.getDefault().post(new ShowAssetsEvent("TradeIndex_Web"));//通知交易页面同步显示状态
                drawView();
                break;
            //划转界面
            case R.id.TransformImgBtn:
                MyFragment move = new Move();
                startFragment(move);
                break;
            // 隐藏小额资产
            case R.id.HideSmallAssetsLay:
                // Persisted so the choice survives restarts, and drawView rereads it from dbCache.
                hideSmallAssets = !hideSmallAssets;
                dbCache.set("HideSmallBalances", hideSmallAssets ? "1" : "0");
                drawView();
                break;
            //查看账户明细
            case R.id.AccountLay:
                push(getString(R.string.trade_account_detail), "account");
                break;
            //收款按钮
            case R.id.ReceiveLay:
                Receive receive = new Receive();
                startFragment(receive);
                break;
            //发送按钮
            case R.id.SendLay:
                Send send = new Send();
                startFragment(send);
                break;
            default:
                break;
        }
    }

    /**
     * Passes pageName and pagePath under those keys to a new WebPage, opened with the same
     * arguments as the scan page.
     */
    public void push(String pageName, String pagePath) {
        // 用 Bundle 传参
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putString("pagePath", pagePath);

        MyFragment web = new WebPage();
        startFragment(web, bundle, 1, true);
    }

    /**
     * Reloads when more than 5000 ms have passed since lastRequestTime, then reposts itself. The
     * repost sits inside the try, so an exception thrown before it stops the loop.
     */
    public void autoRun5Second() {
        try {
            if (System.currentTimeMillis() - lastRequestTime > 5 * 1000)
                loadWalletAssets();
            myHandler.postDelayed(autoRunTask, 5 * 1000);
        } catch (Exception e) {
        }
    }
}
