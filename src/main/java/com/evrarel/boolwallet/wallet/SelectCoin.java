/*
 * Shows a list of coins chosen by the "Type" argument and returns the tapped CoinClass to the
 * caller through callback. The type is read and dataList created only on first start. Every
 * onActivityCreated runs drawView, which refills that same list and wraps it in a new adapter.
 */
package com.evrarel.boolwallet.wallet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.ui.view.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class SelectCoin extends MyFragment {

    /**
     * A missing or unknown Type leaves the list empty, since drawView's default case adds nothing.
     */
    String type = "";

    List<CoinClass> dataList;

    LinearLayout layout_empty;
    SelectCoinAdapter adapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.select_coin, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // On later starts type and dataList keep their values; drawView clears before refilling,
        // so entries never pile up.
        if (isFirstStart) {
            // 初始化
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("Type")) {
                type = bundle.getString("Type");
            }
            // 列表
            dataList = new ArrayList<>();
        }
        setNavigationTitle(getString(R.string.wallet_select_coin));
        setNavigationBackButton();

        drawView();
    }


    private void drawView() {
        dataList.clear();
        // Receive and Send list the same six coins. Move lists four, starting with coinUSDT
        // instead of the two USDT variants, and Send_Inner is Move plus coinFTC_TRC10. The
        // insertion order is the order shown on screen.
        switch (type) {
            case "Receive":
                // 按顺序
                dataList.add(myFunc.coinUSDT_TRC20());
                dataList.add(myFunc.coinUSDT_ERC20());
                dataList.add(myFunc.coinBTC());
                dataList.add(myFunc.coinETH());
                dataList.add(myFunc.coinTRX());
                dataList.add(myFunc.coinFTC_TRC10());
                break;
            case "Send":
                // 按顺序
                dataList.add(myFunc.coinUSDT_TRC20());
                dataList.add(myFunc.coinUSDT_ERC20());
                dataList.add(myFunc.coinBTC());
                dataList.add(myFunc.coinETH());
                dataList.add(myFunc.coinTRX());
                dataList.add(myFunc.coinFTC_TRC10());
                break;
            case "Move":
                // 按顺序
                dataList.add(myFunc.coinUSDT());
                dataList.add(myFunc.coinBTC());
                dataList.add(myFunc.coinETH());
                dataList.add(myFunc.coinTRX());
                break;
            case "Send_Inner":
                // 按顺序
                dataList.add(myFunc.coinUSDT());
                dataList.add(myFunc.coinBTC());
                dataList.add(myFunc.coinETH());
                dataList.add(myFunc.coinTRX());
                dataList.add(myFunc.coinFTC_TRC10());
                break;
            default:
                break;
        }


        // A new adapter is built on each call, but it wraps the same dataList instance.
        WrapRecyclerView recyclerView = findViewById(R.id.AddrRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(myContext));
        recyclerView.setAdapter(adapter = new SelectCoinAdapter(dataList));
        // The rows take their taps themselves (SelectCoinAdapter), so the listener goes to the adapter.
        adapter.setOnItemClickListener((holder, position) -> {
            // Reads the coin back from the adapter's list at the tapped row position, which
            // matches dataList's order.
            callback(adapter.getList().get(position));
        });

        layout_empty = findViewById(R.id.layout_empty);
    }


}
