/*
 * Lets the user pick at most three tickers to follow, from the TickerList string array passed in
 * the arguments. initData reads the saved picks as a JSON array under the dbCache key
 * "TradeIndex_Market". It then builds a Market per ticker and a ticker-to-followed map, and hands
 * both to SelectFollowCoinAdapter, which edits that map in place. The Done button reads the map
 * back, stores up to three checked tickers in TickerList order, and calls callback. The fragment
 * is registered on the default EventBus from initView until onDestroyView, so it can show a hint
 * when the adapter posts SelectTipEvent.
 */
package com.evrarel.boolwallet.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.trade.bean.Market;
import com.evrarel.boolwallet.trade.bean.SelectTipEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;

public class SelectFollowCoin extends MyFragment {
    private RecyclerView recyclerView;
    private SelectFollowCoinAdapter adapter;
    private EventBus event;
    /**
     * initData and rightBtnClickCall read this array directly, so the arguments are expected to
     * carry TickerList.
     */
    String[] tickerArr;

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.select_follow_coin, container, false);
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        this.setNavigationBackButton();
        this.setNavigationTitle(getString(R.string.trade_favorite));
        Button btn = (Button) this.findViewById(R.id.PageRightBtn);
        btn.setVisibility(View.VISIBLE);
        btn.setTextColor(getResources().getColor(R.color.greenColor));
        btn.setText(R.string.t_done);
        btn.setOnClickListener(view -> this.rightBtnClickCall());
        Bundle extras = getArguments();
        if (extras != null && extras.containsKey("TickerList")) {
            tickerArr = extras.getStringArray("TickerList");
        }
        // initView must run first, since initData uses recyclerView and event.
        this.initView();
        this.initData();
    }

    private void initView() {
        this.event = EventBus.getDefault();
        // Paired with the unregister in onDestroyView.
        this.event.register(this);
        this.recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
    }

    private void initData() {
        List<String> follows;
        try {
            // If the cached value is missing or fails to parse, the list is empty and no ticker
            // starts checked.
            String tmp = dbCache.get("TradeIndex_Market");
            if(tmp!=null){
                follows = myFunc.jsonArrToList(new JSONArray(tmp));
            }else{
                follows = new ArrayList<>();
            }
        } catch (Exception e) {
            follows = new ArrayList<>();
        }
        HashMap<String, Boolean> followMap = new HashMap<>();

        ArrayList<Market> markets = new ArrayList<>();
        // Each Market's id is its array index. For example, tickers ["BTC-USDT","ETH-USDT"] with
        // saved ["ETH-USDT"] give the map {BTC-USDT=false, ETH-USDT=true}.
        for (int i = 0; i < tickerArr.length; i++) {
            Market market = new Market();
            market.setId(i);
            market.setName(tickerArr[i]);
            market.setIcon(getIcon(tickerArr[i]));
            markets.add(market);

            followMap.put(tickerArr[i], follows.contains(tickerArr[i]));
        }

        adapter = new SelectFollowCoinAdapter(markets, event);
        // This replaces the all-false map built in the adapter's constructor. The adapter then
        // mutates this same object.
        adapter.setMap(followMap);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(this.adapter);
        //设置布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this.myContext));
    }

    /**
     * Runs on the main thread because it shows a hint on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SelectTipEvent ev) {
        dropHUD.showHintSHORT(getString(R.string.trade_favorite_tips));
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.event.unregister(this);
    }


    public void rightBtnClickCall() {
        HashMap<String, Boolean> map = this.adapter.getMap();

        List<String> selected = new ArrayList<>();
        int index = 0;
        for (String key : tickerArr) {
            // The index cap keeps at most three tickers, taken in tickerArr order. Saved tickers
            // that are not in tickerArr are dropped on save.
            if (map.get(key) && index < 3) {
                selected.add(key);
                index++;
            }
        }

        // Overwrites the whole saved list with the new picks.
        dbCache.set("TradeIndex_Market", myFunc.listToJSONArr(selected).toString());
        this.callback("" );
    }

    /**
     * Builds "co_" plus the lowercased part before the first "-", so "ETH-USDT" looks up mipmap
     * co_eth. The else branch is reached only when split returns an empty array, which happens
     * when the ticker is made only of dashes, since split drops trailing empty strings.
     */
    public int getIcon(String ticker) {
        String[] coins = ticker.split("-");
        if (coins.length > 0) {
            String coinIcoName = "co_" + coins[0].toLowerCase();
            return myFunc.getResID(myContext, "mipmap", coinIcoName);
        } else return 0;
    }
}
