/*
 * Loads the list of currencies from price/currency and lets the user pick the legal unit. The list
 * and adapter are built only inside loadRecordCall after a 200 reply, so the list is not set up
 * before the first successful load. Picking a different code marks it at once and posts
 * accounts/update_legal_unit. Its reply stores the new user data and closes the screen, and on
 * every outcome it re-syncs the adapter's selection with user.getLegalUnit.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.ui.view.WrapRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class UnitList extends MyFragment {


  static final String TAG = "UnitList";
  UnitListAdapter adapter;
  List<ContentValues> data;
  LinearLayout layout_empty;

  @Override
  public View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState) {
    super.onCreateView(inflater, container, savedInstanceState);

    View rootView = inflater.inflate(R.layout.unit_list, container, false);

    return rootView;
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // The list is created only on first start; a successful load then replaces it in any case.
    if (isFirstStart) {
      data = new ArrayList<>();
    }

    setNavigationTitle(getString(R.string.my_currency));
    setNavigationBackButton();
    loadRecord();
  }

  private void initView() {
    // Runs once per successful load, so a new adapter is built each time and replaces the old one.
    WrapRecyclerView recyclerView = (WrapRecyclerView) findViewById(R.id.recycly_view);
    recyclerView.setLayoutManager(new LinearLayoutManager(myContext));
    adapter = new UnitListAdapter(data);
    // Marks the user's current unit before the list is shown.
    adapter.setSelect(user.getLegalUnit());
    recyclerView.setAdapter(adapter);
    recyclerView.setOnItemClickListener((itemView, position) -> {
      ContentValues cv = (ContentValues) adapter.getList().get(position);
      // Only send an update when a different currency is picked
      if (!cv.getAsString("Code").equals(user.getLegalUnit())) {
        // The new selection shows before the server answers; updateLegalUnitCall's finally puts
        // back whatever the stored user holds.
        adapter.setSelect(cv.getAsString("Code"));
        updateLegalUnit(cv.getAsString("Code"));

      }
    });
    layout_empty = (LinearLayout) findViewById(R.id.layout_empty);
  }

  public void loadRecord() {
    // The spinner is stopped in the callback's finally, on success, on error codes, on an empty
    // reply and on exceptions.
    loadingAnimationView.startAnimation();
    ContentValues dic = new ContentValues();
    dic.put("ScriptPath", "price/currency");
    apiRequest.post(dic, "loadRecordCall");
  }

  public void loadRecordCall(final ContentValues requestDataDic,
      final String returnText) {
    myHandler.post(() -> {

      try {
        if (!TextUtils.isEmpty(returnText)) {
          JSONObject obj = new JSONObject(returnText);
          if (obj.has("Code")) {
            if (obj.getInt("Code") == 200) {
              data = myFunc.jsonArrToListContentValues2(obj.getJSONArray("Data"));
              initView();
            } else if (obj.getInt("Code") == 202) {
              user.clearUserDic();
              user.checkLogin(fragmentManager);
            } else {
              dropHUD.showFailText(obj.getString("Msg"));
            }
          }
        } else {
          // An empty reply is treated as a network failure and shows a toast.
          ToastUtils.showShort(R.string.t_network_fail);
        }
      } catch (Exception e) {
        Log.e(TAG, "loadRecordCall: ", e);
      } finally {
        loadingAnimationView.stopAnimation();

      }
    });
  }

  public void updateLegalUnit(String LegalUnit) {
    loadingAnimationView.startAnimation();
    ContentValues dic = new ContentValues();
    dic.put("ScriptPath", "accounts/update_legal_unit");
    dic.put("LegalUnit", LegalUnit);
    apiRequest.post(dic, "updateLegalUnitCall");
  }

  public void updateLegalUnitCall(final ContentValues requestDataDic,
      final String returnText) {
    myHandler.post(() -> {

      try {
        if (!TextUtils.isEmpty(returnText)) {
          JSONObject obj = new JSONObject(returnText);
          if (obj.has("Code")) {
            if (obj.getInt("Code") == 200) {

              dropHUD.showHintSHORT(getString(R.string.t_change_success));
              // The stored user is written before the finally block runs, so the selection reset
              // there sees the new unit.
              user.writeUserDic(obj.getJSONObject("Data"));
              myHandler.postDelayed(() -> {

                closeFragment();
              }, 500);

            } else if (obj.getInt("Code") == 202) {
              user.clearUserDic();
              user.checkLogin(fragmentManager);
            } else {
              dropHUD.showFailText(obj.getString("Msg"));
            }
          }
        } else {
          ToastUtils.showShort(R.string.t_network_fail);
        }
      } catch (Exception e) {
        Log.e(TAG, "loadRecordCall: ", e);
      } finally {
        // Re-syncs the list with the stored unit. If X is set and Y is tapped, a 200 reply leaves
        // Y marked, while any other outcome puts the mark back on X.
        adapter.setSelect(user.getLegalUnit());
        loadingAnimationView.stopAnimation();

      }
    });
  }


}
