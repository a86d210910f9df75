/*
 * Lets a logged-in user move an amount of one coin between two accounts, showing the balance of
 * whichever account is the source. On first start the coin comes from the "CoinName" argument.
 * initView then requests both balances through loadData, and loadDataCall stores them and redraws
 * the tip through drawBalance. The exchange flag is the shared state that ties together the swap
 * animation, the balance shown, the "all" button and the from/to account types in submitData. Both
 * server callbacks post their work to myHandler, which the existing comments say is the main
 * thread, and treat code 200 as success, 202 as a lost login and anything else as an error
 * message.
 */
package com.evrarel.boolwallet.wallet;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.OvershootInterpolator;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.utils.CoinUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class Move extends MyFragment {

    static final String TAG = "Move";

    @BindView(R.id.tvWallet)            TextView tvWallet;
    @BindView(R.id.tvAccount)           TextView tvAccount;
    @BindView(R.id.CoinIV)              ImageView coinIV;
    @BindView(R.id.CoinTV)              TextView coinTV;
    @BindView(R.id.etAmount)            EditText etAmount;
    @BindView(R.id.tvTip)               TextView tvTip;

    /**
     * Length of each swap animation in milliseconds, the unit ViewPropertyAnimator.setDuration
     * takes.
     */
    private static final long ANIMATION_DURATION = 500;

    int icon;
    String coinName;

    /**
     * Balances are kept as the server's strings and only formatted per coin by CoinUtil when
     * shown; both start at "0" until the first load returns.
     */
    String walletBalance;
    String coldBalance;
    /**
     * False means walletBalance is shown and the transfer goes from account type 1 to 2; true
     * reverses both the shown balance and the transfer direction.
     */
    Boolean exchange = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.move, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Defaults are set only on the first start, so on later calls the chosen coin, balances
        // and swap state are kept and only redrawn.
        if(isFirstStart){
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("CoinName")) {
                // An unknown coin name falls back to USDT and its icon, the same as a missing
                // argument.
                switch (bundle.getString("CoinName")){
                    case "USDT":
                        coinName = "USDT";
                        icon = R.mipmap.co_usdt;
                        break;
                    case "ETH":
                        coinName = "ETH";
                        icon = R.mipmap.co_eth;
                        break;
                    case "BTC":
                        coinName = "BTC";
                        icon = R.mipmap.co_btc;
                        break;
                    case "TRX":
                        coinName = "TRX";
                        icon = R.mipmap.co_trx;
                        break;
                    default:
                        coinName = "USDT";
                        icon = R.mipmap.co_usdt;
                        break;
                }
            } else {
                coinName = "USDT";
                icon = R.mipmap.co_usdt;
            }

            coldBalance  = "0";
            walletBalance = "0";

            exchange = false;
        }

        initView();
    }

    public void initView(){
        setNavigationTitle(getString(R.string.wallet_move_title));
        setNavigationBackButton();

        // loadData only starts the request, so drawView runs at once and the balance tip is drawn
        // later by loadDataCall.
        loadData();
        drawView();
    }

    public void drawView(){
        // Nothing is drawn for a logged-out user; exceptions from the view updates are logged and
        // dropped.
        if(user.isLogin()){
            try {
                coinIV.setImageResource(icon);
                coinTV.setText(coinName);
            }catch (Exception e) { Log.e("Move", "drawView: ",e);}
        }
    }

    public void drawBalance(){
        // Picks the balance of the current source account, so this must run after every change to
        // exchange or to the stored balances.
        if(exchange) {
            tvTip.setText(getString(R.string.wallet_move_tip, CoinUtil.formatToAmountMaxByCoin(coldBalance, coinName), coinName));
        }else{
            tvTip.setText(getString(R.string.wallet_move_tip, CoinUtil.formatToAmountMaxByCoin(walletBalance, coinName), coinName));
        }
    }

    @OnClick({R.id.Button, R.id.CoinLay, R.id.ExchangeIB, R.id.tvAll})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.Button:
                submitData();
                break;
            case  R.id.CoinLay:
                Bundle bundle = new Bundle();
                bundle.putString("Type", "Move");
                // After a coin is picked, the selection screen is closed, the icon and name are
                // redrawn and balances are fetched again for the new coin; the exchange direction
                // stays as it was.
                startFragment(new SelectCoin().setOnFragmentCallbackListener((o, Data) -> {
                    o.closeFragment();
                    CoinClass coinClass = (CoinClass) Data;
                    coinName = coinClass.getName();
                    icon = coinClass.getIcon();
                    drawView();
                    loadData();
                }), bundle);
                break;
            case  R.id.ExchangeIB:

                // translationYBy is relative, so the argument order must follow exchange. The
                // first tap moves tvWallet down by its own height and tvAccount up by its own. The
                // next tap, with the roles reversed, moves each back by the same amount, returning
                // both to offset 0.
                if(exchange) {
                    swapViewUpDown(tvAccount, tvWallet);
                }else {
                    swapViewUpDown(tvWallet, tvAccount);
                }
                exchange = !exchange;
                drawBalance();
                break;
            case R.id.tvAll:
                // Fills the amount field with the whole balance of the current source account,
                // using toAmountMaxByCoin rather than the display formatting drawBalance uses.
                if(exchange) {
                    etAmount.setText(CoinUtil.toAmountMaxByCoin(coldBalance, coinName));
                }else{
                    etAmount.setText(CoinUtil.toAmountMaxByCoin(walletBalance, coinName));
                }
                break;
        }
    }

    /**
     * Starts both animations together with an overshoot curve; the moves add to any existing
     * translation instead of setting an absolute position.
     */
    public void swapViewUpDown(View upView, View downView){
        upView.animate().translationYBy(upView.getHeight()).setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator());
        downView.animate().translationYBy(-downView.getHeight()).setDuration(ANIMATION_DURATION).setInterpolator(new OvershootInterpolator());
    }

    public void loadData()
    {

        loadingAnimationView.startAnimation();

        ContentValues data = new ContentValues();
        // ScriptPath selects the server action; the string passed to post matches the name of the
        // handler method loadDataCall below.
        data.put("ScriptPath", "assets_transfer/all_account_balance");
        data.put("CoinName", coinName);

        apiRequest.post(data,"loadDataCall");
    }

    public void loadDataCall(final ContentValues requestDataDic, final String returnText)
    {
        // make sure UI updates and "utility" functions like error popups
        // run on the main thread
        myHandler.post(() -> {

            loadingAnimationView.stopAnimation();

            // An empty response, or one without "Code", only stops the loading animation and shows
            // nothing.
            if (!TextUtils.isEmpty(returnText)) {

                try {
                    JSONObject jsonObjectRoot = new JSONObject(returnText);

                    if (jsonObjectRoot.has("Code")) {

                        if (jsonObjectRoot.getInt("Code") == 200) {
                           walletBalance = jsonObjectRoot.getJSONObject("Data").getString("WalletBalance");
                           coldBalance = jsonObjectRoot.getJSONObject("Data").getString("ColdBalance");

                            drawBalance();
                        } else if(jsonObjectRoot.getInt("Code") == 202) {
                            // Code 202 clears the stored user and hands over to the login check.
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        }else {
                            dropHUD.showFailText(jsonObjectRoot.getString("Msg"));
                        }
                    }

                } catch (JSONException e) {
                    Log.e("Move", "loadDataCall: ", e);
                }
            }

        });

    }

    public void submitData()
    {

        // Input such as "", "0" or "-3", or a non-number such as "abc" (its NumberFormatException
        // is caught below), shows the same toast and stops; "1.5" passes.
        String qty = etAmount.getText().toString().trim();
        try {
            if(qty.length() == 0 || Double.parseDouble(qty) <= 0){
                ToastUtils.showLong(getString(R.string.wallet_move_quantity_tips));
                return;
            }
        }catch (Exception e) {
            ToastUtils.showLong(getString(R.string.wallet_move_quantity_tips));
            return;
        }

        try {
            loadingAnimationView.startAnimation();

            ContentValues data = new ContentValues();
            data.put("ScriptPath", "assets_transfer/create");
            // The account types follow exchange: false sends from 1 to 2, true from 2 to 1.
            data.put("FromAccountType", (exchange ? 2 : 1));
            data.put("ToAccountType", (exchange ? 1 : 2));
            data.put("CoinName", coinName);
            // The amount converted to the coin's minimal unit is read again from the field text,
            // not from the trimmed qty.
            data.put("AmountMin", CoinUtil.toAmountMinByCoin(etAmount.getText().toString(), coinName));


            apiRequest.post(data, "submitDataCall");
        }catch (Exception e) {
        }
    }

    public void submitDataCall(final ContentValues requestDataDic, final String returnText)
    {
        // make sure UI updates and "utility" functions like error popups
        // run on the main thread
        myHandler.post(() -> {

            loadingAnimationView.stopAnimation();

            if (!TextUtils.isEmpty(returnText)) {

                try {
                    JSONObject jsonObjectRoot = new JSONObject(returnText);

                    if (jsonObjectRoot.has("Code")) {

                        if (jsonObjectRoot.getInt("Code") == 200) {

                            // Success needs both code 200 and a "Data" key. The field is then
                            // cleared and balances are reloaded so the tip shows the new source
                            // balance.
                            if(jsonObjectRoot.has("Data")) {
                                ToastUtils.showShort(R.string.t_move_success);
                                etAmount.setText("");
                                loadData();
                            }
                        } else if(jsonObjectRoot.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        }else {
                            dropHUD.showFailText(jsonObjectRoot.getString("Msg"));
                        }
                    }

                } catch (JSONException e) {
                    Log.e("Move", "submitDataCall: ", e);
                }
            }

        });

    }

}
