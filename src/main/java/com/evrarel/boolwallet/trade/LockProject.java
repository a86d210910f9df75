/*
 * Shows one lock project, lets a logged-in user lock an amount into it, and submits that
 * subscription. Loading is a chain: onActivityCreated reads ProjectID and calls loadProject. That
 * reply stores the project row and locked sums, then loadColdAssets fetches balances, and only the
 * balance reply calls drawMainView. drawMainView derives allowSubAmount and decides whether the
 * form is usable; showIncome, showRead, the Max button and submitData all read the shared
 * rowProject, assetsArr and allowSubAmount fields. Submitting opens a confirm dialog, posts the
 * lock request and, on success, opens LockRecordDetail for the new record.
 */
package com.evrarel.boolwallet.trade;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.dialog.CommonDialog;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.utils.CoinUtil;
import com.evrarel.boolwallet.web.WebPage;

import org.json.JSONObject;

public class LockProject extends MyFragment implements View.OnClickListener {

    static final String TAG = "LockProject";
    TextView readTV, submitBtn;
    EditText numberET;
    TextView incomeTV, balanceTV;

    /**
     * Project to load, taken from the ProjectID argument; it stays 0 when the argument is absent.
     */
    Integer projectID = 0;
    /**
     * rowProject holds the project row from cold_lock/project_detail; assetsArr maps coin names to
     * balance JSON strings from cold_assets/all_balance.
     */
    ContentValues rowProject, assetsArr;
    boolean isAllowSubCheck = false;
    /**
     * Totals from the project reply, kept as decimal strings for BigDecimalUtil; sumProjectLocked
     * and sumUserLocked feed the allowSubAmount limit.
     */
    String projectProfit = "0", sumProjectLocked = "0", sumUserLocked = "0";

    /**
     * isRead starts checked, so the submit button begins enabled; isShowForm records whether
     * drawMainView showed the form, and showRead does nothing while it is false.
     */
    boolean isRead = true, isShowForm = false;
    /**
     * Largest amount the user may still lock, set in drawMainView and read by the Max button and
     * submitData.
     */
    String allowSubAmount = "0";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.lock_project, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // When isFirstStart is false the existing containers are kept instead of being replaced
        // with empty ones.
        if (isFirstStart) {
            rowProject = new ContentValues();
            assetsArr = new ContentValues();
        }

        /** 接收參數 */
        Bundle bundle = getArguments();
        if (null != bundle) {
            if (bundle.containsKey("ProjectID")) {
                projectID = bundle.getInt("ProjectID");
            }
        }

        /** initView */
        initView();

