/*
 * Shows the signed-in user's VIP tier screen: profile header, points progress toward the next
 * tier, maker and taker fee rates for each tier, and the total trading fee saved. Two posts go out
 * at start and on pull-to-refresh, one to accounts/vip and one to accounts/boolid_created_info.
 * Each post is handed the name of the method that receives its reply. Each reply is moved onto the
 * main thread through myHandler, stored in fields, and then calls drawView. drawView paints only
 * once both replies have filled pointsSetting and rowInfo, so whichever reply lands last draws the
 * screen. onClick opens tip dialogs and decides, from the tier and rowInfo, whether the custom ID
 * screen may open.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.RoundImageView;
import com.evrarel.boolwallet.myui.dialog.BottomTipDialog;
import com.evrarel.boolwallet.myui.dialog.TipDialog;
import com.evrarel.boolwallet.myview.MyColorString;
import com.evrarel.boolwallet.trade.LockProjectList;
import com.evrarel.boolwallet.utils.CoinUtil;
import com.bumptech.glide.Glide;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.json.JSONException;
import org.json.JSONObject;

public class VipCenter extends MyFragment implements View.OnClickListener {

    static final String TAG = "VipCenter";

    @BindView(R.id.ShadowLay)
    ShadowLayout shadowLay;
    @BindView(R.id.UserInfoLay)
    RelativeLayout userInfoLay;
    @BindView(R.id.PhotoView)
    View photoView;
    @BindView(R.id.LevelLab)
    TextView levelLab;
    @BindView(R.id.refreshLayout)
    RefreshLayout mRefreshLayout;
    @BindView(R.id.UserPhotoImg)
    RoundImageView userPhotoImg;
    @BindView(R.id.CellName)
    TextView cellName;
    @BindView(R.id.CellVip)
    ImageView cellVip;
    @BindView(R.id.CellBoolID)
    TextView cellBoolID;
    @BindView(R.id.leftKindTV)
    TextView leftKindTV;
    @BindView(R.id.rightKindTV)
    TextView rightKindTV;
    @BindView(R.id.pointsTV)
    TextView pointsTV;
    @BindView(R.id.AboutIB)
    ImageButton aboutIB;
    @BindView(R.id.markTV)
    TextView markTV;
    @BindView(R.id.KindBar)
    ProgressBar kindBar;
    @BindView(R.id.SavingFeeTV)
    TextView savingFeeTV;

    @BindView(R.id.Kind2)
    TextView kind2;
    @BindView(R.id.MKind2)
    TextView mKind2;
    @BindView(R.id.TKind2)
    TextView tKind2;

    @BindView(R.id.Kind1)
    TextView kind1;
    @BindView(R.id.MKind1)
    TextView mKind1;
    @BindView(R.id.TKind1)
    TextView tKind1;

    @BindView(R.id.Kind0)
    TextView kind0;
    @BindView(R.id.MKind0)
    TextView mKind0;
    @BindView(R.id.TKind0)
    TextView tKind0;

    /**
     * Tier index from accounts/vip. drawView handles 0, 1 and 2, which label as normal, VIP and
     * SVIP and highlight rows Kind0, Kind1 and Kind2. Any other value skips the tier switch.
     */
    Integer currentKind = 0;
    Integer currentPoints = 0;
    /**
     * Kept as the server's string so CoinUtil can format it and user.coinToLegal can convert it
     * from USDT without a parse step here.
     */
    String savingFeeNotional = "0";
    /**
     * Holds VIPLine, SVIPLine, AssetsAmountPer and TradeAmountPer. It stays empty until the first
     * successful accounts/vip reply, and drawView and the AboutIB handler both do nothing while it
     * is empty.
     */
    ContentValues pointsSetting = new ContentValues();
    /**
     * Keyed by tier name ("Normal", "VIP", "SVIP") with fractional rates, which drawView scales to
     * percentages.
     */
    ContentValues makerFeeRateSetting = new ContentValues();
    ContentValues takerFeeRateSetting = new ContentValues();

    /**
     * Reply from boolid_created_info. Its being empty blocks drawView, and CellOrder4TV reads
     * CurrentCustomBoolID from it.
     */
    ContentValues rowInfo = new ContentValues();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vip_center, container, false);

        // Fills every @BindView field and wires the @OnClick ids through VipCenter_ViewBinding. No
        // field may be touched before this runs.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // initView runs first so the refresh listener exists before any reply arrives. Only the
        // tier request shows the loading animation; both requests run independently.
        initView();
        loadData(true);
        loadInfo();
    }

    @Override
    public void onFragmentManagerBackStackChanged() {
        super.onFragmentManagerBackStackChanged();

        // When this fragment is visible again after a back-stack change, it redraws from the
        // cached fields and refetches only the ID info, not the tier data.
        if (this.isTrueVisible()) {
            myHandler.postDelayed(() -> {
                drawView();
                loadInfo();
            }, 300);
        }
    }

    public void initView() {
        setNavigationTitle("VIP");
        setNavigationBackButton();

        // The screen is a single page, so only pull-to-refresh is kept; it reloads both requests
        // without the loading animation.
        mRefreshLayout.setEnableLoadMore(false);

        mRefreshLayout.setOnRefreshListener((RefreshLayout refreshlayout) -> {

            loadData(false);
            loadInfo();
        });
    }

    public void drawView() {
        // Both replies must have arrived. Fields are assigned on the main thread via myHandler, so
        // this check and the rendering below see a consistent pair.
        if (!user.isLogin() || pointsSetting.size() == 0 || rowInfo.size() == 0) return;

        try {
            ContentValues BoolUserDic = user.detail();

            Glide.with(myContext)
                    .load("https://api.wallet.example" + BoolUserDic.getAsString("Photo"))
                    .error(R.mipmap.portrait)
                    .placeholder(R.mipmap.portrait)
                    .fallback(R.mipmap.portrait)
                    .into(userPhotoImg);

            cellName.setText(BoolUserDic.getAsString("Name"));
            cellBoolID.setText("ID: " + BoolUserDic.getAsString("BoolID"));

            pointsTV.setText(currentPoints.toString());

            // Rates arrive as fractions and are scaled by 100, so 0.001 becomes 0.1 before
            // formatting and the appended "%". A missing key unboxes null and throws, which the
            // catch at the end logs, leaving the rest of the screen unpainted.
            mKind2.setText(myFunc.removeMoneyZero(makerFeeRateSetting.getAsDouble("SVIP") * 100) + "%");
            tKind2.setText(myFunc.removeMoneyZero(takerFeeRateSetting.getAsDouble("SVIP") * 100) + "%");

            mKind1.setText(myFunc.removeMoneyZero(makerFeeRateSetting.getAsDouble("VIP") * 100) + "%");
            tKind1.setText(myFunc.removeMoneyZero(takerFeeRateSetting.getAsDouble("VIP") * 100) + "%");

            // A Normal maker rate of exactly 0 adds the "free" label after the percentage.
            mKind0.setText(myFunc.removeMoneyZero(makerFeeRateSetting.getAsDouble("Normal") * 100) + "%" +
                    (makerFeeRateSetting.getAsDouble("Normal") == 0 ? getString(R.string.vip_trade_fee_rate_free) : ""));
            tKind0.setText(myFunc.removeMoneyZero(takerFeeRateSetting.getAsDouble("Normal") * 100) + "%");

            // Highlight colour for the current tier's row and for the amounts in the saving text.
            int greenColor = getResources().getColor(R.color.greenColor);

            switch (currentKind) {
                case 0:
                    cellVip.setVisibility(View.GONE);
                    leftKindTV.setText(getString(R.string.vip_level_normal));
                    rightKindTV.setText(getString(R.string.vip_level_vip));
                    // Bar spans 0 to VIPLine. For example, with VIPLine 1000 and 400 points,
                    // progress is 400 of 1000 and the tip shows 600 to go. Math.max stops the tip
                    // from going negative when points already exceed the line.
                    kindBar.setMax(pointsSetting.getAsInteger("VIPLine"));
                    kindBar.setProgress(currentPoints);
                    markTV.setText(getString(R.string.vip_level_next_tips, Math.max(pointsSetting.getAsInteger("VIPLine") - currentPoints, 0)));

                    kind0.setTextColor(greenColor);
                    mKind0.setTextColor(greenColor);
                    tKind0.setTextColor(greenColor);
                    break;

                case 1:
                    cellVip.setImageResource(R.mipmap.ico_vip);
                    cellVip.setVisibility(View.VISIBLE);
                    leftKindTV.setText(getString(R.string.vip_level_vip));
                    rightKindTV.setText(getString(R.string.vip_level_svip));
                    // Bar measures progress inside the VIP band only. For example, with VIPLine
                    // 1000, SVIPLine 5000 and 1800 points: max 4000, progress 800. The tip counts
                    // from total points, so it shows 3200.
                    kindBar.setMax(pointsSetting.getAsInteger("SVIPLine") - pointsSetting.getAsInteger("VIPLine"));
                    kindBar.setProgress(currentPoints - pointsSetting.getAsInteger("VIPLine"));
                    markTV.setText(getString(R.string.vip_level_next_tips, Math.max(pointsSetting.getAsInteger("SVIPLine") - currentPoints, 0)));

                    kind1.setTextColor(greenColor);
                    mKind1.setTextColor(greenColor);
                    tKind1.setTextColor(greenColor);
                    break;

                case 2:
                    leftKindTV.setText(getString(R.string.vip_level_vip));
                    rightKindTV.setText(getString(R.string.vip_level_svip));
                    // Top tier with no next threshold, so the bar is drawn full.
                    kindBar.setMax(100);
                    kindBar.setProgress(100);
                    markTV.setText(R.string.vip_level_top);

                    // Only non-official SVIP accounts get the gold restyle. Official accounts keep
                    // the default look and get the official badge below.
                    if (BoolUserDic.getAsInteger("IsOfficial") == 0) {
                        userInfoLay.setBackgroundResource(R.mipmap.svip_bg);
                        photoView.setBackgroundResource(R.drawable.shape_svip_photo_bg);
                        shadowLay.setShadowColor(Color.parseColor("#992A2A2A"));
                        cellVip.setImageResource(R.mipmap.ico_svip);
                        cellVip.setVisibility(View.VISIBLE);
                        levelLab.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, myContext.getDrawable(R.mipmap.icon_svip_arrow), null);

                        kindBar.setProgressDrawable(myContext.getDrawable(R.drawable.svip_bg_pro));
                        leftKindTV.setTextColor(Color.parseColor("#FDFFFD"));
                        rightKindTV.setTextColor(Color.parseColor("#B89465"));
                        Glide.with(myContext)
                                .load(R.mipmap.icon_svip_points_info)
                                .into(aboutIB);

                        // SVIP highlight colour, also used for the saving-fee text below
                        greenColor = getResources().getColor(R.color.goldenColor);
                    }

                    kind2.setTextColor(greenColor);
                    mKind2.setTextColor(greenColor);
                    tKind2.setTextColor(greenColor);

                    break;
            }

            // Runs after the switch, so for any tier an official account's badge replaces the tier
            // badge and is made visible even for tier 0.
            if (BoolUserDic.getAsInteger("IsOfficial") == 1) {
                cellVip.setVisibility(View.VISIBLE);
                cellVip.setImageResource(R.mipmap.ico_official);
            }

            // The saving total is shown twice, raw and converted from USDT into the user's legal
            // currency, each with two decimals and in the highlight colour chosen above.
            String legalAmount = user.coinToLegal(savingFeeNotional, "USDT");

            MyColorString myColorString = new MyColorString();

            myColorString.append(getString(R.string.vip_trade_fee_save_title));
            myColorString.append(CoinUtil.getFormatTo2(savingFeeNotional), greenColor);
            myColorString.append(getString(R.string.vip_trade_fee_save_value));
            myColorString.append(user.getLegalUnitName());
            myColorString.append(" ");
            myColorString.append(user.getSymbol() + " " + CoinUtil.getFormatTo2(legalAmount), greenColor);

            savingFeeTV.setText(myColorString.getString());

        } catch (Exception e) {
            // Any failure while drawing is only logged. Views keep whatever was set before the
            // exception.
            Log.e(TAG, "drawView: ", e);
        }
    }

    public void loadData(boolean showHUD) {
        if (!user.isLogin()) return;
        // The animation is shown only on the first load; a pull-to-refresh relies on the refresh
        // header instead.
        if (showHUD) loadingAnimationView.startAnimation();

        ContentValues dic = new ContentValues();
        dic.put("ScriptPath", "accounts/vip");

        // The second argument names refreshDataCall as the receiver of the reply.
        apiRequest.post(dic, "refreshDataCall");
    }

    public void refreshDataCall(final ContentValues requestDataDic, final String returnJSON) {
        // Views are touched, so work moves to the main thread. The animation is stopped before
        // parsing, so an empty or failed reply still clears it.
        myHandler.post(() -> {
            loadingAnimationView.stopAnimation();
            try {
                // A return inside try still runs the finally block, so the refresh header closes
                // even for an empty or code-less reply.
                if (TextUtils.isEmpty(returnJSON)) return;

                JSONObject responseObj = new JSONObject(returnJSON);
                if (!responseObj.has("Code")) return;

                int responseCode = responseObj.getInt("Code");

                // 200 stores the data and redraws. 202 clears the stored user data and asks for
                // login again. Any other code shows the server's Msg, and if Msg is missing a
                // JSONException is thrown and logged.
                if (responseCode == 200) {
                    if (responseObj.has("Data")) {
                        JSONObject DataObj = myFunc.getJsonObject(responseObj, "Data");

                        // getInt and getString throw if a key is absent. Fields are assigned in
                        // order, so a failure partway leaves the earlier fields updated and skips
                        // drawView.
                        currentKind = DataObj.getInt("CurrentKind");
                        currentPoints = DataObj.getInt("CurrentPoints");

                        savingFeeNotional = DataObj.getString("TradeSumSavingFeeNotional");
                        pointsSetting = myFunc.jsonObjectToContentValues(DataObj.getString("PointsSetting"));

                        makerFeeRateSetting = myFunc.jsonObjectToContentValues(DataObj.getString("TradeMakerFeeRateSetting"));
                        takerFeeRateSetting = myFunc.jsonObjectToContentValues(DataObj.getString("TradeTakerFeeRateSetting"));

                        drawView();

                    }
                } else if (responseCode == 202) {
                    user.clearUserDic();
                    user.checkLogin(fragmentManager);
                } else {
                    String Msg = responseObj.getString("Msg");
                    dropHUD.showFailText(Msg);
                }

            } catch (JSONException e) {
                Log.e(TAG, "refreshDataCall: ", e);
            } finally {
                mRefreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * No animation and no refresh handling: only refreshDataCall closes the refresh header.
     */
    public void loadInfo() {
        if (!user.isLogin()) return;
        try {

            ContentValues dic = new ContentValues();
            dic.put("ScriptPath", "accounts/boolid_created_info");

            apiRequest.post(dic, "loadInfoCall");

        } catch (Exception e) {

        }
    }

    public void loadInfoCall(final ContentValues requestDataDic, final String returnJSON) {
        myHandler.post(() -> {
            // Unlike refreshDataCall, there is no finally, so an empty reply just returns without
            // touching the refresh header.
            if (TextUtils.isEmpty(returnJSON)) return;

            try {
                JSONObject responseObj = new JSONObject(returnJSON);
                if (!responseObj.has("Code")) return;

                int responseCode = responseObj.getInt("Code");

                if (responseCode == 200) {
                    if (responseObj.has("Data")) {

                        // Replaces rowInfo as a whole, so keys missing from the new reply
                        // disappear.
                        rowInfo = myFunc.jsonObjectToContentValues(responseObj.getString("Data"));

                        drawView();
                    }
                } else if (responseCode == 202) {
                    user.clearUserDic();
                    user.checkLogin(fragmentManager);
                } else {
                    String Msg = responseObj.getString("Msg");
                    dropHUD.showFailText(Msg);
                }
            } catch (JSONException e) {
                Log.e(TAG, "loadDataCall: ", e);
            }
        });
    }

    @OnClick({R.id.CellOrder1TV, R.id.CellOrder2TV, R.id.CellOrder3TV, R.id.CellOrder4TV, R.id.AboutIB})
    @Override
    public void onClick(View view) {
        // The first three rows show bottom tip dialogs. Only the lock tip has an action button,
        // which opens LockProjectList.
        switch (view.getId()) {

            case R.id.CellOrder1TV:
                BottomTipDialog feeTip = new BottomTipDialog(myContext, getString(R.string.vip_center_fee_v), getString(R.string.vip_center_fee), getString(R.string.t_know), false, null);
                feeTip.show();
                break;

            case R.id.CellOrder2TV:
                BottomTipDialog lockTip = new BottomTipDialog(myContext, getString(R.string.vip_center_lock_v), getString(R.string.vip_center_lock), getString(R.string.vip_look_lock), true, (value) -> {
                    startFragment(new LockProjectList());
                });
                lockTip.show();
                break;

            case R.id.CellOrder3TV:
                BottomTipDialog serveTip = new BottomTipDialog(myContext, getString(R.string.vip_center_serve_v), getString(R.string.vip_center_serve), getString(R.string.t_know), false, null);
                serveTip.show();
                break;

            case R.id.CellOrder4TV:
                // Nothing happens until the ID info has loaded. A non-empty CurrentCustomBoolID
                // shows an error toast, only tier 2 opens CheckBool, and other tiers get the SVIP
                // privilege tip.
                if (rowInfo == null) return;
                if (rowInfo.size() == 0) return;

                if (!rowInfo.getAsString("CurrentCustomBoolID").isEmpty()) {
                    ToastUtils.showShort(R.string.vip_id_modified_error);
                } else if (currentKind == 2) {
                    startFragment(new CheckBool());
                } else {
                    TipDialog tipDialog = new TipDialog(myContext, getString(R.string.vip_svip_privilege), "", true);
                    tipDialog.show();
                }

                break;

            case R.id.AboutIB:
                // The four values are formatted and substituted, in this order, into the rule
                // template's format arguments.
                if (pointsSetting == null || pointsSetting.size() == 0) return;

                String[] args = new String[]{
                        myFunc.formatMoneyText(pointsSetting.getAsString("AssetsAmountPer")),
                        myFunc.formatMoneyText(pointsSetting.getAsString("TradeAmountPer")),
                        myFunc.formatMoneyText(pointsSetting.getAsString("VIPLine")),
                        myFunc.formatMoneyText(pointsSetting.getAsString("SVIPLine"))
                };
                String v = String.format(getString(R.string.vip_center_points_rule_v), args);
                BottomTipDialog rulesTip = new BottomTipDialog(myContext, v, getString(R.string.vip_center_points_rule), getString(R.string.t_know), false, null);
                rulesTip.show();
                break;
        }
    }
}
