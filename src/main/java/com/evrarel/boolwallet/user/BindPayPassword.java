/*
 * Lets a logged-in user set a payment password, plus a nickname when the stored account name is
 * ten characters starting with "Bool", and submits them to the server. initView wires up the
 * fields, a live strength checklist driven by levelArr, a show/hide toggle and a close button.
 * submit reads the fields, checks them against isMustName and levelArr, and posts a request whose
 * reply arrives in submitCall. On success the returned account data is stored with the current
 * token, a fragment tagged as the web page is removed and this screen closes.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ViewUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.http.model.PagePosEvent;
import com.evrarel.boolwallet.nim.event.UpdateUserInfo;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 绑定支付密码
 */
public class BindPayPassword extends MyFragment {
    static final String TAG = "BindPayPassword";

    /**
     * Form values held on the fragment; they are reset to empty only on a first start and are
     * refilled from the views on each submit.
     */
    String name, payPassword, confirmPayPassword, payPasswordHint;
    /**
     * Current visibility of both password fields; the eye button toggles it, and it is set to
     * false on a first start.
     */
    Boolean showPayPassword;
    LinearLayout nameLay;
    EditText nameET = null;
    EditText payPwdET = null;
    EditText conformPayPwdET = null;
    EditText payPwdHintET = null;
    ImageButton showPayPwdBtn = null;
    TextView submitBtn = null;

    TextView level1TV = null;
    TextView level2TV = null;
    TextView level3TV = null;
    TextView level4TV = null;

    /**
     * Strength rules the current password meets: 1 lowercase, 2 uppercase, 3 digit, 4 at least
     * eight characters. It is rebuilt on every text change, and submit requires all four.
     */
    List<Integer> levelArr = new ArrayList<>();

    /**
     * True when the name field is shown and must be filled in; initView sets it from the stored
     * account name.
     */
    boolean isMustName = false;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.bind_pay_password, container, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setNavigationBackButton();
        setNavigationTitle(" ");

