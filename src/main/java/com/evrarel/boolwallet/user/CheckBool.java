/*
 * Shows the custom ID state of the logged-in account and lets the user refresh a set of candidate
 * IDs within a daily limit, then apply one of them. loadData posts a request whose reply lands in
 * loadDataCall, which stores the returned values in rowValue and calls drawMainView; refreshData
 * and updateData follow the same post-and-callback path. rowValue is the shared state:
 * drawMainView and the refresh dialog both read it, and each successful reply replaces it. Code
 * 202 replies clear the stored user and call checkLogin, and other non-200 codes show the server's
 * Msg.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.dialog.CommonDialog;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CheckBool extends MyFragment {
    static final String TAG = "CheckBool";

    RecyclerView recyclerView;
    TextView boolIDTV;
    TextView button;

    CheckBoolAdapter adapter;
    /**
     * Latest server values for the screen. It is null until the first successful load, and
     * drawMainView does nothing while it is null.
     */
    ContentValues rowValue = null;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.check_boolid, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        initView();
        loadData(true);
    }

    public void initView() {
        setNavigationTitle(getString(R.string.vip_center_id));
        setNavigationBackButton();

        adapter = new CheckBoolAdapter(myContext);

        // Tapping a candidate asks for confirmation with the ID as the dialog title; only the
        // right button sends it through updateData.
        adapter.setOnItemClickListener(boolID -> {
            new CommonDialog.Builder(myContext)
                    .setTitle(boolID)
                    .setLeftText(getString(R.string.t_cancel))
                    .setRightText(getString(R.string.vip_id_update_confirm))
                    .setListener(buttonPos -> {
                        if (buttonPos == CommonDialog.CLICK_POS_RIGHT) {
                            updateData(boolID);
                        }
                    }).show();
        });

        recyclerView = (RecyclerView) findViewById(R.id.recyclerView);
        // Three fixed columns; CheckBoolAdapter pads positions 0 to 2, which form the top row of
        // this grid.
        GridLayoutManager manager = new GridLayoutManager(myContext, 3, GridLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);

        boolIDTV = (TextView) findViewById(R.id.BoolIDTV);
        button = (TextView) findViewById(R.id.Button);

        button.setOnClickListener(v -> {
            // The dialog body shows the refreshes left today as TodayRefreshLimit minus
            // TodayRefreshCount; for example, 5 and 2 give 3. It reads rowValue, so it needs a
            // completed load.
            new CommonDialog.Builder(myContext)
                    .setTitle(getString(R.string.vip_id_refresh_confirm))
                    .setContentText(getString(
                            R.string.vip_id_refresh_confirm_detail,
                            rowValue.getAsInteger("TodayRefreshLimit") -
                                    rowValue.getAsInteger("TodayRefreshCount"))
                    )
                    .setLeftText(getString(R.string.t_cancel))
                    .setRightText(getString(R.string.t_confirm))
                    .setCancelable(false)
                    .setListener(buttonPos -> {
                        if (buttonPos == CommonDialog.CLICK_POS_RIGHT) {
                            refreshData();
                        }
                    }).show();
        });
    }

    public void drawMainView() {
        if (rowValue == null) return;
        // Enabled first so a disable from an earlier draw does not carry over; the branches below
        // disable it again where needed.
        button.setEnabled(true);
        // IsAllowUpdate decides the mode. True shows the candidate IDs and the refresh button, and
        // false shows the current ID and a disabled button.
        if (rowValue.getAsBoolean("IsAllowUpdate")) {
            try {
                // LastRefreshBoolIDArr arrives as a JSON array string and is converted to a list
                // of strings for the adapter.
                JSONArray arr = new JSONArray(rowValue.getAsString("LastRefreshBoolIDArr"));
                List<String> data = myFunc.jsonArrToList(arr);
                if (data.size() > 0) {
                    adapter.setData(data);
                    button.setEnabled(rowValue.getAsBoolean("TodayAllowRefresh"));
                } else {
                    // With no stored candidates, the screen fetches a fresh set at once if a
                    // refresh is still allowed today. Otherwise the button stays disabled and the
                    // grid keeps whatever it showed before.
                    if (rowValue.getAsBoolean("TodayAllowRefresh")) {
                        refreshData();
                    } else {
                        button.setEnabled(false);
                    }
                }
                button.setText(R.string.vip_id_refresh);
            } catch (Exception e) {
                Log.e(TAG, "drawMainView: ", e);
            }
        } else {
            boolIDTV.setVisibility(View.VISIBLE);
            boolIDTV.setText(getString(R.string.vip_id_current, rowValue.getAsString("CurrentCustomBoolID")));
            // INVISIBLE hides the grid but keeps its space in the layout.
            recyclerView.setVisibility(View.INVISIBLE);
            button.setEnabled(false);
            button.setText(R.string.vip_id_modified);
        }
    }

    /**
     * Nothing is sent when no user is logged in. isLoading only controls whether the spinner
     * starts; loadDataCall stops it.
     */
    public void loadData(boolean isLoading) {
        if (!user.isLogin())
            return;

        if (isLoading)
            loadingAnimationView.startAnimation();
        try {
            ContentValues j = new ContentValues();
            j.put("ScriptPath", "accounts/boolid_created_info");
            apiRequest.post(j, "loadDataCall");
        } catch (Exception ignored) {
        }
    }

    public void loadDataCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnJSON = new JSONObject(returnText);
                    if (returnJSON.has("Code")) {
                        if (returnJSON.getInt("Code") == 200) {
                            if (returnJSON.has("Data")) {
                                rowValue = myFunc.jsonObjectToContentValues(returnJSON.getString("Data"));
                                drawMainView();
                            }
                        } else if (returnJSON.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(returnJSON.getString("Msg"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "loadDataCall: ", e);
                }
            }
            // Stopped after any reply, so an empty reply or a parse error still ends the spinner.
            loadingAnimationView.stopAnimation();
        });
    }

    /**
     * Sent without a spinner; refreshDataCall replaces rowValue and redraws, which also refills
     * the grid.
     */
    public void refreshData() {
        ContentValues j = new ContentValues();
        j.put("ScriptPath", "accounts/boolid_created_refresh");
        apiRequest.post(j, "refreshDataCall");
    }

    public void refreshDataCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnJSON = new JSONObject(returnText);
                    if (returnJSON.has("Code")) {
                        if (returnJSON.getInt("Code") == 200) {
                            if (returnJSON.has("Data")) {
                                rowValue = myFunc.jsonObjectToContentValues(returnJSON.getString("Data"));
                                drawMainView();
                            }
                        } else if (returnJSON.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(returnJSON.getString("Msg"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "refreshDataCall: ", e);
                }
            }
        });
    }

    /**
     * Requests the chosen ID as the account's new one; updateDataCall handles the reply.
     */
    public void updateData(String boolID) {
        ContentValues j = new ContentValues();
        j.put("ScriptPath", "accounts/boolid_created_update");
        j.put("NewBoolID", boolID);
        apiRequest.post(j, "updateDataCall");
    }

    public void updateDataCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnJSON = new JSONObject(returnText);
                    if (returnJSON.has("Code")) {
                        if (returnJSON.getInt("Code") == 200) {
                            if (returnJSON.has("Data")) {

                                // Data holds two objects: AccountInfo is written to the stored
                                // user, and CreatedInfo becomes the new rowValue.
                                JSONObject datum = returnJSON.getJSONObject("Data");

                                user.writeUserDic(datum.getJSONObject("AccountInfo"));

                                rowValue = myFunc.jsonObjectToContentValues(datum.getJSONObject("CreatedInfo"));
                                dropHUD.showHintSHORT(getString(R.string.t_change_success));

                                // Closes half a second after the success hint; this refers to the
                                // fragment, since lambdas do not rebind it. The screen is not
                                // redrawn before closing.
                                myHandler.postDelayed(this::closeFragment, 500);
                            }
                        } else if (returnJSON.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(returnJSON.getString("Msg"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "updateDataCall: ", e);
                }
            }
        });
    }
}
