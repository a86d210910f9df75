/*
 * Shows the logged-in user's profile screen, with avatar, name, badge, ID, currency, language
 * label, night-mode switch and a work-order reply badge, plus links to other screens. On activity
 * creation it first paints from the locally stored user detail. It then sends requests for the
 * unread reply count and a language update; pull-to-refresh sends a third request for account
 * info. Each request names its callback method by string, and each callback posts its work through
 * myHandler. The callbacks write server data back into user or the badge count and call drawView
 * again, so drawView repaints most views from stored state. A 202 code in any callback clears the
 * stored user and calls checkLogin.
 */
package com.evrarel.boolwallet.user;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.base.AppContext;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.myui.RoundImageView;
import com.evrarel.boolwallet.nim.event.UpdateUserInfo;
import com.evrarel.boolwallet.ui.activity.AboutActivity;
import com.evrarel.boolwallet.ui.activity.ProfileActivity;
import com.evrarel.boolwallet.utils.NightModeUtils;
import com.evrarel.boolwallet.utils.ThemeMode;
import com.evrarel.boolwallet.utils.UserUtils;
import com.evrarel.boolwallet.web.BlockChain;
import com.evrarel.boolwallet.web.WebPage;
import com.bumptech.glide.Glide;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class UserIndex extends MyFragment {
    static final String TAG = "UserIndex";
    @BindView(R.id.userLevelTV)
    TextView userLevelTV;
    @BindView(R.id.modeSwitchBtn)
    SwitchButton modeSwitchBtn;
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
    @BindView(R.id.CurrencyTV)
    TextView currencyTV;
    @BindView(R.id.LanguageTV)
    TextView languageTV;
    @BindView(R.id.WorkBadgeTV)
    TextView workBadgeTV;

    /**
     * Last count received from loadHasNewReplyCountCall. It starts at 0, so the badge stays hidden
     * until a 200 reply arrives, and drawView reads it on every redraw.
     */
    private int workOrderHasNewReplyCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.user_index, container, false);
        // Fills the @BindView fields and attaches the @OnClick handler through
        // UserIndex_ViewBinding. Every view field is null until this runs, so initView and
        // drawView must come later.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (isFirstStart) {
            registerBroadcast();
        }

        // EventBus throws if the same subscriber registers twice, so the isRegistered check guards
        // it. onDestroy undoes this registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        initView();
        // The language label is set here and not in drawView, so it is refreshed only when the
        // activity is created again.
        if (UserUtils.INSTANCE.isChinese(myContext)) {
            languageTV.setText("\u7b80\u4f53\u4e2d\u6587");
        }
        else {
            languageTV.setText("English");
        }
        // 更新系统信息到用户选择的语言中去
        updateLang();
        // drawView paints from stored data right away. loadHasNewReplyCount then fetches the badge
        // count and redraws when its reply arrives.
        drawView();
        loadHasNewReplyCount();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver on the main thread, so drawView can touch views
     * directly. Any posted UpdateUserInfo repaints from the stored user detail.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateUserInfo event) {
        drawView();
    }

    @Override
    protected void receiveBroadcastUserLogin(Context context, Intent intent) {
        super.receiveBroadcastUserLogin(context, intent);
        // drawView and updateLang both do nothing while user.isLogin is false, so a login
        // broadcast is where they can first take effect.
        drawView();
        // 更新系统信息到用户选择的语言中去
        updateLang();
    }

    @Override
    public void onFragmentManagerBackStackChanged() {
        super.onFragmentManagerBackStackChanged();
        // Runs only if isTrueVisible. The redraw and the badge refetch are posted 300 ms later
        // rather than run inline.
        if (isTrueVisible()) {
            myHandler.postDelayed(()->{
                drawView();
                loadHasNewReplyCount();
            }, 300);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    public void initView() {
        mRefreshLayout.setEnableLoadMore(false);
        // Pull-to-refresh is the only gesture; load-more is disabled. Each refresh calls loadData,
        // and the spinner is ended by loadData itself when logged out, or by refreshUserInfoCall
        // otherwise.
        mRefreshLayout.setOnRefreshListener(refreshLayout -> loadData());
    }

    public void drawView() {
        // Without a login there is no stored detail to show, so the views keep whatever they last
        // displayed.
        if (!user.isLogin())  return;

        // Any exception is logged and stops drawing at that point, leaving later views untouched.
        // One example is a missing IsOfficial or Kind, where getAsInteger returns null and
        // unboxing throws.
        try {
            ContentValues userDic = user.detail();
            // The stored Photo value is appended to the API host. The portrait image shows while
            // the image loads and if the load fails.
            Glide
                    .with(myContext)
                    .load("https://api.app-backend.example" + userDic.getAsString("Photo"))
                    .error(R.mipmap.portrait)
                    .placeholder(R.mipmap.portrait)
                    .fallback(R.mipmap.portrait)
                    .into(userPhotoImg);
            cellName.setText(userDic.getAsString("Name"));
            // Badge precedence: IsOfficial == 1 wins. Otherwise Kind 1 gives vip, Kind 2 gives
            // svip, and any other Kind hides the badge. Example: IsOfficial 0 with Kind 2 shows
            // ico_svip.
            cellVip.setVisibility(View.VISIBLE);
            if (userDic.getAsInteger("IsOfficial") == 1) {
                cellVip.setImageResource(R.mipmap.ico_official);
            }
            else {
                if (userDic.getAsInteger("Kind") == 1) {
                    cellVip.setImageResource(R.mipmap.ico_vip);
                }
                else if (userDic.getAsInteger("Kind") == 2) {
                    cellVip.setImageResource(R.mipmap.ico_svip);
                }
                else {
                    cellVip.setVisibility(View.GONE);
                }
            }

            cellBoolID.setText("ID: " + userDic.getAsString("BoolID"));
            // The switch is set from the current theme mode before the new listener is attached.
            // The listener writes only ALWAYS_ON or ALWAYS_OFF, so any other stored mode shows as
            // unchecked until the user toggles it.
            modeSwitchBtn.setChecked(NightModeUtils.getInstance(AppContext.getContext()).getThemeMode() == ThemeMode.MODE_ALWAYS_ON);
            modeSwitchBtn.setOnCheckedChangeListener((buttonView, isChecked) -> {
                if (isChecked) {
                    NightModeUtils.getInstance(AppContext.getContext()).setThemeMode(ThemeMode.MODE_ALWAYS_ON);
                }
                else {
                    NightModeUtils.getInstance(AppContext.getContext()).setThemeMode(ThemeMode.MODE_ALWAYS_OFF);
                }
            });

            String legalUnitName = user.getLegalUnitName();
            String symbol = user.getSymbol();
            // Example: a legal unit name of USD with symbol $ gives USD($).
            currencyTV.setText(legalUnitName + "(" + symbol + ")");

            // Example: a count of 3 shows the badge with the text 3, while 0 or a negative value
            // hides it.
            if (workOrderHasNewReplyCount > 0) {
                workBadgeTV.setVisibility(View.VISIBLE);
                workBadgeTV.setText("" + String.valueOf(workOrderHasNewReplyCount));
            } else {
                workBadgeTV.setVisibility(View.GONE);
            }
        }
        catch (Exception e) {
            Log.e(TAG, "drawView: ", e);
        }
    }

    /**
     * Copies the ID as plain text under the label "Label", replacing the current primary clip,
     * then confirms with a toast.
     */
    private void copyBoolID(String boolID) {

        // 获取系统剪贴板
        ClipboardManager clipboard = (ClipboardManager) myContext.getSystemService(Context.CLIPBOARD_SERVICE);

        // 创建一个剪贴数据集，包含一个普通文本数据条目
        ClipData clip = ClipData.newPlainText("Label", boolID);

        // 把数据集设置（复制）到剪贴板
        clipboard.setPrimaryClip(clip);
        ToastUtils.showShort(R.string.t_copyed);
    }

    public void loadData() {
        if (!user.isLogin()) {
            // The spinner must be ended here because no request is sent, so no callback will
            // arrive to end it.
            mRefreshLayout.finishRefresh(false);
            return;
        }
        ContentValues requestDataDic = new ContentValues();
        requestDataDic.put("ScriptPath", "accounts/info");
        // The string matches the name of refreshUserInfoCall below, which this class never calls
        // directly.
        apiRequest.post(requestDataDic, "refreshUserInfoCall");
    }

    /**
     * Handles the accounts/info reply by posting to myHandler. Code 200 with Data stores the data
     * and redraws, 202 clears the stored user and calls checkLogin, and any other Code shows Msg.
     * Empty text, a missing Code, 200 without Data or a JSON error change nothing.
     */
    public void refreshUserInfoCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            try {
                if (!TextUtils.isEmpty(returnText)) {
                    JSONObject returnObj = new JSONObject(returnText);
                    if (returnObj.has("Code")) {
                        if (returnObj.getInt("Code") == 200) {
                            if (returnObj.has("Data")) {
                                JSONObject Data = myFunc.getJsonObject(returnObj, "Data");
                                user.writeUserDic(Data, fragmentManager);
                                drawView();
                            }
                        }
                        else if (returnObj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        }
                        else {
                            dropHUD.showFailText(returnObj.getString("Msg"));
                        }
                    }
                }
            }
            catch (JSONException e) {
                Log.e(TAG, "refreshUserInfoCall: ", e);
            }
            finally {
                // Runs for every outcome, including empty replies and parse errors, so the spinner
                // stops once any reply is handled.
                mRefreshLayout.finishRefresh(true);
            }
        });
    }

    /**
     * Each id listed here gets a listener in UserIndex_ViewBinding that forwards to this method.
     * An id added here without a matching case does nothing when clicked.
     */
    @OnClick({
            R.id.CurrencyLay,
            R.id.AboutLay,
            R.id.WorkLay,
            R.id.LanguageLay,
            R.id.UserInfoLay,
            R.id.CellOrder1TV,
            R.id.CellOrder2TV,
            R.id.CellOrder3TV,
            R.id.CellOrder4TV,
            R.id.CellBoolID,
            R.id.userLevelTV,
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.CurrencyLay:
                startFragment(new UnitList());
                break;
            case R.id.LanguageLay:
                startFragment(new Language());
                break;
            case R.id.UserInfoLay:
                startActivity(new Intent(myContext, ProfileActivity.class));
                break;
            case R.id.CellOrder1TV:
                push(getString(R.string.my_safeCenter), "safe_center");
                break;
            case R.id.CellOrder2TV:
                push(getString(R.string.my_addressBook), "contact_list");
                break;
            case R.id.CellOrder3TV:
                Bundle bundle = new Bundle();
                bundle.putString("pageName", getString(R.string.my_help));
                // The help page address depends only on the device language check: one address for
                // Chinese, and another for every other language.
                if (UserUtils.INSTANCE.isChinese(AppContext.getContext())) {
                    bundle.putString("pageUrl", "https://www.app-site.example/index.php/help-2/");
                }
                else {
                    bundle.putString("pageUrl", "https://www.app-site.example/index.php/en/help/");
                }
                startFragment(new BlockChain(), bundle);
                break;
            case R.id.CellOrder4TV:
                startFragment(new Invitation());
                break;
            case R.id.WorkLay:
                push(getString(R.string.my_service), "work_order");
                break;
            case R.id.AboutLay:
                startActivity(new Intent(myContext, AboutActivity.class));
                break;
            case R.id.CellBoolID:
                // Reads BoolID fresh from the stored detail rather than from the TextView, which
                // holds the "ID: " prefix.
                copyBoolID(user.detail().getAsString("BoolID"));
                break;
            case R.id.userLevelTV:
                startFragment(new VipCenter());
        }
    }

    /**
     * Opens a WebPage fragment with pageName and pagePath in its arguments. Callers pass fixed
     * paths such as safe_center, contact_list or work_order.
     */
    public void push(String pageName, String pagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("pageName", pageName);
        bundle.putString("pagePath", pagePath);
        startFragment(new WebPage(), bundle, 1, true);
    }

    /**
     * Fetches the unread work-order reply count for the badge. It does nothing when logged out, so
     * the badge keeps its last value.
     */
    public void loadHasNewReplyCount() {
        try {
            // 检查用户是否登陆
            if (user.isLogin()) {
                ContentValues requestDataDic = new ContentValues();
                requestDataDic.put("ScriptPath", "work_order/has_new_reply_count");
                apiRequest.post(requestDataDic, "loadHasNewReplyCountCall");
            }
        }
        catch (Exception e) {
            Log.e(TAG, "loadHasNewReplyCount: ", e);
        }
    }

    /**
     * Code 200 reads Data.HasNewReplyCount without checking that it exists, so a missing field
     * raises JSONException, which is logged and leaves the count unchanged. Code 202 and other
     * codes are handled as in refreshUserInfoCall.
     */
    public void loadHasNewReplyCountCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnObj = new JSONObject(returnText);
                    if (returnObj.has("Code")) {
                        if (returnObj.getInt("Code") == 200) {
                            JSONObject Data = myFunc.getJsonObject(returnObj, "Data");
                            workOrderHasNewReplyCount = Data.getInt("HasNewReplyCount");
                            drawView();
                        }
                        else if (returnObj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        }
                        else {
                            dropHUD.showFailText(returnObj.getString("Msg"));
                        }
                    }
                }
                catch (JSONException e) {
                    Log.e(TAG, "run: ", e);
                }
            }
        });

    }

    /**
     * Sends the current language to the server: ZH when the device check says Chinese, EN
     * otherwise. It is called on creation and after a login broadcast.
     */
    public void updateLang() {
        if (user.isLogin()) {
            ContentValues requestDataDic = new ContentValues();
            requestDataDic.put("ScriptPath", "accounts/update_lang");
            requestDataDic.put("Lang", UserUtils.INSTANCE.isChinese(AppContext.getContext()) ? "ZH" : "EN");
            apiRequest.post(requestDataDic, "updateLangCall");
        }
    }

    /**
     * On 200 with Data, this stores the returned detail through the one-argument writeUserDic and
     * then calls closeFragment 500 ms later. Other codes get the same 202 and Msg handling as the
     * other callbacks.
     */
    public void updateLangCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnObj = new JSONObject(returnText);
                    if (returnObj.has("Code")) {
                        if (returnObj.getInt("Code") == 200) {
                            if (returnObj.has("Data")) {
                                user.writeUserDic(returnObj.getJSONObject("Data"));
                                myHandler.postDelayed(() -> {
                                    closeFragment();
                                }, 500);
                            }
                        }
                        else if (returnObj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        }
                        else {
                            dropHUD.showFailText(returnObj.getString("Msg"));
                        }
                    }
                }
                catch (JSONException e) {
                    Log.e(TAG, "updateDataCall: ", e);
                }
            }
        });
    }
}
