/*
 * Shows a paged, pull-to-refresh list of records from the cold_lock/record_search endpoint, and
 * opens LockRecordDetail when a row is tapped. initView wires up the list and schedules the first
 * load. loadRecord sends the request, and loadRecordCall handles the reply: it fills or extends
 * dataList, then redraws the adapter. Scrolling to the bottom asks the adapter for its next page,
 * and pull-to-refresh reloads page one. The showAssets flag, read from the "ShowAssets" cache key,
 * decides whether the adapter masks amounts.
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
import android.widget.ListView;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myview.PullRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LockHistoryList extends MyFragment {
    final static String TAG = "LockHistoryList";

    PullRefreshView pullRefreshView = null;
    private List<ContentValues> dataList = null;
    private LockHistoryListAdapter adapter = null;

    /**
     * Boxed flag that is handed to the adapter on every redraw.
     */
    Boolean showAssets;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.lock_history_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The list and adapter are created only on the first start. On a later activity creation,
        // the rows already loaded are kept and reattached by initView.
        if(isFirstStart){
            dataList = new ArrayList<>();
            adapter = new LockHistoryListAdapter(myContext, dataList);
            showAssets = true;
        }


        // A cached "1" shows amounts and any other cached value hides them. With no cached value,
        // the previous flag stays, which is true on first start.
        if(dbCache.get("ShowAssets")!=null) {
            showAssets = dbCache.get("ShowAssets").equals("1");
        }

        initView();
    }


    @Override
    public void onFragmentManagerBackStackChanged() {
        super.onFragmentManagerBackStackChanged();

        // On returning to this fragment, a non-empty list is redrawn with the current flag. The
        // flag itself is not reread from the cache here.
        if(isTrueVisible()){
            if(dataList.size()>0){
                adapter.setShowAssets(showAssets);
                adapter.notifyDataSetChanged();
            }
        }
    }

    public void initView() {

        setNavigationTitle(getString(R.string.lock_history));
        setNavigationBackButton();

        pullRefreshView = (PullRefreshView) findViewById(R.id.PullRefreshView);
        ListView lv = (ListView) pullRefreshView.findViewById(R.id.ListView);

        lv.setAdapter(adapter);

        lv.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                //判断滚动到底部
                if (totalItemCount > 1 && (firstVisibleItem + visibleItemCount >= totalItemCount)) {
                    // This point is reached only when there is more than one item and the last
                    // visible row reaches the end. For example, firstVisibleItem 5 plus
                    // visibleItemCount 6 against totalItemCount 11 gives 11 >= 11.
                    if (adapter.hasNextPage()) {
                        loadNextPage();
                    }
                }
            }
        });

        lv.setOnItemClickListener((parent, view, position, id) -> {
            // A null item is ignored; otherwise the row's ID is passed to the detail fragment as
            // RecordID.
            ContentValues celValue = adapter.getItem(position);
            if (celValue != null) {
                Bundle bundle = new Bundle();
                bundle.putString("RecordID", celValue.getAsString("ID"));
                startFragment(new LockRecordDetail(), bundle);
            }
        });
        // Pull-to-refresh waits 200 ms before calling refreshRecord, and page one is first
        // requested 500 ms after setup.
        pullRefreshView.setRefreshListener(pullToRefreshView -> myHandler.postDelayed(this::refreshRecord, 200));
        myHandler.postDelayed(() -> loadRecord(1), 500);
    }


    /**
     * Unlike onActivityCreated, a missing cache value here turns amounts off rather than keeping
     * the previous flag.
     */
    public void initStatisticsView() {
        try {


            if (dbCache.get("ShowAssets") != null) {
                showAssets = dbCache.get("ShowAssets").equals("1");
            } else {
                showAssets = false;
            }


        } catch (Exception e) {

        }
    }




    public void refreshRecord() {
        try {
            // With no connection, no request is sent. The pull indicator is stopped here because
            // loadRecordCall, which normally stops it, will not run.
            if (!myFunc.isEnableInternet(myContext)) {
                ToastUtils.showShort(R.string.t_network_no_fail);
                if(pullRefreshView!=null) {
                    pullRefreshView.finishRefresh();
                }
                return;
            }

            loadRecord(1);

        } catch (Exception e) {

        }
    }


    public void loadNextPage() {
        try {
            if (adapter.hasNextPage()) {
                loadRecord(adapter.getNextPage());
            }
        } catch (Exception e) {
        }
    }


    public void loadRecord(int page) {
        loadingAnimationView.startAnimation();

        ContentValues params = new ContentValues();
        params.put("ScriptPath", "cold_lock/record_search");
        params.put("Page", page);
        params.put("Status", "3");
        params.put("PageSize", 10);
        // The query fixes status "3" and ten rows per page. The string passed to post matches the
        // name of the handler method loadRecordCall.
        apiRequest.post(params, "loadRecordCall");

    }


    public void loadRecordCall(final ContentValues requestDataDic, final String returnText) {
        // Parsing and adapter updates run on myHandler's thread rather than the caller's.
        myHandler.post(() -> {
            try {
                // An empty reply is treated as a network failure. A reply without Code shows
                // nothing, but still ends the refresh.
                if (!TextUtils.isEmpty(returnText)) {
                    JSONObject json = new JSONObject(returnText);

                    if (json.has("Code")) {

                        if (json.getInt("Code") == 200) {
                            JSONObject tmpDic = myFunc.getJsonObject(json, "Data");

                            // The paging data is stored before getThisPage is read, so the page
                            // test below uses this response's ResultPage.
                            adapter.pageArr = myFunc.jsonObjectToContentValues(tmpDic.getJSONObject("ResultPage"));
                            JSONArray tmpArr = tmpDic.getJSONArray("Results");

                            // Page one replaces every row, so a refresh drops stale records. Later
                            // pages pass each row through checkAndWriteToArr.
                            if (adapter.getThisPage() == 1) {
                                dataList.clear();
                                for (int i = 0; i < tmpArr.length(); i++) {
                                    dataList.add(myFunc.jsonObjectToContentValues(tmpArr.getJSONObject(i)));
                                }
                            } else {
                                for (int i = 0; i < tmpArr.length(); i++) {
                                    ContentValues celValue = myFunc.jsonObjectToContentValues(tmpArr.getJSONObject(i));
                                    adapter.checkAndWriteToArr(dataList, celValue);
                                }
                            }

                            adapter.setList(dataList);
                            adapter.setShowAssets(showAssets);
                            adapter.notifyDataSetChanged();

                        } else if (json.getInt("Code") == 202) {

                            // Code 202 clears the stored user data and starts the login check; any
                            // other code shows the server's Msg text.
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(json.getString("Msg"));
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.t_network_fail);
                }

            } catch (Exception e) {
                Log.e(TAG, "loadRecordCall: ", e);
            } finally {
                // This runs for every outcome, including a parse exception, so neither the pull
                // indicator nor the loading animation is left running.
                pullRefreshView.finishRefresh();
                loadingAnimationView.stopAnimation();
            }
        });
    }


}
