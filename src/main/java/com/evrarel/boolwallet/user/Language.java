/*
 * Lets the user choose between Chinese and English with two checkbox rows. initView ticks a box
 * from UserUtils' locale check. A click on a row or a box ticks the chosen box, records the choice
 * in UserUtils, and posts "ZH" or "EN" to accounts/update_lang. The reply arrives in
 * updateLangCall, which stores the returned user data and closes the screen after 500 ms.
 */
package com.evrarel.boolwallet.user;

import android.content.ContentValues;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.utils.UserUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class Language extends MyFragment {

    static final String TAG = "Language";


    @BindView(R.id.ckUsd)
    CheckBox ckUsd;
    @BindView(R.id.ckCny)
    CheckBox ckCny;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.language, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
    }

    public void initView() {
        setNavigationTitle(getString(R.string.my_lang));
        setNavigationBackButton();
        // ckCny stands for Chinese and ckUsd for English, and exactly one of them is ticked.
        boolean chinese = UserUtils.INSTANCE.isChinese(myContext);
        if (chinese) {
            ckCny.setChecked(true);
            ckUsd.setChecked(false);
        } else {
            ckCny.setChecked(false);
            ckUsd.setChecked(true);
        }
    }

    /**
     * Rows and checkboxes both take clicks. A checkbox toggles itself before this runs, so those
     * cases check it again and clear the other box.
     */
    @OnClick({R.id.rlCny, R.id.rlUsd, R.id.ckCny, R.id.ckUsd})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlCny:
                ckCny.setChecked(true);
                ckUsd.setChecked(false);
                // The local choice is recorded before the server answers and is not rolled back if
                // the request fails.
                UserUtils.INSTANCE.setchLanguageChinese(true);
                updateLang("ZH");
                break;
            case R.id.rlUsd:
                ckCny.setChecked(false);
                ckUsd.setChecked(true);
                UserUtils.INSTANCE.setchLanguageChinese(false);
                updateLang("EN");
                break;
            case R.id.ckCny:
                ckCny.setChecked(true);
                ckUsd.setChecked(false);
                UserUtils.INSTANCE.setchLanguageChinese(true);
                updateLang("ZH");
                break;
            case R.id.ckUsd:
                ckCny.setChecked(false);
                ckUsd.setChecked(true);
                UserUtils.INSTANCE.setchLanguageChinese(false);
                updateLang("EN");
                break;
        }
    }

    /**
     * ScriptPath selects the endpoint, and Lang carries the code, either "ZH" or "EN" from
     * onClick.
     */
    public void updateLang(String lang) {

        ContentValues dic = new ContentValues();
        dic.put("ScriptPath", "accounts/update_lang");
        dic.put("Lang", lang);
        // The response is delivered to the method named here
        apiRequest.post(dic, "updateLangCall");

    }

    public void updateLangCall(final ContentValues requestDataDic,
        final String returnText) {

        // All reply handling goes through myHandler, including the view and fragment calls below.
        myHandler.post(() -> {
            // An empty reply, or one without Code, is ignored without any message.
            if (!TextUtils.isEmpty(returnText)) {
                try {
                    JSONObject obj = new JSONObject(returnText);
                    if (obj.has("Code")) {
                        // Code 200 with Data replaces the stored user and closes the screen 500 ms
                        // later; a 200 reply without Data does nothing. Code 202 clears the user
                        // and starts the login check. Any other code shows the server's Msg.
                        if (obj.getInt("Code") == 200) {
                            if (obj.has("Data")) {
                                user.writeUserDic(obj.getJSONObject("Data"));
                                myHandler.postDelayed(() -> closeFragment(), 500);
                            }
                        } else if (obj.getInt("Code") == 202) {
                            user.clearUserDic();
                            user.checkLogin(fragmentManager);
                        } else {
                            dropHUD.showFailText(obj.getString("Msg"));
                        }
                    }
                } catch (JSONException e) {
                    Log.e(TAG, "updateDataCall: ", e);
                }
            }
        });
    }

}
