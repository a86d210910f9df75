/*
 * Lists the user's lock records with status 1 or 2, ten per page, below three totals: the amount
 * still locked, total profit and yesterday's profit. Each total is summed over coins after
 * conversion to the user's legal currency. onActivityCreated builds the list and adapter once,
 * rebinds views through initView and requests cold_lock/lock_statistics; initView also schedules
 * the first record page. loadRecordCall replaces dataList on page 1 and merges later pages into
 * it, and both scrolling to the bottom and pull-to-refresh request pages. The showAssets flag,
 * cached in dbCache under ShowAssets as 1 or 0, decides whether the totals and the adapter show
 * amounts or hide them.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myview.PullRefreshView;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.utils.CoinUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockRecordList extends MyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lock_record_list, container, false);
    }

    //view
    PullRefreshView pullRefreshView = null;
    //data
    static final String TAG = "LockRecordList";
    /**
     * Shared with the adapter as its backing list. loadRecordCall fills it and then passes it to
     * setList.
     */
    private List<ContentValues> dataList = null;
    private LockRecordListAdapter adapter = null;
    Boolean showAssets;
    String legalUnit;
    /**
     * These three maps hold amounts keyed by coin name, as the statistics reply sends them.
     * initStatisticsView converts and sums each one.
     */
    ContentValues lockingAmountValues;
    ContentValues totalLockProfitValues;
    ContentValues lockProfitValues;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list, adapter and maps are created only on the first start, so a rebuilt view reuses
        // data already loaded. showAssets starts as true, and the cached value below overrides it.
        if (isFirstStart) {
            dataList = new ArrayList<>();
            adapter = new LockRecordListAdapter(myContext, dataList);

            lockingAmountValues = new ContentValues();
            totalLockProfitValues = new ContentValues();
            lockProfitValues = new ContentValues();

            showAssets = true;

        }

        //从缓存读取是否显示资产的设置
        if (dbCache.get("ShowAssets") != null)
            showAssets = dbCache.get("ShowAssets").equals("1") ? true : false;

        initView();

        loadStatistics();
    }

    @Override
    public void onFragmentManagerBackStackChanged() {
        super.onFragmentManagerBackStackChanged();

        // When isTrueVisible reports true, for example after returning from a pushed page, a
        // non-empty list is redrawn with the current showAssets flag.
        if (super.isTrueVisible()) {
            //刷新界面数据
            if (dataList.size() > 0) {
                adapter.setShowAssets(showAssets);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void initView() {
        setNavigationTitle(getString(R.string.lock_project_my));
        setNavigationBackButton();

        //右侧
        ImageView pageRightImgBtn = (ImageView) findViewById(R.id.PageRightImgBtn);
        pageRightImgBtn.setImageResource(R.mipmap.lock_history);
        pageRightImgBtn.setVisibility(View.VISIBLE);
        pageRightImgBtn.setOnClickListener((v) -> {
            startFragment(new LockHistoryList());
        });

        //获取设置的法币单位
        legalUnit = user.getLegalUnit();
        ((TextView)findViewById(R.id.LockingAmountLab)).setText(getString(R.string.lock_totalAmount_converted, legalUnit));
        ((TextView)findViewById(R.id.TotalProfitLab)).setText(getString(R.string.lock_profit_converted, legalUnit));
        ((TextView)findViewById(R.id.YesterdayProfitLab)).setText(getString(R.string.lock_yesterdayProfit_converted, legalUnit));

        hideAmountImgBtn = (ImageButton) findViewById(R.id.HideAmountImgBtn);
        // The click flips the flag, saves it as 1 or 0, then redraws the totals and the rows.
        // initStatisticsView rereads the saved value, so the save has to come before that call.
        hideAmountImgBtn.setOnClickListener((v) -> {
            showAssets = !showAssets;
            dbCache.set("ShowAssets", showAssets ? "1" : "0");

            initStatisticsView();
            adapter.setShowAssets(showAssets);
            adapter.notifyDataSetChanged();
        });

        if(showAssets) {
            hideAmountImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.wallet_visible_icon));
        } else {
            hideAmountImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.wallet_invisible_icon));
        }

        //容器
        pullRefreshView = (PullRefreshView) findViewById(R.id.PullRefreshView);

        ListView listView = pullRefreshView.findViewById(R.id.ListView);
        listView.setAdapter(adapter);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() { //设置ListView的滚动事件
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            // Paging starts when the last item is on screen, there is more than one item and the
            // adapter reports a next page. For example, with 10 items, first visible 6 and 4
            // visible, 6 + 4 >= 10 calls loadNextPage.
            @Override
            public void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                //如果拉到最底部, 查看是有下一页, 若有, 则加载更多
                if (totalItemCount > 1 && (firstVisibleItem + visibleItemCount) >= totalItemCount && adapter.hasNextPage()) {
                    loadNextPage();
                }
            }
        });
        //列表点击项
        listView.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {

            // arg2 is the clicked position. The row's ID is passed under RecordID, the key
            // LockRecordDetail reads.
            ContentValues rowValue = adapter.getItem(arg2);
            if (rowValue != null) {
                Bundle arguments = new Bundle();
                arguments.putString("RecordID", rowValue.getAsString("ID"));
                startFragment(new LockRecordDetail(), arguments);
            }
        });

        //下拉刷新
        pullRefreshView.setRefreshListener((pullToRefreshView) -> {

            // The refresh runs 200 ms after the pull.
            myHandler.postDelayed(() -> {
                refreshRecord();
            }, 200);

        });

        //首次查询，延迟执行
        myHandler.postDelayed(() -> {
            // No loading animation is started for this request. loadRecordCall's finally still
            // stops the one started by loadStatistics.
            loadRecord(1);
        }, 500);
    }

    ImageButton hideAmountImgBtn;

    public void initStatisticsView() {

        // An exception partway, such as a missing view, leaves the remaining totals as they were.
        try {
            // As in onActivityCreated, a missing cache entry here means shown.
            if (dbCache.get("ShowAssets") != null) {
                showAssets = dbCache.get("ShowAssets").equals("1") ? true : false;
            } else {
                showAssets = true;
            }


            if (showAssets) {
                hideAmountImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.wallet_visible_icon));

                // Each entry pairs a coin name with its amount. The amount is trimmed to that
                // coin's decimals, converted to the legal currency and added at 2 decimals. For
                // example, two coins converting to 10.50 and 3.25 give 13.75.
                Set<Map.Entry<String, Object>> set_LockingAmount = lockingAmountValues.valueSet();
                Iterator<Map.Entry<String, Object>> valueIterator = set_LockingAmount.iterator();

                String sumAmount = "0";
                while (valueIterator.hasNext()) {
                    Map.Entry<String,Object> next = valueIterator.next();
                    //保持小数位
                    String amount = CoinUtil.toAmountMaxByCoin(next.getValue().toString(), next.getKey());
                    //转换为法币
                    String convertedAmount = user.coinToLegal(amount, next.getKey());
                    //累加
                    sumAmount = BigDecimalUtil.add(sumAmount, convertedAmount, 2);
                }
                ((TextView)findViewById(R.id.SumLockingAmountTV)).setText(myFunc.formatMoneyText(sumAmount));

                Set<Map.Entry<String, Object>> set_TotalLockProfit = totalLockProfitValues.valueSet();
                Iterator<Map.Entry<String, Object>> totalLockProfitIterator = set_TotalLockProfit.iterator();

                String sumTotalLockProfit = "0";
                while (totalLockProfitIterator.hasNext()) {
                    Map.Entry<String,Object> next = totalLockProfitIterator.next();
                    //保持小数位
                    String amount = CoinUtil.toAmountMaxByCoin(next.getValue().toString(), next.getKey());
                    //转换为法币
                    String convertedAmount = user.coinToLegal(amount, next.getKey());
                    //累加
                    sumTotalLockProfit = BigDecimalUtil.add(sumTotalLockProfit, convertedAmount, 2);
                }
                ((TextView)findViewById(R.id.SumTotalLockProfitTV)).setText(myFunc.formatMoneyText(sumTotalLockProfit));

                // Same per-coin sum as above, for yesterday's profit, shown with a leading plus
                // sign.
                String sumYesterdayLockProfit = "0";
                for (Map.Entry<String,Object> entry : lockProfitValues.valueSet()) {
                    //保持小数位
                    String amount = CoinUtil.toAmountMaxByCoin(entry.getValue().toString(), entry.getKey());
                    //转换为法币
                    String convertedAmount = user.coinToLegal(amount, entry.getKey());
                    //累加
                    sumYesterdayLockProfit = BigDecimalUtil.add(sumYesterdayLockProfit, convertedAmount, 2);
                }
                ((TextView)findViewById(R.id.SumYesterdayLockProfitTV)).setText("+ " + myFunc.formatMoneyText(sumYesterdayLockProfit));

            } else {
                // When hidden, all three totals show six asterisks in place of amounts.
                hideAmountImgBtn.setImageDrawable(getResources().getDrawable(R.mipmap.wallet_invisible_icon));

                ((TextView)findViewById(R.id.SumLockingAmountTV)).setText("******");
                ((TextView)findViewById(R.id.SumTotalLockProfitTV)).setText("******");
                ((TextView)findViewById(R.id.SumYesterdayLockProfitTV)).setText("******");
            }
        } catch (Exception ex) {
        }
    }

    public void refreshRecord(){
        try {
            // With no connection, the pull spinner is stopped here, because no reply will arrive
            // to stop it.
            if (!myFunc.isEnableInternet(myContext)) { //检测网络是否正常
                ToastUtils.showShort(R.string.t_network_no_fail);

                if (pullRefreshView != null) {
                    pullRefreshView.finishRefresh();
                }
                return;
            }

            loadRecord(1);
        } catch (Exception ex) { }
    }
    public void loadNextPage(){
        try {
            // getNextPage supplies the page number. Nothing is sent when the adapter reports no
            // further page.
            if (adapter.hasNextPage()) {
                loadRecord(adapter.getNextPage());
            }
        } catch (Exception ex) { }
    }

    private void loadStatistics() {

        // loadStatisticsCall does not stop this animation; the finally block of loadRecordCall
        // does.
        loadingAnimationView.startAnimation();

        ContentValues valuesPar = new ContentValues();
        valuesPar.put("ScriptPath", "cold_lock/lock_statistics");
        apiRequest.post(valuesPar, "loadStatisticsCall");
    }

    public void loadStatisticsCall(final ContentValues requestDataDic, final String returnText) {

        myHandler.post(() -> {
            try {

                if (!TextUtils.isEmpty(returnText)) {

                    JSONObject jsonReturn = new JSONObject(returnText);
                    if (jsonReturn.has("Code")) {
                        if (jsonReturn.getInt("Code") == 200) {

                            JSONObject dataDic = myFunc.getJsonObject(jsonReturn, "Data");

                            JSONObject lockStatistics = dataDic.getJSONObject("LockStatistics");

                            // Each of the three statistics objects becomes a new coin-to-amount
                            // map, replacing the old one, before initStatisticsView redraws.
                            lockingAmountValues = myFunc.jsonObjectToContentValues(lockStatistics.getJSONObject("SumLockingAmount"));
                            totalLockProfitValues = myFunc.jsonObjectToContentValues(lockStatistics.getJSONObject("SumTotalLockProfit"));
                            lockProfitValues = myFunc.jsonObjectToContentValues(lockStatistics.getJSONObject("SumYesterdayLockProfit"));

                            initStatisticsView();

                        } else if (jsonReturn.getInt("Code") == 202) {

                            user.clearUserDic();
                            user.checkLogin(fragmentManager);

                        } else {
                            dropHUD.showFailText(jsonReturn.getString("Msg"));
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.t_network_fail);
                }
            } catch (Exception ex) {
                Log.e(TAG, "loadRecordCall: ", ex);
            } finally {
                // The pull spinner is stopped whatever the outcome, including a parse failure.
                pullRefreshView.finishRefresh(); //结束刷新
            }
        });
    }


    public void loadRecord(int page) {
        ContentValues valuesPar = new ContentValues();
        valuesPar.put("ScriptPath", "cold_lock/record_search");
        valuesPar.put("Page", page);
        // InStatus limits the search to records in status 1 or 2.
        valuesPar.put("InStatus", "1,2");

        valuesPar.put("PageSize", 10);

        apiRequest.post(valuesPar, "loadRecordCall");
    }

    public void loadRecordCall(final ContentValues requestDataDic, final String returnText) {

        myHandler.post(() -> {
            try {

                if (!TextUtils.isEmpty(returnText)) {

                    JSONObject jsonReturn = new JSONObject(returnText);
                    if (jsonReturn.has("Code")) {
                        if (jsonReturn.getInt("Code") == 200) {

                            JSONObject dataDic = myFunc.getJsonObject(jsonReturn, "Data");

                            // The page info from ResultPage is stored on the adapter first.
                            // getThisPage then picks the branch: page 1 clears and refills
                            // dataList, and later pages go through checkAndWriteToArr one row at a
                            // time.
                            adapter.pageArr = myFunc.jsonObjectToContentValues(dataDic.getJSONObject("ResultPage"));

                            JSONArray arr = dataDic.getJSONArray("Results");
                            if (adapter.getThisPage() == 1) {
                                dataList.clear();
                                for (int i = 0; i < arr.length(); i++)
                                    dataList.add(myFunc.jsonObjectToContentValues(arr.getJSONObject(i)));
                            } else {
                                for (int i = 0; i < arr.length(); i++)
                                    adapter.checkAndWriteToArr(dataList, myFunc.jsonObjectToContentValues(arr.getJSONObject(i)));
                            }
                            // The rows are redrawn with the merged list and the current showAssets
                            // flag.
                            adapter.setList(dataList);
                            adapter.setShowAssets(showAssets);
                            adapter.notifyDataSetChanged();

                        } else if (jsonReturn.getInt("Code") == 202) {

                            user.clearUserDic();
                            user.checkLogin(fragmentManager);

                        } else {
                            dropHUD.showFailText(jsonReturn.getString("Msg"));
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.t_network_fail);
                }
            } catch (Exception ex) {
                Log.e(TAG, "loadRecordCall: ", ex);
            } finally {
                // Both the loading animation and the pull spinner stop whatever the outcome.
                loadingAnimationView.stopAnimation();

                pullRefreshView.finishRefresh(); //结束刷新
            }
        });
    }
}