        // Defaults are applied only on a first start; initView runs every time, so views and
        // listeners are bound again.
        if (isFirstStart) {
            name = "";
            payPassword = "";
            confirmPayPassword = "";
            payPasswordHint = "";
            showPayPassword = false;
        }
        initView();
    }

    public void initView() {

        nameLay = (LinearLayout) findViewById(R.id.NameLay);
        // Reset before the check so an earlier true does not persist when the user is logged out
        // or the name no longer qualifies.
        isMustName = false;
        if (user.isLogin()) {
            try {
                String name = user.detail().getAsString("Name");
                // Example: a name such as "Bool123456" makes the field mandatory. Any failure
                // reading the detail, such as a missing Name, is swallowed and leaves the field
                // optional.
                if (name.length() == 10 && name.startsWith("Bool")) isMustName = true;
            } catch (Exception e) {
            }
        }
        if (isMustName) {
            nameLay.setVisibility(View.VISIBLE);
        } else {
            nameLay.setVisibility(View.GONE);
        }

        payPwdET = (EditText) findViewById(R.id.PayPwdET);
        conformPayPwdET = (EditText) findViewById(R.id.ConfirmPayPwdET);
        payPwdHintET = (EditText) findViewById(R.id.PayPwdHintET);

        level1TV = (TextView) findViewById(R.id.Level1TV);
        level2TV = (TextView) findViewById(R.id.Level2TV);
        level3TV = (TextView) findViewById(R.id.Level3TV);
        level4TV = (TextView) findViewById(R.id.Level4TV);

        submitBtn = (TextView) findViewById(R.id.SubmitButton);
        submitBtn.setOnClickListener(view -> {
            submit();
        });

        // Closing abandons the setup. It signs out of the NIM service, clears the stored user
        // data, closes this screen and then calls checkLogin with the fragment manager.
        findViewById(R.id.CloseBtn).setOnClickListener(v -> {
            NIMClient.getService(AuthService.class).logout();
            user.clearUserDic();
            closeFragmentBottom();
            user.checkLogin(fragmentManager);

        });

        nameET = (EditText) findViewById(R.id.NameET);
        // Rejects inserted text only when the whole of it is one character from the set below.
        // Typing "!" is dropped, but a paste such as "a!" passes because matches() tests the
        // entire source. Returning null keeps the input as typed.
        InputFilter filter = (source, start, end, dest, dstart, dend) -> {
            String speChat = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
            Pattern pattern = Pattern.compile(speChat);
            Matcher matcher = pattern.matcher(source.toString());
            if (matcher.matches()) {
                return "";
            }
            return null;
        };
        nameET.setFilters(new InputFilter[]{filter});

        //监听密码输出内容
        payPwdET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
                                          int arg3) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int lengthBefore,
                                      int lengthAfter) {
                // Reads the field directly; the text argument holds the same content.
                String pwdTx = payPwdET.getText().toString();

                // Cleared first so the list reflects only the current text; a rule met earlier but
                // lost after an edit drops out.
                levelArr.clear();
                // String.matches needs the whole string to match, so the surrounding .*? make each
                // test mean "contains at least one". [a-z] and [A-Z] cover ASCII letters only.
                if (pwdTx.matches(".*?[a-z]+.*?")) {
                    if (!levelArr.contains(1)) {
                        levelArr.add(1);
                    }
                }
                if (pwdTx.matches(".*?[A-Z]+.*?")) {
                    if (!levelArr.contains(2)) {
                        levelArr.add(2);
                    }
                }
                if (pwdTx.matches(".*?[\\d]+.*?")) {
                    if (!levelArr.contains(3)) {
                        levelArr.add(3);
                    }
                }
                // Example: "abc12345" meets rules 1, 3 and 4 but not 2, so the list holds three
                // entries and submit rejects the password as too simple; "Abc12345" meets all
                // four.
                if (pwdTx.length() >= 8) {
                    if (!levelArr.contains(4)) {
                        levelArr.add(4);
                    }
                }

                // Each rule label turns green with a checked icon when met, and otherwise reverts
                // to the content color with an empty check icon, so the labels mirror levelArr
                // after every change.
                if (levelArr.contains(1)) {
                    level1TV.setTextColor(getResources().getColor(R.color.greenColor));
                    level1TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.checked), null, null, null);
                } else {
                    level1TV.setTextColor(getResources().getColor(R.color.contentColor));
                    level1TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.check), null, null, null);
                }

                if (levelArr.contains(2)) {
                    level2TV.setTextColor(getResources().getColor(R.color.greenColor));
                    level2TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.checked), null, null, null);
                } else {
                    level2TV.setTextColor(getResources().getColor(R.color.contentColor));
                    level2TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.check), null, null, null);
                }

                if (levelArr.contains(3)) {
                    level3TV.setTextColor(getResources().getColor(R.color.greenColor));
                    level3TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.checked), null, null, null);
                } else {
                    level3TV.setTextColor(getResources().getColor(R.color.contentColor));
                    level3TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.check), null, null, null);
                }

                if (levelArr.contains(4)) {
                    level4TV.setTextColor(getResources().getColor(R.color.greenColor));
                    level4TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.checked), null, null, null);
                } else {
                    level4TV.setTextColor(getResources().getColor(R.color.contentColor));
                    level4TV.setCompoundDrawablesRelativeWithIntrinsicBounds(myContext.getDrawable(R.mipmap.check), null, null, null);
                }
            }

            @Override
            public void afterTextChanged(Editable text) {

            }
        });

        showPayPwdBtn = (ImageButton) findViewById(R.id.ShowPayPasswordBtn);
        // Flips both password fields together; the hint field keeps its own transformation.
        showPayPwdBtn.setOnClickListener(view -> {
            showPayPassword = !showPayPassword;
            if (showPayPassword) {
                showPayPwdBtn.setImageDrawable(myContext.getResources().getDrawable(R.mipmap.visible));
                // HideReturnsTransformationMethod shows the characters, and
                // PasswordTransformationMethod masks them.
                payPwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                conformPayPwdET.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                showPayPwdBtn.setImageDrawable(myContext.getResources().getDrawable(R.mipmap.invisible));
                payPwdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
                conformPayPwdET.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
        });
    }

    public void submit() {
        try {
            // All four fields are read on each attempt, so the values sent are what is on screen
            // now.
            name = nameET.getText().toString();
            payPassword = payPwdET.getText().toString();
            confirmPayPassword = conformPayPwdET.getText().toString();
            payPasswordHint = payPwdHintET.getText().toString();

            // Checks run in the order name, password, strength, confirmation, match. The first
            // failure shows a hint, focuses the field at fault and stops.
            if (isMustName) {
                if (name.equals("")) {
                    dropHUD.showHint(getString(R.string.my_nickname_hint));
                    nameET.requestFocus();
                    return;
                } else {
                    // Length is counted in UTF-16 units; 2 to 12 inclusive passes, so "Al" is
                    // accepted and a single letter is not.
                    if (name.length() < 2 || name.length() > 12) {
                        dropHUD.showHint(getString(R.string.my_nickname_limit));
                        nameET.requestFocus();
                        return;
                    }
                }
            }

            if (payPassword.equals("")) {
                dropHUD.showHint(getString(R.string.t221));
                payPwdET.requestFocus();
                return;
            } else {

                // Same as levelArr.size(); fewer than four met rules rejects the password.
                if (levelArr.toArray().length < 4) {
                    dropHUD.showHint(getString(R.string.my_pay_password_simple));
                    payPwdET.requestFocus();
                    return;
                }

                if (confirmPayPassword.equals("")) {
                    dropHUD.showHint(getString(R.string.safty_password_reapeat1_hint));
                    conformPayPwdET.requestFocus();
                    return;
                } else {
                    if (payPassword.equals(confirmPayPassword) == false) {
                        dropHUD.showHint(getString(R.string.safty_password_notMatch));
                        conformPayPwdET.requestFocus();
                        return;
                    }
                }
            }
            // ScriptPath selects the server endpoint. Name is added only when required, the
            // password goes through myFunc.md5, and the hint is sent even when empty.
            ContentValues j = new ContentValues();
            j.put("ScriptPath", "accounts/bind_pay_password");

            if (isMustName) {
                j.put("Name", name);
            }
            j.put("PayPassword", myFunc.md5(payPassword));
            j.put("PayPasswordHint", payPasswordHint);

            loadingAnimationView.startAnimation();
            // The second argument names the reply handler, matching submitCall below, which stops
            // the spinner started here.
            apiRequest.post(j, "submitCall");

        } catch (Exception e) {
            // A failure while building or posting the request is only logged, so the user sees no
            // message.
            Log.e(TAG, "submit: ", e);
        }
    }

    /**
     * Handles the server reply on myHandler, stopping the spinner first. An empty reply shows a
     * network-failure toast. Code 200 stores the returned account data and leaves the screen, any
     * other code shows the server's Msg, and a reply without Code changes nothing further.
     */
    public void submitCall(final ContentValues requestDataDic, final String returnText) {
        myHandler.post(() -> {
            loadingAnimationView.stopAnimation();
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject returnJSON = new JSONObject(returnText);
                    if (returnJSON.has("Code")) {
                        if (returnJSON.getInt("Code") == 200) {
                            JSONObject data = myFunc.getJsonObject(returnJSON, "Data");
                            // The current login token is put into Data before writeUserDic stores
                            // it, so the stored record keeps the token; put replaces any Token
                            // already present.
                            data.put("Token", user.loginToken());
                            user.writeUserDic(data);
                            removeBindPayPassword();
                            // Posted after the data is stored, so any subscriber that reads user
                            // data sees the new values.
                            EventBus.getDefault().post(new UpdateUserInfo(0));
                        } else {
                            dropHUD.showHint(returnJSON.getString("Msg"));
                        }
                    }
                } catch (Exception e) {
                    Log.e(TAG, "submitCall: ", e);
                }
            } else {
                ToastUtils.showShort(R.string.t_network_fail);
            }
        });
    }

    /**
     * Removes a fragment registered under the web page tag if one exists, posts PagePosEvent(0)
     * inside the UI-thread block and closes this screen; failures are only logged.
     */
    private void removeBindPayPassword() {
        try {
            ViewUtils.runOnUiThread(() -> {
                // The existence check skips a missing web page fragment instead of letting
                // requireNonNull throw.
                if (fragmentManager.findFragmentByTag("com.evrarel.boolwallet.web.WebPage") != null) {
                    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
                    fragmentTransaction.remove(Objects.requireNonNull(fragmentManager.findFragmentByTag("com.evrarel.boolwallet.web.WebPage")));
                    fragmentTransaction.commit();
                }
                EventBus.getDefault().post(new PagePosEvent(0));
            });
            closeFragmentBottom();
        } catch (Exception e) {
            Log.e(TAG, "removeBindPayPassword: ", e);
        }
    }
}
