/*
 * Shows one lock record, chosen by the RecordID argument, with its project's title, yield, lock
 * dates, locked amount, earned profit and expected profit. It also offers an early unlock when the
 * project allows one. onActivityCreated reads the ID and calls loadData, which posts
 * cold_lock/record_detail. loadDataCall stores the reply in rowRecord and recordProfit, and
 * initView then fills the screen from them. unlock asks for confirmation and posts
 * cold_lock/record_unlock, and unlockCall reports the result and calls loadData again so the
 * screen reflects the record's new state.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.dialog.CommonDialog;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.utils.CoinUtil;

import org.json.JSONObject;

public class LockRecordDetail extends MyFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lock_record_detail, container, false);
    }

    static final String TAG = "LockRecordDetail";

    /**
     * Server key of the record. It stays null when the argument is absent, and then loadData sends
     * nothing.
     */
    String recordID;
    /**
     * Latest RowRecord from the server. Its RowProject entry holds the project as a JSON string,
     * which initView parses.
     */
    ContentValues rowRecord;
    String recordProfit;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setNavigationBackButton();
        setNavigationTitle(getString(R.string.lock_detail));

        // Defaults are set only on the first start. A view rebuilt from the back stack therefore
        // keeps the last loaded record until the new request answers.
        if (isFirstStart) {
            rowRecord = new ContentValues();
            recordProfit = "0";
        }

        Bundle arguments = getArguments();
        if (arguments != null) {
            if (arguments.containsKey("RecordID")) {
                recordID = arguments.getString("RecordID");
            }
        }

        loadData();
    }

    public void initView() {
        // Any fragment tagged with the LockProject class name is removed before the views are
        // filled. commitAllowingStateLoss lets this commit go through even after state has been
        // saved.
        if (fragmentManager.findFragmentByTag("com.evrarel.boolwallet.trade.LockProject") != null) {
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

            Fragment removeFragment = fragmentManager.findFragmentByTag("com.evrarel.boolwallet.trade.LockProject");
            fragmentTransaction.remove(removeFragment);

            fragmentTransaction.commitAllowingStateLoss();
        }
        try {
            // A missing JSON field throws at the point it is read. The views after that point keep
            // what they showed before.
            JSONObject jsonRowLockProject = new JSONObject(rowRecord.getAsString("RowProject"));
            //Title
            ((TextView)findViewById(R.id.TitleVT)).setText(jsonRowLockProject.getString("Title"));
            //Yield
            ((TextView)findViewById(R.id.YieldTV)).setText(jsonRowLockProject.getString("AnnualizedYield"));

            ((TextView)findViewById(R.id.StartTimeTV)).setText(getString(R.string.lock_detail_lockTime) + myFunc.timeStampToDate(jsonRowLockProject.getLong("LockStartTime")));
            ((TextView)findViewById(R.id.EndTimeTV)).setText(myFunc.timeStampToDate(jsonRowLockProject.getLong("LockEndTime")));

            ((TextView)findViewById(R.id.AmountTV)).setText(CoinUtil.formatToAmountMaxByCoin(rowRecord.getAsString("LockAmount"), rowRecord.getAsString("CoinName")));

            ((TextView)findViewById(R.id.RecordProfitTV)).setText(CoinUtil.formatToAmountMaxByCoin(recordProfit, rowRecord.getAsString("CoinName")));

            // Expected profit is LockAmount times SettlementYield divided by 100, with 0 passed as
            // div's last argument. For example, 500 locked at a yield of 4 gives 2000 / 100 = 20.
            String profit = BigDecimalUtil.div(BigDecimalUtil.mul(rowRecord.getAsString("LockAmount"), jsonRowLockProject.getString("SettlementYield")), "100", 0);
            ((TextView)findViewById(R.id.ProfitTV)).setText(CoinUtil.formatToAmountMaxByCoin(profit, rowRecord.getAsString("CoinName")));

            // Status 3 shows the unlock time row; every other status hides it.
            if(rowRecord.getAsInteger("Status") == 3){
                findViewById(R.id.UnLockTimeLay).setVisibility(View.VISIBLE);
                ((TextView)findViewById(R.id.UnLockTimeTV)).setText(getString(R.string.lock_detail_unlockTime) + myFunc.timeStampToDate(rowRecord.getAsLong("UnLockTime")));
            }else {
                findViewById(R.id.UnLockTimeLay).setVisibility(View.GONE);
            }

            // Only status 2 keeps the submit button visible. If UnLockInAdvance is 1, the button
            // reads unlock and calls unlock(); otherwise it shows the unavailable text and is
            // disabled.
            if(rowRecord.getAsInteger("Status") == 2){
                if(jsonRowLockProject.getInt("UnLockInAdvance") == 1){
                    ((TextView)findViewById(R.id.SubmitBtn)).setText(R.string.lock_detail_unlock);
                    findViewById(R.id.SubmitBtn).setEnabled(true);
                    findViewById(R.id.SubmitBtn).setOnClickListener((v) -> {
                        unlock();
                    });
                }else{
                    ((TextView)findViewById(R.id.SubmitBtn)).setText(R.string.lock_detail_unlock_unavailable);
                    findViewById(R.id.SubmitBtn).setEnabled(false);
                }
            }else{
                findViewById(R.id.SubmitBtn).setVisibility(View.GONE);
            }
        } catch (Exception e) {
        }

    }

    private void loadData() {

        if (recordID != null) {

            // The animation started here is stopped in loadDataCall's finally block.
            loadingAnimationView.startAnimation();

            ContentValues valuesPar = new ContentValues();
            valuesPar.put("ScriptPath", "cold_lock/record_detail");
            valuesPar.put("RecordID", recordID);
            // The second argument names loadDataCall as the method meant to receive the reply.
            apiRequest.post(valuesPar, "loadDataCall");
        }
    }

    public void loadDataCall(final ContentValues requestDataDic, final String returnText) {

        // All view updates happen inside a runnable posted to myHandler.
        myHandler.post(() -> {
            try {
                if (!TextUtils.isEmpty(returnText)) {

                    JSONObject jsonReturn = new JSONObject(returnText);
                    if (jsonReturn.has("Code")) {
                        // Code 200 replaces the record and profit and then redraws. Code 202
                        // clears the stored user and runs the login check. Any other code shows
                        // Msg. A reply with no Code changes nothing, though the animation still
                        // stops.
                        if (jsonReturn.getInt("Code") == 200) {

                            rowRecord = myFunc.jsonObjectToContentValues(jsonReturn.getJSONObject("Data").getJSONObject("RowRecord"));
                            recordProfit = jsonReturn.getJSONObject("Data").getString("RecordProfit");

                            initView();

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
                Log.e(TAG, "sendCall: ", ex);
            } finally {
                loadingAnimationView.stopAnimation();
            }
        });
    }

    public void unlock() {
        try {
            // The dialog cannot be cancelled. Only the right-hand confirm button posts the unlock
            // request for recordID.
            new CommonDialog.Builder(myContext)
                .setTitle(getString(R.string.lock_detail_unlock_confirm_title))
                .setContentText(getString(R.string.lock_detail_unlock_confirm_msg))
                .setLeftText(getString(R.string.t_cancel))
                .setRightText(getString(R.string.t_confirm))
                .setCancelable(false)
                .setListener((buttonPos) -> {

                    if(buttonPos == CommonDialog.CLICK_POS_RIGHT) {
                        ContentValues valuesPar = new ContentValues();
                        valuesPar.put("ScriptPath", "cold_lock/record_unlock");
                        valuesPar.put("RecordID", recordID);
                        apiRequest.post(valuesPar, "unlockCall");
                    }

                })
                .show();
        } catch (Exception ex) {
        }
    }
    public void unlockCall(final ContentValues requestDataDic, final String returnText) {

        myHandler.post(() -> {
            try {
                if (!TextUtils.isEmpty(returnText)) {

                    JSONObject jsonReturn = new JSONObject(returnText);
                    if (jsonReturn.has("Code")) {
                        // A hint is shown whether the unlock succeeded or failed. loadData then
                        // fetches the record again so the button and unlock time match the server.
                        // A reply with no Code triggers no reload.
                        if (jsonReturn.getInt("Code") == 200) {

                            dropHUD.showHint(getString(R.string.lock_detail_unlock_success));

                        } else {
                            dropHUD.showHint(jsonReturn.getString("Msg"));
                        }
                        loadData();
                    }
                } else {
                    ToastUtils.showShort(R.string.t_network_fail);
                }
            } catch (Exception ex) {
                Log.e(TAG, "unlockCall: ", ex);
            }
        });
    }
}
