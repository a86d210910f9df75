/*
 * Looks up another user by an ID that is typed in, scanned, or passed in, and opens that user's
 * profile. Each path puts the ID in the text field and calls checkClick. checkClick posts an
 * "im/info" request, and the reply reaches checkCall. checkCall runs on myHandler, refuses the
 * user's own account, then asks the NIM user info provider for that account before it starts
 * NimUserProfileActivity and closes this fragment. The loading animation started in checkClick is
 * stopped in checkCall's finally block.
 */
package com.evrarel.boolwallet.msg;

import android.content.ContentValues;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageButton;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.ui.activity.NimUserProfileActivity;
import com.evrarel.boolwallet.wallet.Scan;
import com.netease.nim.uikit.api.NimUIKit;

import org.json.JSONObject;

public class AddFriend extends MyFragment {
    static final String TAG = "AddFriend";
    EditText boolIDET;
    String boolID = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        return inflater.inflate(R.layout.add_friend, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The "BoolID" argument is read only when isFirstStart is true; otherwise boolID keeps the
        // value it already holds.
        if (isFirstStart){
            Bundle bundle = getArguments();
            if (bundle != null && bundle.containsKey("BoolID"))
               boolID = bundle.getString("BoolID");
            else
                boolID = "";
        }
        setNavigationTitle(getString(R.string.im_friend_add));
        setNavigationBackButton();
        initView();
        // A non-empty ID from the arguments starts the lookup at once, without a tap on the next
        // button. initView must run first because it assigns boolIDET.
        if (!TextUtils.isEmpty(boolID)) {
            boolIDET.setText(boolID);
            checkClick();
        }
    }

    private void initView() {
        ImageButton pageRightImgBtn = (ImageButton) findViewById(R.id.PageRightImgBtn);
        pageRightImgBtn.setVisibility(View.VISIBLE);
        pageRightImgBtn.setImageResource(R.mipmap.ico_scan);
        // Opens Scan with fromPage set to "AddFriend". The callback closes the scanner, casts the
        // returned data to a String, writes it into the field and starts the lookup.
        pageRightImgBtn.setOnClickListener(v -> {
            hiddenKeyboard();
            Bundle bundle = new Bundle();
            bundle.putString("fromPage","AddFriend");
            startFragment(new Scan().setOnFragmentCallbackListener((fragment, data) -> {
                fragment.closeFragment();
                boolIDET.setText((String) data);
                checkClick();
            }), bundle);
        });
        boolIDET = (EditText)findViewById(R.id.BoolIDET);
        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // Text made only of spaces counts as empty and only shows a hint toast. checkClick
            // itself sends the field text as typed.
            if (TextUtils.isEmpty(boolIDET.getText().toString().trim())) {
                ToastUtils.showShort(R.string.im_friend_id_hint);
            } else {
                hiddenKeyboard();
                checkClick();
            }
        });
    }
    /**
     * Hides the soft keyboard for the field's window and drops its focus before the screen moves
     * to the scanner or a lookup.
     */
    public void hiddenKeyboard(){
        InputMethodManager im = (InputMethodManager)myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        im.hideSoftInputFromWindow(boolIDET.getWindowToken(),0);
        boolIDET.clearFocus();
    }
    /**
     * Sends ScriptPath "im/info" with the field text as BoolID; the string "checkCall" matches the
     * name of the reply method below. Any exception here is swallowed.
     */
    public void checkClick(){
        try {
            ContentValues dic = new ContentValues();
            dic.put("ScriptPath",  "im/info");
            dic.put("BoolID", boolIDET.getText().toString());
            loadingAnimationView.startAnimation();
            apiRequest.post(dic, "checkCall");
        }catch (Exception e){
        }
    }
    /**
     * An empty reply shows the network failure toast. A Code other than 200 shows the server's
     * Msg. A 200 with Data is compared with the current user's IMAccID, so the user cannot add
     * themself. A reply without Code, or a 200 without Data, ends with no message. Parse errors
     * are only logged.
     */
    public void checkCall(ContentValues requestDataDic,String returnText){
        myHandler.post(() -> {
            try{
                if (!TextUtils.isEmpty(returnText)) {
                    JSONObject result = new JSONObject(returnText);
                    if (result.has("Code")) {
                        if (result.getInt("Code") == 200) {
                            if (result.has("Data")) {
                                JSONObject data = myFunc.getJsonObject(result, "Data");
                                if (data.getString("IMAccID").equals(user.detail().getAsString("IMAccID"))){
                                    ToastUtils.showShort(R.string.im_friend_add_error);
                                    return;
                                }
                                final String imAccount = data.getString("IMAccID");
                                // This callback can run after finally has already stopped the
                                // animation. On success, a null result shows the t196 toast. On
                                // failure, 408 maps to the network message, 1000 to an exception
                                // message, and any other code is shown raw. Only a found user
                                // opens the profile, with page 0.
                                NimUIKit.getUserInfoProvider().getUserInfoAsync(imAccount,(success, result1, code) -> {
                                    if (success) {
                                        if (result1 == null) {
                                            ToastUtils.showShort(R.string.t196);
                                        } else {
                                            Bundle b1 = new Bundle();
                                            b1.putString("imAccid",imAccount);
                                            b1.putInt("nim_user_page", 0);
                                            ActivityUtils.startActivity(b1, NimUserProfileActivity.class);
                                            closeFragment();
                                        }
                                    } else {
                                        if (code == 408) {
                                            ToastUtils.showShort(R.string.network_is_not_available);
                                        } else if (code == 1000) {
                                            ToastUtils.showShort("on exception");
                                        } else {
                                            ToastUtils.showShort("on failed:" + code);
                                        }
                                    }
                                });
                                return;
                            }
                        } else {
                            dropHUD.showHint(result.getString("Msg"));
                            return;
                        }
                    }
                } else {
                    ToastUtils.showShort(R.string.t_network_fail);
                }
            } catch (Exception e) {
                Log.e(TAG, "sendCall: ", e);
            }finally {
                loadingAnimationView.stopAnimation();
            }
        });
    }
}
