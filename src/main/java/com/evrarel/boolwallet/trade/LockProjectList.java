/*
 * Shows a paged list of lock projects in statuses 0, 1 and 2, with pull-to-refresh and loading of
 * the next page when the list is scrolled to its end. loadProject posts a search for one page, and
 * loadProjectCall either replaces the list for page 1 or merges later pages through the adapter,
 * then redraws. dataList is shared with the adapter. The showAssets flag, read from dbCache, is
 * pushed to the adapter after each load and when the back stack changes. Tapping a row opens
 * LockProject for that row's ID.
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

public class LockProjectList extends MyFragment {

    static final String TAG = "LockProjectList";

    PullRefreshView pullRefreshView = null;
    private List<ContentValues> dataList = null;
    private LockProjectListAdapter adapter = null;
    /**
     * Whether the adapter shows asset figures; true when the ShowAssets cache entry equals "1".
     */
    Boolean showAssets;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lock_project_list, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and adapter are created only when isFirstStart holds, so the same dataList
        // object stays bound to the adapter.
        if (isFirstStart) {
            dataList = new ArrayList<>();
            adapter = new LockProjectListAdapter(myContext, dataList);
            showAssets = true;
        }

        /** 取得資料同步狀態 */
        if (dbCache.get("ShowAssets") != null) {
            // The cached flag overrides the default true only when the entry is present.
            showAssets = dbCache.get("ShowAssets").equals("1");
        }

        initView();
    }

    @Override
    public void onFragmentManagerBackStackChanged() {
        super.onFragmentManagerBackStackChanged();
        /** Assets page start */
        if (isTrueVisible() && (dataList.size() > 0)) {
            adapter.setShowAssets(showAssets);
            adapter.notifyDataSetChanged();
        }
        /** Assets page end */
    }

    public void initView() {
        /** initNavigation begin */
        setNavigationTitle(getString(R.string.lock_project));
        setNavigationBackButton();
        /** initNavigation end */
//===================================pullRefreshView========================================
        pullRefreshView = findViewById(R.id.PullRefreshView);
        ListView listView = pullRefreshView.findViewById(R.id.ListView);
        listView.setAdapter(adapter);

        /** listView Bottom scroll */
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // The next page loads once the last row is visible and more than one row exists;
                // the adapter decides whether a further page exists.
                if ((totalItemCount > 1) && ((firstVisibleItem + visibleItemCount) >= totalItemCount)) {
                    if (adapter.hasNextPage()) {
                        loadNextPage();
                    }
                }
            }
        });

        /** listView click */
        listView.setOnItemClickListener((arg0, arg1, arg2, arg3) -> {
            ContentValues contentValues = adapter.getItem(arg2);
            if (contentValues != null) {
                Bundle newIntent = new Bundle();
                // The row's ID becomes ProjectID, which LockProject reads in onActivityCreated.
                newIntent.putInt("ProjectID", contentValues.getAsInteger("ID"));
                startFragment(new LockProject(), newIntent, 1, true);
            }
        });

        /** pullRefreshView */
        pullRefreshView.setRefreshListener(pullRefreshViewIn -> myHandler.postDelayed(this::refreshProject, 200));

        myHandler.postDelayed(() -> {
            loadProject(1);
        }, 500);
    }

    public void initStatisticsView() {
        try {
            //==============================================================================================================
            /** 取得資料同步狀態 */
            if (dbCache.get("ShowAssets") != null) {
                // Unlike onActivityCreated, a missing cache entry sets the flag to false here.
                showAssets = dbCache.get("ShowAssets").equals("1");
            } else {
                showAssets = false;
            }
        } catch (Exception catchE) {
        }
    }

    /** refresh */
    public void refreshProject() {
        try {
            // Without internet the refresh spinner is closed at once and nothing is requested.
            if (!myFunc.isEnableInternet(myContext)) {
                ToastUtils.showShort(R.string.t_network_no_fail);
                if (pullRefreshView != null) {
                    pullRefreshView.finishRefresh();
                }
                return;
            }

            loadProject(1);
        } catch (Exception catchE) {
        }
    }

    /** next page */
    public void loadNextPage() {
        try {
            if (adapter.hasNextPage()) {
                // getNextPage supplies the page number for the request.
                loadProject(adapter.getNextPage());
            }
        } catch (Exception catchE) {
        }
    }

    public void loadProject(int nextPage) {
        //POST
        loadingAnimationView.startAnimation();

        ContentValues contentValues = new ContentValues();
        contentValues.put("ScriptPath", "cold_lock/project_search");
        contentValues.put("Page", nextPage);
        contentValues.put("PageSize", 10);
        // Ten projects per page, limited to statuses 0, 1 and 2.
        contentValues.put("InStatus", "0,1,2");

        apiRequest.post(contentValues, "loadProjectCall");
    }

    public void loadProjectCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            try {
                if (!TextUtils.isEmpty(returnText)) {
                    JSONObject resultObj = new JSONObject(returnText);
                    if (resultObj.has("Code")) {
                        if (resultObj.getInt("Code") == 200) {
                            JSONObject dataObj = myFunc.getJsonObject(resultObj, "Data");
                            adapter.pageArr = myFunc.jsonObjectToContentValues(dataObj.getJSONObject("ResultPage"));

                            JSONArray tickArr = dataObj.getJSONArray("Results");

                            // Page 1 replaces all rows, which is how pull-to-refresh drops stale
                            // projects; rows from later pages are passed one by one to
                            // adapter.checkAndWriteToArr with dataList.
                            if (adapter.getThisPage() == 1) {
                                /** 第一頁，清空舊資料 */
                                dataList.clear();

                                for (int i = 0; i < tickArr.length(); i++) {
                                    dataList.add(myFunc.jsonObjectToContentValues(tickArr.getJSONObject(i)));
                                }
                            } else {
                                for (int i = 0; i < tickArr.length(); i++) {
                                    adapter.checkAndWriteToArr(dataList, myFunc.jsonObjectToContentValues(tickArr.getJSONObject(i)));
                                }
                            }

                            // setShowAssets is applied before notifyDataSetChanged so the redraw
                            // uses the current flag.
                            adapter.setList(dataList);
                            adapter.setShowAssets(showAssets);
                            adapter.notifyDataSetChanged();
                        } else if (resultObj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(resultObj.getString("Msg"));
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.t_network_fail);
                }
            } catch (Exception catchE) {
                Log.e(TAG, "loadProjectCall: ", catchE);
            } finally {
                // Both the pull spinner and the animation close for every outcome, including
                // failures and empty replies.
                pullRefreshView.finishRefresh();
                loadingAnimationView.stopAnimation();
            }
        });
    }

}
