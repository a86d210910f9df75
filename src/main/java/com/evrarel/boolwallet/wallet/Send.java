/*
 * Runs a send-coin screen: the user picks a coin, enters a recipient and an amount, and the
 * fragment fetches balance and per-recipient fee data from the server before creating the
 * transfer. Field edits flow through handleAmountChange and handleAddressChange into configFee.
 * configFee recomputes the spendable limit, the fee text and the total from the shared state
 * balanceMin, sendAmountMax, transInfo and feeLevel. Each server call goes through apiRequest.post
 * with the name of a public callback method, and each callback posts its UI work to myHandler. A
 * send runs in order authData, authDataCall, the optional password and code dialogs, transCreate,
 * then transCreateCall, which can open the transfer detail page.
 */
package com.evrarel.boolwallet.wallet;

import android.content.ContentValues;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.http.model.CodeBean;
import com.evrarel.boolwallet.myui.dialog.MultiCodeDialog;
import com.evrarel.boolwallet.myui.dialog.PaymentDialog;
import com.evrarel.boolwallet.myui.dialog.SendInfoDialog;
import com.evrarel.boolwallet.myui.dialog.TipDialog;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.utils.CoinUtil;
import com.evrarel.boolwallet.web.WebPage;

import org.json.JSONException;
import org.json.JSONObject;

public class Send extends MyFragment {
    static final String TAG = "Send";
    @BindView(R.id.CoinIV)
    ImageView coinIV;
    @BindView(R.id.CoinTV)
    TextView coinTV;
    @BindView(R.id.etAddress)
    EditText etAddress;

    @BindView(R.id.tvFee)
    TextView tvFee;
    @BindView(R.id.llFeeLevel)
    LinearLayout llFeeLevel;
    @BindView(R.id.rlFeeNormal)
    RelativeLayout rlFeeNormal;
    @BindView(R.id.rlFeeFast)
    RelativeLayout rlFeeFast;
    @BindView(R.id.tvFeeNormalLab)
    TextView tvFeeNormalLab;
    @BindView(R.id.tvFeeFastLab)
    TextView tvFeeFastLab;
    @BindView(R.id.tvFeeNormal)
    TextView tvFeeNormal;
    @BindView(R.id.tvFeeFast)
    TextView tvFeeFast;
    @BindView(R.id.Button)
    TextView button;
    @BindView(R.id.tvPriceLab)
    TextView tvPriceLab;
    @BindView(R.id.tvSendAmount)
    TextView tvSendAmount;
    @BindView(R.id.etAmount)
    EditText etAmount;
    @BindView(R.id.tvBalance)
    TextView tvBalance;
    @BindView(R.id.tvAmountTitle)
    TextView tvAmountTitle;
    /**
     * Maximum digits kept after the decimal point in the amount field; the TextWatcher in initView
     * trims anything longer.
     */
    private int decimalDigits = 18;
    private static final String Period = ".";
    private static final String Zero = "0";
    /**
     * Recipient passed in through the ToAddr argument; empty when none is given, and then the
     * address field is left as it is.
     */
    String toAddr;
    /**
     * Balance string from the last wallet_assets/balance reply, on the same scale as the fee
     * values subtracted from it in configFee; reset to "0" on every coin pick until the reload
     * answers.
     */
    String balanceMin;
    /**
     * Amount to send in coin units whatever amountType is: the typed text in mode 1, the
     * legalToCoin conversion in mode 2, and "0" when the field is empty.
     */
    String sendAmountMax;
    /**
     * Spendable limit set by configFee: balanceMin minus the selected fee when the fee is charged
     * in the sending coin, otherwise balanceMin itself, and never below "0".
     */
    String canSendAmountMin;
    /**
     * TransAuthData text from the auth_data reply; the substrings it contains decide which
     * verification dialogs appear before transCreate.
     */
    String transAuthData;
    /**
     * Holds "Normal" or "Fast"; any value other than Normal makes getFeeAmountMin read the fast
     * fee.
     */
    String feeLevel;
    /**
     * Selected coin; its name and chain type go into every request, and the coin picker overwrites
     * its fields in place.
     */
    CoinClass rowCoin;
    /**
     * Reply of wallet_trans/info for the current recipient and coin. It is null until loaded and
     * after a failed lookup or coin change, which hides the fees and blocks sending.
     */
    ContentValues transInfo;