        // initView must run first, because the load callbacks end in drawMainView and showIncome,
        // which use the views it looks up.
        loadProject();
    }

    /**
     * 初始化 畫面
     */
    public void initView() {
        /********* navigation *********/

//==================================================================================================

        setNavigationBackButton();
        setNavigationTitle(getString(R.string.lock_project));

//==================================================================================================

        incomeTV = findViewById(R.id.IncomeTV);

//==================================================================================================

        balanceTV = findViewById(R.id.BalanceTV);

        findViewById(R.id.MaxTV).setOnClickListener(this);

        findViewById(R.id.ExplainTV).setOnClickListener(this);

        readTV = findViewById(R.id.ReadTV);
        readTV.setOnClickListener(this);

        numberET = findViewById(R.id.NumberET);
        // Each edit recomputes the expected profit line.
        numberET.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                showIncome();
            }
        });
        // Leaving the field hides the keyboard and recomputes the profit once more.
        numberET.setOnFocusChangeListener((view, isFocus) -> {
            if (!isFocus) {
                //失去焦点
                InputMethodManager inputMethodManager = (InputMethodManager) myContext.getSystemService(myContext.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(numberET.getWindowToken(), 0);
                showIncome();
            }
        });

        submitBtn = findViewById(R.id.SubmitBtn);
        submitBtn.setOnClickListener(this);
    }

    private void drawMainView() {
        try {
            ((TextView) findViewById(R.id.Title)).setText(rowProject.getAsString("Title"));

            RelativeLayout coinBG = findViewById(R.id.CoinBG);

            TextView yieldTV = findViewById(R.id.Yield);
            yieldTV.setText(getString(R.string.lock_project_annualizedYield) + rowProject.getAsString("AnnualizedYield") + "%");

            String coin = rowProject.getAsString("CoinName"), cor;
            // The coin name picks the card background and yield colour; a coin without its own
            // case gets the generic shape and the app green. A null CoinName throws here, and the
            // catch at the end ends drawing.
            switch (coin) {
                case "BTC":
                    coinBG.setBackgroundResource(R.drawable.shape_lock_project_btc);
                    cor = "#FFBA24";
                    yieldTV.setTextColor(Color.parseColor(cor));
                    break;
                case "ETH":
                    coinBG.setBackgroundResource(R.drawable.shape_lock_project_eth);
                    cor = "#747BF1";
                    yieldTV.setTextColor(Color.parseColor(cor));
                    break;
                case "TRX":
                    coinBG.setBackgroundResource(R.drawable.shape_lock_project_trx);
                    cor = "#FA7B5A";
                    yieldTV.setTextColor(Color.parseColor(cor));
                    break;
                default:
                    coinBG.setBackgroundResource(R.drawable.shape_lock_project);
                    yieldTV.setTextColor(getResources().getColor(R.color.greenColor));
                    break;
            }
            // The icon resource name is built from the coin, e.g. BTC gives co_btc; a result of 0
            // leaves the layout's icon in place.
            String key = "co_" + coin.toLowerCase();
            int iconID = myFunc.getResID(myContext, "mipmap", key);
            if (iconID != 0) {
                ((ImageView) findViewById(R.id.Icon)).setImageResource(iconID);
            }

            ((TextView) findViewById(R.id.SubStartTime)).setText(myFunc.timeStampToTime(rowProject.getAsLong("SubStartTime")));

            ((TextView) findViewById(R.id.SubEndTime)).setText(myFunc.timeStampToTime(rowProject.getAsLong("SubEndTime")));

            ((TextView) findViewById(R.id.LockStartTime)).setText(myFunc.timeStampToTime(rowProject.getAsLong("LockStartTime")));

            ((TextView) findViewById(R.id.LockEndTime)).setText(myFunc.timeStampToTime(rowProject.getAsLong("LockEndTime")));

            ((TextView) findViewById(R.id.LockMinAmount)).setText(CoinUtil.formatToAmountMaxByCoin(rowProject.getAsString("LockMinAmount"), coin) + " " + coin);

            ((TextView) findViewById(R.id.UnLockInAdvance)).setText((rowProject.getAsInteger("UnLockInAdvance") == 1 ? R.string.lock_project_unLockInAdvance_yes : R.string.lock_project_unLockInAdvance_no));

            ((TextView) findViewById(R.id.LockAmount)).setText(CoinUtil.formatToAmountMaxByCoin(sumUserLocked, coin) + " " + coin);

//==================================================================================================

            String extraLimit = BigDecimalUtil.sub(rowProject.getAsString("LockLimitAmount"), sumProjectLocked, 0);
            // Remaining room is the smaller of the project's room and the user's room. Example:
            // LockLimitAmount 1000 and sumProjectLocked 900 give extraLimit 100; LockMaxAmount 500
            // and sumUserLocked 50 give userLimit 450, so allowSubAmount becomes 100.
            String userLimit = BigDecimalUtil.sub(rowProject.getAsString("LockMaxAmount"), sumUserLocked, 0);

            if (BigDecimalUtil.compareTo(extraLimit, userLimit) > 0) {
                allowSubAmount = userLimit;
            } else {
                allowSubAmount = extraLimit;
            }
            ((TextView) findViewById(R.id.LockMaxAmount)).setText(CoinUtil.formatToAmountMaxByCoin(allowSubAmount, coin) + " " + coin);

//==================================================================================================

            ContentValues userDic = user.detail();
            // The form is usable only while Status is 1 and the user's Kind is at least the
            // project's ToAccountKind. Otherwise the form is hidden with INVISIBLE, so it keeps
            // its space, and the button text gives the reason.
            if (rowProject.getAsInteger("Status") == 1 && rowProject.getAsInteger("ToAccountKind") <= userDic.getAsInteger("Kind")) {
                isShowForm = true;
                findViewById(R.id.FormLay).setVisibility(View.VISIBLE);
                submitBtn.setEnabled(true);
            } else {
                isShowForm = false;
                findViewById(R.id.FormLay).setVisibility(View.INVISIBLE);
                submitBtn.setEnabled(false);
                if (rowProject.getAsInteger("Status") == 0) {
                    submitBtn.setText(R.string.lock_project_not_start2);
                } else if (rowProject.getAsInteger("Status") == 1) {
                    // Reaching here with Status 1 means the account kind is too low; ToAccountKind
                    // 1 and any other value get different texts.
                    submitBtn.setText((rowProject.getAsInteger("ToAccountKind") == 1 ? R.string.lock_project_vip : R.string.lock_project_svip));
                } else if (rowProject.getAsInteger("Status") == 2) {
                    submitBtn.setText(R.string.lock_project_locking2);
                } else {
                    submitBtn.setText(R.string.lock_project_cannot_sub);
                }
            }

            // showRead runs after isShowForm is set, since it returns early when the form is
            // hidden, and it may disable the button again when the terms box is unchecked.
            showRead();

            showIncome();
        } catch (Exception catchE) {
        }
    }

    private void showIncome() {
        String amount = "0";

        // Expected profit is the amount times SettlementYield divided by 100, using the coin's
        // decimal count from CoinUtil.getDecimals. Example: 200 at SettlementYield 5 gives 1000,
        // then 10. Empty input, or input that BigDecimalUtil rejects, shows 0.
        if (numberET.getText().toString().trim().length() > 0) {
            try {
                amount = BigDecimalUtil.mul(numberET.getText().toString().trim(), rowProject.getAsString("SettlementYield"));
                amount = BigDecimalUtil.div(amount, "100", CoinUtil.getDecimals(rowProject.getAsString("CoinName")));
            } catch (Exception e) {
                amount = "0";
            }
        }

        incomeTV.setText(getString(R.string.lock_project_unlock_profit, amount, rowProject.getAsString("CoinName")));
    }

    private void showRead() {
        if (!isShowForm) {
            return;
        }

        // The checkbox icon follows isRead; the button is only toggled while Status is 1, so other
        // statuses keep the state drawMainView set.
        if (isRead) {
            readTV.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.mipmap.check_on), null, null, null);
            if (rowProject.getAsInteger("Status") == 1) {
                submitBtn.setEnabled(true);
            }
        } else {
            readTV.setCompoundDrawablesRelativeWithIntrinsicBounds(getResources().getDrawable(R.drawable.shape_check), null, null, null);
            if (rowProject.getAsInteger("Status") == 1) {
                submitBtn.setEnabled(false);
            }
        }
    }

    private void loadProject() {
        try {
            // Nothing is requested when no user is logged in, so the animation is not started
            // either.
            if (user.isLogin()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("ScriptPath", "cold_lock/project_detail");
                contentValues.put("ProjectID", projectID);

                loadingAnimationView.startAnimation();
                // The second argument names the method below that receives the reply.
                apiRequest.post(contentValues, "loadProjectCall");
            }
        } catch (Exception catchE) {
        }
    }

    public void loadProjectCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject resultObj = new JSONObject(returnText);
                    if (resultObj.has("Code")) {
                        // Code 200 stores the project and sums, then requests balances. 202 clears
                        // the user and asks for login, and any other code shows Msg. On 200 the animation
                        // started in loadProject is stopped in loadColdAssetsCall, otherwise here.
                        if (resultObj.getInt("Code") == 200) {
                            // RowProject replaces the whole row, dropping any earlier values.
                            rowProject = myFunc.jsonObjectToContentValues(resultObj.getJSONObject("Data").getJSONObject("RowProject"));

                            isAllowSubCheck = resultObj.getJSONObject("Data").getBoolean("IsAllowSubCheck");

                            projectProfit = resultObj.getJSONObject("Data").getString("ProjectProfit");
                            sumProjectLocked = resultObj.getJSONObject("Data").getString("SumProjectLocked");
                            sumUserLocked = resultObj.getJSONObject("Data").getString("SumUserLocked");

                            // Balances are requested only after the sums are stored, because
                            // drawMainView, run from the balance reply, uses both.
                            loadColdAssets();
                        } else if (resultObj.getInt("Code") == 202) {
                            loadingAnimationView.stopAnimation();
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            loadingAnimationView.stopAnimation();
                            dropHUD.showFailText(resultObj.getString("Msg"));
                        }
                    }
                } catch (org.json.JSONException e) {
                    // Malformed JSON stops the animation and is logged; the main view is not
                    // drawn.
                    loadingAnimationView.stopAnimation();
                    Log.e(TAG, "run: ", e);
                }
            }
        });
    }

    private void loadColdAssets() {
        try {
            if (user.isLogin()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("ScriptPath", "cold_assets/all_balance");

                apiRequest.post(contentValues, "loadColdAssetsCall");
            }
        } catch (Exception catchE) {
        }
    }

    public void loadColdAssetsCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject resultObj = new JSONObject(returnText);
                    if (resultObj.has("Code")) {
                        if (resultObj.getInt("Code") == 200) {
                            // Data is flattened to one entry per coin; each value is read back
                            // below as a JSON string with a Balance field.
                            assetsArr = myFunc.jsonObjectToContentValues(resultObj.getJSONObject("Data"));

                            String coinAssets = assetsArr.getAsString(rowProject.getAsString("CoinName"));
                            // A missing coin entry leaves the balance text unchanged, but the main
                            // view is still drawn.
                            if (coinAssets != null) {
                                JSONObject coldAssets = new JSONObject(coinAssets);
                                balanceTV.setText(getString(R.string.t_balance, CoinUtil.formatToAmountMaxByCoin(coldAssets.getString("Balance"), rowProject.getAsString("CoinName")), rowProject.getAsString("CoinName")));
                            }
                            drawMainView();
                        } else if (resultObj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(resultObj.getString("Msg"));
                        }
                    }
                } catch (org.json.JSONException e) {
                    Log.e(TAG, "run: ", e);
                } finally {
                    // The animation stops here for every outcome of a non-empty reply, including
                    // the 200 path that loadProjectCall left running.
                    loadingAnimationView.stopAnimation();
                }
            }
        });

    }

    @Override
    public void onClick(View view) {
        try {
            switch (view.getId()) {
                case R.id.MaxTV:
                    String coin = rowProject.getAsString("CoinName");

                    // Max fills in the smaller of the coin balance and allowSubAmount. Example:
                    // balance 300 with allowSubAmount 100 fills 100; balance 40 fills 40. If any
                    // step throws, the catch at the end of onClick ends the click.
                    JSONObject coldAssets = new JSONObject(assetsArr.getAsString(coin));
                    String getAmount = coldAssets.getString("Balance");

                    if (BigDecimalUtil.compareTo(getAmount, allowSubAmount) > 0) {
                        numberET.setText(CoinUtil.toAmountMaxByCoin(allowSubAmount, coin));
                    } else {
                        numberET.setText(CoinUtil.toAmountMaxByCoin(getAmount, coin));
                    }
                    break;
                case R.id.ExplainTV: {
                    Bundle newIntent = new Bundle();
                    newIntent.putString("pageName", getString(R.string.lock_project_description_title));
                    newIntent.putString("pagePath", "lock_project_description");
                    // Opens a web page for the lock_project_description path on top of this
                    // screen.
                    startFragment(new WebPage(), newIntent, 1, true);
                }
                break;
                case R.id.ReadTV:
                    // Toggling only flips the flag; showRead applies it to the icon and the
                    // button.
                    isRead = !isRead;
                    showRead();
                    break;
                case R.id.SubmitBtn:
                    submitData();
                    break;
            }
        } catch (Exception catchE) {
        }
    }

    public void submitData() {
        try {
            String amount = numberET.getText().toString().trim();
            // Checks run in order: empty input, below LockMinAmount, then above allowSubAmount;
            // the first failure shows a hint and stops. The input passes through
            // CoinUtil.toAmountMinByCoin before both comparisons, the same conversion that is sent
            // as LockAmount.
            if (amount.length() == 0) {
                dropHUD.showHintSHORT(getString(R.string.lock_project_amount_hint));
                return;
            }
            if (BigDecimalUtil.compareTo(CoinUtil.toAmountMinByCoin(amount, rowProject.getAsString("CoinName")), rowProject.getAsString("LockMinAmount")) < 0) {
                dropHUD.showHintSHORT(getString(R.string.lock_project_lockMinAmount) + " " + CoinUtil.formatToAmountMaxByCoin(rowProject.getAsString("LockMinAmount"), rowProject.getAsString("CoinName")) + " " + rowProject.getAsString("CoinName"));
                return;
            }
            if (BigDecimalUtil.compareTo(allowSubAmount, CoinUtil.toAmountMinByCoin(amount, rowProject.getAsString("CoinName"))) < 0) {
                dropHUD.showHintSHORT(getString(R.string.lock_project_lockMaxAmount) + " " + CoinUtil.formatToAmountMaxByCoin(allowSubAmount, rowProject.getAsString("CoinName")) + " " + rowProject.getAsString("CoinName"));
                return;
            }

            new CommonDialog.Builder(myContext).setTitle(getString(R.string.lock_project_sub_dialog_title))
                    .setLeftText(getString(R.string.t_cancel))
                    .setRightText(getString(R.string.t_confirm))
                    .setCancelable(false)
                    .setListener(buttonPos -> {
                        if (buttonPos == CommonDialog.CLICK_POS_RIGHT) {
                            ContentValues contentValues = new ContentValues();
                            contentValues.put("ScriptPath", "cold_lock/project_sub");
                            contentValues.put("ProjectID", rowProject.getAsString("ID"));
                            contentValues.put("LockAmount", CoinUtil.toAmountMinByCoin(numberET.getText().toString().trim(), rowProject.getAsString("CoinName")));
                            loadingAnimationView.startAnimation();
                            apiRequest.post(contentValues, "subCall");
                        }
                    })
                    .show();
        } catch (Exception catchE) {
        }
    }

    public void subCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            // The animation is stopped before the reply is inspected, so it ends for every
            // outcome.
            loadingAnimationView.stopAnimation();
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject resultObj = new JSONObject(returnText);
                    if (resultObj.has("Code")) {
                        // Only code 200 has a visible result: the new RecordID is passed to
                        // LockRecordDetail. Other codes show nothing.
                        if (resultObj.getInt("Code") == 200) {
                            ContentValues resObj = myFunc.jsonObjectToContentValues(resultObj.getJSONObject("Data"));

                            Bundle newIntent = new Bundle();
                            newIntent.putString("RecordID", resObj.getAsString("RecordID"));
                            startFragment(new LockRecordDetail(), newIntent);
                        }
                    }
                } catch (Exception callE) {
                    Log.e(TAG, "sendCall: ", callE);
                }
            } else {
                // An empty reply is treated as a network failure.
                ToastUtils.showShort(R.string.t_network_fail);
            }
        });
    }

}