    /**
     * 1 means the amount field holds coin units; 2 means it holds a legal-currency value that is
     * converted with user.legalToCoin.
     */
    int amountType = 1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.send, container, false);
        // Binds the @BindView fields; they stay null until this runs, so every other method relies
        // on onCreateView having run first.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Defaults are set only on the first start, so returning to this fragment keeps the chosen
        // coin, amount mode and fee level; initView still runs each time to rebuild the listeners
        // and reload the balance.
        if (isFirstStart) {
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("ToAddr")) {
                toAddr = bundle.getString("ToAddr");
            } else {
                toAddr = "";
            }
            if (bundle != null && bundle.containsKey("CoinName")) {
                // An unknown coin name falls back to the TRC20 USDT coin, the same as a missing
                // CoinName.
                switch (bundle.getString("CoinName")) {
                    case "TRX":
                        rowCoin = myFunc.coinTRX();
                        break;
                    case "BTC":
                        rowCoin = myFunc.coinBTC();
                        break;
                    case "ETH":
                        rowCoin = myFunc.coinETH();
                        break;
                    case "FTC":
                        rowCoin = myFunc.coinFTC();
                        break;
                    default:
                        rowCoin = myFunc.coinUSDT_TRC20();
                        break;
                }
            } else {
                rowCoin = myFunc.coinUSDT_TRC20();
            }

            balanceMin = "0";
            amountType = 1;
            transAuthData = "";
            feeLevel = "Normal";
            sendAmountMax = "0";
            canSendAmountMin = "0";
        }
        initView();
    }

    @Override
    public void onFragmentManagerBackStackChanged() {
        // A page opened from ivContact leaves its result as JSON under PopParams in dbCache; only
        // a result tagged as from SelectContact is used here.
        String PopParams = dbCache.get("PopParams");
        if (!TextUtils.isEmpty(PopParams)) {
            try {
                ContentValues vsPop = MyFunction.jsonObjectToContentValuesFull(PopParams);
                if (vsPop.getAsString("from").equals("SelectContact")) {
                    etAddress.setText(vsPop.getAsString("toAddr"));
                    // Clearing the key stops the same contact from being applied again on the next
                    // back-stack change.
                    dbCache.set("PopParams", "");
                    this.handleAddressChange();
                }
            } catch (Exception ignored) {
            }
        }
    }

    public void initView() {
        setNavigationTitle(getString(R.string.wallet_send_title));
        setNavigationBackButton();
        // Address edits are acted on when the field loses focus, not on each keystroke, so one
        // editing pass sends at most one info request.
        etAddress.setOnFocusChangeListener((v, hasFocus) -> {
            if (!hasFocus) {
                handleAddressChange();
            }
        });

        if (!TextUtils.isEmpty(toAddr)) {
            etAddress.setText(toAddr);
        }
        etAmount.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable s) {
                try {
                    String temp = s.toString();
                    // The listener is removed while s is rewritten, because s.replace would
                    // otherwise call afterTextChanged again from inside itself; it is added back
                    // afterwards.
                    etAmount.removeTextChangedListener(this);
                    // With decimalDigits 18, typing 0. followed by 20 digits gives a length minus
                    // 1 minus the dot index of 20. That is above 18, so the text is cut to the dot
                    // index plus 19 characters, which keeps 18 decimals.
                    if (temp.contains(Period) && temp.length() - 1 - temp.indexOf(".") > decimalDigits) {
                        temp = temp.substring(0, temp.indexOf(".") + decimalDigits + 1);
                        s.replace(0, s.length(), temp.trim());
                    }
                    // A lone dot becomes 0. so the value still reads as a number.
                    if (temp.trim().equals(Period)) {
                        temp = Zero + temp;
                        s.replace(0, s.length(), temp.trim());
                    }
                    // A leading zero not followed by a dot collapses the field to 0: 05 or 00
                    // becomes 0, while 0.5 is kept.
                    if (temp.startsWith(Zero)) {
                        if (temp.trim().length() > 1) {
                            if (!temp.substring(1, 2).equals(".")) {
                                s.replace(0, s.length(), Zero);
                            }
                        }
                    }
                    etAmount.addTextChangedListener(this);
                    // Runs after the listener is restored, so sendAmountMax and the fee area
                    // follow the final, corrected text.
                    handleAmountChange();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
        // The label takes two values; until an amount is typed, the side that depends on it shows
        // --.
        if (amountType == 1) {
            tvPriceLab.setText(getString(R.string.t_deng, user.getSymbol(), "--"));
        } else {
            tvPriceLab.setText(getString(R.string.t_deng, "--", rowCoin.getName()));
        }
        loadBalance();
        drawView();
    }

    /**
     * Recomputes sendAmountMax from the amount text and updates the converted-value label, then
     * calls configFee so the limit check and the total use the new amount. In mode 1 the label
     * shows the legal value of the typed coin amount; in mode 2 the typed value is converted to
     * coin and shown to 6 decimals.
     */
    private void handleAmountChange() {
        String amount = etAmount.getText().toString().trim();
        if (amountType == 1) {
            if (TextUtils.isEmpty(amount)) {
                sendAmountMax = "0";
                tvPriceLab.setText(getString(R.string.t_deng, user.getSymbol(), "--"));
                tvSendAmount.setText("--");
            } else {
                sendAmountMax = amount;
                tvPriceLab.setText(getString(R.string.t_deng, user.getSymbol(), myFunc.formatMoneyText(user.coinToLegal(amount, rowCoin.getName()))));
            }
        } else {
            if (TextUtils.isEmpty(amount)) {
                sendAmountMax = "0";
                tvPriceLab.setText(getString(R.string.t_deng, "--", rowCoin.getName()));
                tvSendAmount.setText("--");
            } else {
                sendAmountMax = user.legalToCoin(amount, rowCoin.getName());
                tvPriceLab.setText(getString(R.string.t_deng, myFunc.formatMoneyText(sendAmountMax, 6), rowCoin.getName()));
            }
        }
        configFee();
    }

    /**
     * Re-evaluates the coin and fee data for the typed recipient. For USDT, an entry shorter than
     * 10 characters switches to myFunc.coinUSDT(). An empty or longer entry switches to the TRC20
     * coin unless the current mark is (ERC20), which is kept. drawView then refreshes the icon and
     * name.
     */
    private void handleAddressChange() {
        String toAddr = etAddress.getText().toString().trim();
        if (rowCoin.getName().equals("USDT")) {
            if (!TextUtils.isEmpty(toAddr) && toAddr.length() < 10) {
                rowCoin = myFunc.coinUSDT();
            } else if (!rowCoin.getMark().equals("(ERC20)")) {
                rowCoin = myFunc.coinUSDT_TRC20();
            }
            drawView();
        }
        // An empty address sends no info request, so the previous transInfo stays in place.
        if (!TextUtils.isEmpty(toAddr)) {
            loadTransInfo();
        }
    }

    public void drawView() {
        // The icon and name are drawn only for a logged-in user, and a failure while drawing is
        // logged rather than thrown.
        if (user.isLogin()) {
            try {
                coinIV.setImageResource(rowCoin.getIcon());
                coinTV.setText(rowCoin.getName());
            } catch (Exception e) {
                Log.e(TAG, "drawView: ", e);
            }
        }
    }

    /**
     * Central recompute of the fee area, driven by transInfo, feeLevel, balanceMin and
     * sendAmountMax; amount edits, fee-level taps, coin changes and info replies all end here.
     */
    private void configFee() {
        // Without recipient info there is no fee to show, so the chooser hides and both labels
        // reset to --.
        if (myFunc.isNullObject(transInfo)) {
            llFeeLevel.setVisibility(View.GONE);
            tvFee.setText("--");
            tvSendAmount.setText("--");
        } else {
            // The fee lowers the spendable amount only when it is charged in the coin being sent.
            if (rowCoin.getName().equals(transInfo.getAsString("TransFeeUnit"))) {
                canSendAmountMin = BigDecimalUtil.sub(balanceMin, getFeeAmountMin(), 6);
                // Clamp: a balanceMin of 5 and a fee of 8 give -3, which compareTo reports as -1,
                // so the limit becomes 0 instead of going negative.
                if (BigDecimalUtil.compareTo(canSendAmountMin, "0") == -1) {
                    canSendAmountMin = "0";
                }
            } else {
                canSendAmountMin = balanceMin;
            }
            // Shows the selected level's fee converted by toAmountMaxByCoin, followed by its
            // TransFeeUnit.
            tvFee.setText(CoinUtil.toAmountMaxByCoin(getFeeAmountMin(), rowCoin.getName()) + " " + transInfo.getAsString("TransFeeUnit"));
            if (etAmount.getText().toString().trim().length() > 0) {
                String sendAmount = sendAmountMax + " " + rowCoin.getName();
                // When the fee and the amount share a coin, the shown total is amount plus fee at
                // 18 decimals; for example, sending 1.5 with a 0.1 fee shows 1.6 followed by the
                // coin name.
                if (rowCoin.getName().equals(transInfo.getAsString("TransFeeUnit"))) {
                    String totalAmountMin = BigDecimalUtil.add(sendAmountMax, CoinUtil.toAmountMaxByCoin(getFeeAmountMin(), rowCoin.getName()), 18);
                    sendAmount = totalAmountMin + " " + rowCoin.getName();
                }
                tvSendAmount.setText(sendAmount);
                // Only warns here. The amount converted with toAmountMinByCoin is compared with
                // the limit, and the toast shows the limit in coin units in mode 1 or in legal
                // currency in mode 2; the send button repeats this check and blocks the send.
                if (BigDecimalUtil.compareTo(CoinUtil.toAmountMinByCoin(sendAmountMax, rowCoin.getName()), canSendAmountMin) == 1) {
                    if (amountType == 1) {
                        ToastUtils.showShort(getString(R.string.wallet_send_quantity_maximum, CoinUtil.toAmountMaxByCoin(canSendAmountMin, rowCoin.getName()), rowCoin.getName()));
                    } else {
                        ToastUtils.showShort(getString(R.string.wallet_send_quantity_maximum, user.coinToLegal(CoinUtil.toAmountMaxByCoin(canSendAmountMin, rowCoin.getName()), rowCoin.getName()), user.getLegalUnit()));
                    }
                }
            } else {
                tvSendAmount.setText("--");
            }
        }
    }

    /**
     * Returns the fee for the selected level as stored in transInfo, or "0" when no info is
     * loaded; any level other than Normal reads the fast fee.
     */
    private String getFeeAmountMin() {
        if (myFunc.isNullObject(transInfo)) {
            return "0";
        } else {
            if ("Normal".equals(feeLevel)) {
                return transInfo.getAsString("TransFeeNormalMin");
            } else {
                return transInfo.getAsString("TransFeeFastMin");
            }
        }
    }

    private void hiddenKeyboard() {
        InputMethodManager imm = (InputMethodManager) myContext.getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etAddress.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(etAmount.getWindowToken(), 0);
        // Clearing focus on the address field fires its focus listener when it had focus, so
        // hiding the keyboard can also start an info lookup.
        etAddress.clearFocus();
        etAmount.clearFocus();
    }

    @OnClick({R.id.Button, R.id.ivContact, R.id.ivScan, R.id.CoinLay, R.id.tvAll, R.id.rlFeeNormal, R.id.rlFeeFast, R.id.ibChange, R.id.tvInfo})
    public void onClick(View view) {
        // Each tappable view is handled by its id.
        switch (view.getId()) {
            case R.id.Button:
                // The send button checks, in order: an address is present, the amount is positive,
                // the amount is within the limit, recipient info is loaded, and its chain type
                // matches the coin. The first failure shows a toast and stops.
                hiddenKeyboard();
                if (TextUtils.isEmpty(etAddress.getText().toString().trim())) {
                    ToastUtils.showShort(R.string.wallet_send_toAddr_hint);
                } else if (TextUtils.isEmpty(etAmount.getText().toString().trim()) || (Double.parseDouble(etAmount.getText().toString()) <= 0)) {
                    ToastUtils.showShort(R.string.wallet_send_quantity_hint);
                } else if (BigDecimalUtil.compareTo(CoinUtil.toAmountMinByCoin(sendAmountMax, rowCoin.getName()), canSendAmountMin) == 1) {
                    if (amountType == 1) {
                        ToastUtils.showShort(getString(R.string.wallet_send_quantity_maximum, CoinUtil.toAmountMaxByCoin(canSendAmountMin, rowCoin.getName()), rowCoin.getName()));
                    } else {
                        ToastUtils.showShort(getString(R.string.wallet_send_quantity_maximum, user.coinToLegal(CoinUtil.toAmountMaxByCoin(canSendAmountMin, rowCoin.getName()), rowCoin.getName()), user.getLegalUnit()));
                    }
                } else {
                    // Missing info, or a ToChainType different from the coin's chain, rejects the
                    // address; configFee then brings the fee area in line with transInfo.
                    if (myFunc.isNullObject(transInfo)) {
                        ToastUtils.showShort(R.string.wallet_send_toAddr_invalid);
                        configFee();
                    } else if (!transInfo.getAsString("ToChainType").equals(rowCoin.getChainType())) {
                        ToastUtils.showShort(R.string.wallet_send_toAddr_invalid);
                        configFee();
                    } else {
                        // Entries shorter than 10 characters first show the recipient's photo, ID and
                        // name. Authorization starts only when that dialog calls back.
                        if (etAddress.getText().toString().trim().length() < 10) {
                            SendInfoDialog sendInfoDialog = new SendInfoDialog(myContext, transInfo.getAsString("ToAccountPhoto"), transInfo.getAsString("ToAccountBoolID"), transInfo.getAsString("ToAccountName"), value -> authData());
                            sendInfoDialog.show();
                        } else {
                            authData();
                        }
                    }
                }
                break;
            case R.id.CoinLay:
                hiddenKeyboard();
                Bundle bundle = new Bundle();
                String toAddr = etAddress.getText().toString().trim();
                // The coin picker is told whether the recipient is a short entry (Send_Inner) or a
                // normal one (Send), using the same 10-character rule as handleAddressChange.
                if (!TextUtils.isEmpty(toAddr) && toAddr.length() < 10) {
                    bundle.putString("Type", "Send_Inner");
                } else {
                    bundle.putString("Type", "Send");
                }
                startFragment(new SelectCoin().setOnFragmentCallbackListener((fragment, value) -> {
                    fragment.closeFragment();
                    CoinClass rowCoins = (CoinClass) value;
                    // The balance is cleared and reloaded on every pick, even when the same coin
                    // comes back.
                    balanceMin = "0";
                    tvBalance.setText(getString(R.string.wallet_send_balance, "--"));
                    // A different name or chain makes the old address, amount and fee data
                    // invalid, so they are cleared and transInfo is set to null before configFee
                    // hides the fee area.
                    if (!rowCoin.getChainType().equals(rowCoins.getChainType()) || !rowCoins.getName().equals(rowCoin.getName())) {
                        // The fields are copied into the existing rowCoin object; the reference
                        // itself is not replaced.
                        rowCoin.setName(rowCoins.getName());
                        rowCoin.setChainType(rowCoins.getChainType());
                        rowCoin.setIcon(rowCoins.getIcon());
                        rowCoin.setMark(rowCoins.getMark());
                        drawView();
                        etAddress.setText("");
                        // Clearing the amount also runs the TextWatcher, which resets
                        // sendAmountMax to "0" through handleAmountChange.
                        etAmount.setText("");
                        tvFee.setText("--");
                        tvSendAmount.setText("--");
                        if (amountType == 1) {
                            tvPriceLab.setText(getString(R.string.t_deng, user.getSymbol(), "--"));
                        } else {
                            tvPriceLab.setText(getString(R.string.t_deng, "--", rowCoin.getName()));
                        }
                        transInfo = null;
                        configFee();
                    }
                    loadBalance();
                }), bundle);
                break;
            case R.id.rlFeeNormal:
                hiddenKeyboard();
                // A fee-level tap only changes feeLevel and the selected styling; configFee then
                // recomputes the limit and total with the other fee, and no request is sent.
                feeLevel = "Normal";
                rlFeeNormal.setBackgroundResource(R.drawable.shape_btn_r6_send_fee_select);
                rlFeeFast.setBackgroundResource(R.drawable.shape_btn_r6_send_fee_unselect);
                tvFeeNormalLab.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.icon_fee_select), null, null, null);
                tvFeeFastLab.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.icon_fee_unselect), null, null, null);
                configFee();
                break;
            case R.id.rlFeeFast:
                hiddenKeyboard();
                feeLevel = "Fast";
                rlFeeNormal.setBackgroundResource(R.drawable.shape_btn_r6_send_fee_unselect);
                rlFeeFast.setBackgroundResource(R.drawable.shape_btn_r6_send_fee_select);
                tvFeeNormalLab.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.icon_fee_unselect), null, null, null);
                tvFeeFastLab.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.icon_fee_select), null, null, null);
                configFee();
                break;
            case R.id.ibChange:
                hiddenKeyboard();
                // The amount is cleared before the mode flips, so the watcher resets sendAmountMax
                // and a value typed in one unit is never read in the other; the label set below
                // then overwrites the one the watcher wrote.
                etAmount.setText("");
                if (amountType == 1) {
                    amountType = 2;
                    tvAmountTitle.setText(R.string.wallet_send_quantity_money);
                    etAmount.setHint(R.string.wallet_send_quantity_money_hint);
                    etAmount.setHint(R.string.wallet_send_quantity_money_hint);
                    tvPriceLab.setText(getString(R.string.t_deng, "--", rowCoin.getName()));
                } else {
                    amountType = 1;
                    tvAmountTitle.setText(R.string.wallet_send_quantity);
                    etAmount.setHint(R.string.wallet_send_quantity_hint);
                    tvPriceLab.setText(getString(R.string.t_deng, user.getSymbol(), "--"));
                }
                break;
            case R.id.ivScan:
                hiddenKeyboard();
                bundle = new Bundle();
                bundle.putString("fromPage", "Send");
                startFragment(new Scan().setOnFragmentCallbackListener((fragment, value) -> {
                    fragment.closeFragment();
                    // The scanned text becomes the address and is processed at once, without
                    // waiting for focus loss.
                    etAddress.setText(value.toString());
                    handleAddressChange();
                }), bundle);
                break;
            case R.id.ivContact:
                hiddenKeyboard();
                bundle = new Bundle();
                bundle.putString("pageName", getString(R.string.my_addressBook));
                // Opens the address-book web page filtered by the coin's chain type; the chosen
                // contact comes back through PopParams in onFragmentManagerBackStackChanged.
                bundle.putString("pagePath", "select_contact?ChainType=" + rowCoin.getChainType());
                startFragment(new WebPage(), bundle, 1, true);
                break;
            case R.id.tvAll:
                hiddenKeyboard();
                // Fills the amount with the whole spendable limit, converted to legal currency
                // first in mode 2. Setting the text runs the watcher again, which recomputes
                // sendAmountMax from that text.
                sendAmountMax = CoinUtil.toAmountMaxByCoin(canSendAmountMin, rowCoin.getName());
                if (amountType == 1) {
                    etAmount.setText(sendAmountMax);
                } else {
                    etAmount.setText(user.coinToLegal(sendAmountMax, rowCoin.getName()));
                }
                break;
            case R.id.tvInfo:
                hiddenKeyboard();
                TipDialog tipDialog = new TipDialog(myContext, getString(R.string.wallet_send_fee_detail), getString(R.string.wallet_send_fee), false);
                tipDialog.show();
                break;
        }
    }


    /**
     * First step of a send: asks wallet_trans/auth_data which checks the transfer needs, passing
     * the amount with trailing zeros removed. The reply arrives in authDataCall, the method named
     * in the post call, so the string and the method name must stay in step.
     */
    private void authData() {
        ContentValues postData = new ContentValues();
        postData.put("ScriptPath", "wallet_trans/auth_data");
        postData.put("CoinName", rowCoin.getName());
        postData.put("ToAddrOrBoolID", etAddress.getText().toString().trim());
        postData.put("AmountMin", CoinUtil.toRemoveZeros(CoinUtil.toAmountMinByCoin(sendAmountMax, rowCoin.getName())));
        apiRequest.post(postData, "authDataCall");
    }

    /**
     * Handles the auth_data reply on myHandler. Code 200 stores TransAuthData and then either asks
     * for the pay password or creates the transfer at once with an empty password. Code 202 clears
     * the user and starts the login check, and any other code shows the server's Msg.
     */
    public void authDataCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            // An empty reply, or one without a Code, changes nothing on screen.
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject obj = new JSONObject(returnText);
                    if (obj.has("Code")) {
                        if (obj.getInt("Code") == 200) {
                            JSONObject Data = obj.getJSONObject("Data");
                            transAuthData = Data.getString("TransAuthData");
                            if (transAuthData.contains("PayPassword")) {
                                showVerifyPayPassword();
                            } else {
                                transCreate("", null);
                            }
                        } else if (obj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(obj.getString("Msg"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "authDataCall: ", e);
                }
            }
        });
    }

    /**
     * Collects the pay password. If TransAuthData also names EmailCode or GoogleAuth/SMSCode, it
     * collects those codes too before transCreate, and the lambda holds the password until the
     * second dialog returns.
     */
    private void showVerifyPayPassword() {
        PaymentDialog paymentDialog = new PaymentDialog(myContext, password -> {
            if (transAuthData.contains("EmailCode") || transAuthData.contains("GoogleAuth/SMSCode")) {
                MultiCodeDialog multiCodeDialog = new MultiCodeDialog(myContext, transAuthData, value -> {
                    transCreate(password, value);
                });
                multiCodeDialog.show();
            } else {
                transCreate(password, null);
            }
        });
        paymentDialog.show();
    }

    /**
     * Requests the balance of the current coin and starts the loading animation; loadBalanceCall
     * stops it in its finally block whatever the reply.
     */
    public void loadBalance() {
        loadingAnimationView.startAnimation();
        ContentValues postData = new ContentValues();
        postData.put("ScriptPath", "wallet_assets/balance");
        postData.put("CoinName", rowCoin.getName());
        apiRequest.post(postData, "loadBalanceCall");
    }

    public void loadBalanceCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            try {
                if (!TextUtils.isEmpty(returnText)) {
                    JSONObject obj = new JSONObject(returnText);
                    if (obj.has("Code")) {
                        if (obj.getInt("Code") == 200) {
                            JSONObject Data = obj.getJSONObject("Data");
                            JSONObject Balance = Data.getJSONObject("Balance");
                            // balanceMin keeps the raw server string; only the label goes through
                            // formatToAmountMaxByCoin.
                            balanceMin = Balance.getString("Balance");
                            tvBalance.setText(getString(R.string.wallet_send_balance, CoinUtil.formatToAmountMaxByCoin(balanceMin, rowCoin.getName())));
                        } else if (obj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(obj.getString("Msg"));
                        }
                    }
                }
            } catch (JSONException e) {
                Log.e(TAG, "loadBalanceCall: ", e);
            } finally {
                loadingAnimationView.stopAnimation();
            }
        });
    }

    /**
     * Fetches fee and recipient data for the current coin and address; a call with an empty field
     * sends nothing.
     */
    private void loadTransInfo() {
        String toAddrOrBoolID = etAddress.getText().toString().trim();
        if (TextUtils.isEmpty(toAddrOrBoolID)) {
            return;
        }
        ContentValues postData = new ContentValues();
        postData.put("ScriptPath", "wallet_trans/info");
        postData.put("CoinName", rowCoin.getName());
        postData.put("ToAddrOrBoolID", etAddress.getText().toString().trim());
        apiRequest.post(postData, "loadTransInfoCall");
    }

    public void loadTransInfoCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject obj = new JSONObject(returnText);
                    if (obj.has("Code")) {
                        if (obj.getInt("Code") == 200) {
                            JSONObject Data = obj.getJSONObject("Data");
                            JSONObject TransInfo = Data.getJSONObject("TransInfo");
                            transInfo = myFunc.jsonObjectToContentValues(TransInfo);
                            // When the server allows a choice, the chooser is shown with Normal
                            // selected and both fees listed in place of the single fee label;
                            // otherwise only tvFee shows.
                            if (transInfo.getAsInteger("TransFeeLevelIsAllowChoose") == 1) {
                                llFeeLevel.setVisibility(View.VISIBLE);
                                tvFee.setVisibility(View.GONE);
                                // Each new recipient restarts at the Normal level, matching the
                                // styling set below.
                                feeLevel = "Normal";
                                rlFeeNormal.setBackgroundResource(R.drawable.shape_btn_r6_send_fee_select);
                                rlFeeFast.setBackgroundResource(R.drawable.shape_btn_r6_send_fee_unselect);
                                tvFeeNormalLab.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.icon_fee_select), null, null, null);
                                tvFeeFastLab.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.icon_fee_unselect), null, null, null);
                                String unit = transInfo.getAsString("TransFeeUnit");
                                String notes = CoinUtil.toAmountMaxByCoin(transInfo.getAsString("TransFeeNormalMin"), unit);
                                tvFeeNormal.setText(notes + " " + unit);
                                notes = CoinUtil.toAmountMaxByCoin(transInfo.getAsString("TransFeeFastMin"), unit);
                                tvFeeFast.setText(notes + " " + unit);
                            } else {
                                llFeeLevel.setVisibility(View.GONE);
                                tvFee.setVisibility(View.VISIBLE);
                            }
                            // Runs after transInfo is replaced, so the limit, fee text and total
                            // use the new recipient's fees.
                            configFee();
                        } else if (obj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            ToastUtils.showLong(obj.getString("Msg"));
                            tvFee.setText("--");
                            tvSendAmount.setText("--");
                            // On a failed lookup the old info is dropped, so the send button
                            // reports an invalid address instead of using the previous recipient's
                            // fees.
                            transInfo = null;
                            configFee();
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "loadTransInfoCall: ", e);
                }
            }
        });
    }

    /**
     * Builds the wallet_trans/create request from the current screen state: the amount through
     * toAmountMinByCoin, the chosen level, and that level's fee and unit from transInfo.
     * PayPassword is added only for a non-empty password, and each code only when its text is
     * non-empty, so a flow with no checks sends none of them.
     */
    private void transCreate(String password, CodeBean codeBean) {
        try {
            ContentValues postData = new ContentValues();
            postData.put("ScriptPath", "wallet_trans/create");
            postData.put("CoinName", rowCoin.getName());
            postData.put("ToAddrOrBoolID", etAddress.getText().toString().trim());
            postData.put("AmountMin", CoinUtil.toAmountMinByCoin(sendAmountMax, rowCoin.getName()));
            postData.put("FeeLevel", feeLevel);
            postData.put("FeeUnit", transInfo.getAsString("TransFeeUnit"));
            postData.put("FeeMin", getFeeAmountMin());
            if (password.length() > 0) {
                postData.put("PayPassword", password);
            }
            if (codeBean != null) {
                if (codeBean.getSmsCode().length() > 0) {
                    postData.put("SMSCode", codeBean.getSmsCode());
                }
                if (codeBean.getGoogleCode().length() > 0) {
                    postData.put("GoogleAuthCode", codeBean.getGoogleCode());
                }
                if (codeBean.getEmailCode().length() > 0) {
                    postData.put("EmailCode", codeBean.getEmailCode());
                }
            }
            apiRequest.post(postData, "transCreateCall");
        } catch (Exception ignored) {
        }
    }

    /**
     * On success, clears the amount and the labels; when the reply carries a WalletTransID, it
     * closes this screen and opens that transfer's detail web page. Codes 202 and others get the
     * same handling as in the other callbacks.
     */
    public void transCreateCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject obj = new JSONObject(returnText);
                    if (obj.has("Code")) {
                        if (obj.getInt("Code") == 200) {
                            ToastUtils.showShort(R.string.wallet_send_success);
                            etAmount.setText("");
                            tvFee.setText("--");
                            tvSendAmount.setText("--");
                            if (amountType == 1) {
                                tvPriceLab.setText(getString(R.string.t_deng, user.getSymbol(), "--"));
                            } else {
                                tvPriceLab.setText(getString(R.string.t_deng, "--", rowCoin.getName()));
                            }
                            JSONObject Data = obj.getJSONObject("Data");
                            if (Data.has("WalletTransID")) {
                                Bundle bundle = new Bundle();
                                bundle.putString("pageName", getString(R.string.wallet_transfer_detail));
                                bundle.putString("pagePath", "detail?ID=" + Data.getString("WalletTransID"));
                                closeFragment();
                                startFragment(new WebPage(), bundle, 1, true);
                            }
                        } else if (obj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            ToastUtils.showLong(obj.getString("Msg"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "transCreateCall: ", e);
                }
            }
        });
    }

}
