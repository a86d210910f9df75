/*
 * Lets the user change their nickname. The field starts with Name from the stored user record. The
 * next button rejects a blank or all-space entry, hides the keyboard and posts the name to
 * accounts/update_name. checkCall handles the reply: on Code 200 it shows a success hint, saves
 * any returned Data into the user store and closes the screen 1500 ms later; any other code shows
 * Msg and keeps the screen open.
 */
package com.evrarel.boolwallet.user;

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

import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyFragment;

import org.json.JSONObject;

public class UserNickname extends MyFragment {
    static final String TAG = "UserNickname";

    EditText nicknameET;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        return inflater.inflate(R.layout.user_nickname, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setNavigationTitle(getString(R.string.my_nickname));
        setNavigationBackButton();
        initView();
    }

    private void initView()
    {
        ContentValues vo = user.detail();
        /**
         * 昵称
         */
        nicknameET = (EditText) findViewById(R.id.BoolIDET);
        nicknameET.setText(vo.getAsString("Name"));

        findViewById(R.id.btnNext).setOnClickListener(v -> {
            // The check trims, but checkClick sends the untrimmed text, so "  Ann " passes and is
            // sent with its spaces.
            if(TextUtils.isEmpty(nicknameET.getText().toString().trim()))
            {
                ToastUtils.showShort(R.string.my_nickname_hint);
                return;
            }

            hiddenKeyboard();

            checkClick();
        });
    }

    public void hiddenKeyboard(){

        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(nicknameET.getWindowToken(), 0);

        nicknameET.clearFocus();
    }

    public void checkClick() {

        try{
            ContentValues postRequestDic = new ContentValues();
            postRequestDic.put("ScriptPath", "accounts/update_name");
            postRequestDic.put("Name", nicknameET.getText().toString());

            loadingAnimationView.startAnimation();
            // The reply goes to checkCall; the string must match that method's name.
            apiRequest.post(postRequestDic, "checkCall");
        }
        catch (Exception e){

        }
    }

    public void checkCall(final ContentValues requestDataDic,final String returnText){

        // Runs through myHandler, so the hint, the user store write and the close happen on that
        // handler's thread.
        myHandler.post(() -> {
            try{
                if(!TextUtils.isEmpty(returnText)){

                    JSONObject json= new JSONObject(returnText);
                    if(json.has("Code")){
                        if(json.getInt("Code") == 200){

                            dropHUD.showHint(getString(R.string.t_change_success));
                            // Without Data the name is reported as changed, but the stored user
                            // record is not rewritten.
                            if (json.has("Data"))
                            {
                                JSONObject userDic = myFunc.getJsonObject(json,"Data");
                                user.writeUserDic(userDic);
                            }
                            // Closes 1500 ms after the success hint is shown.
                            myHandler.postDelayed(this::closeFragment, 1500);
                        }
                        else {
                            dropHUD.showHint(json.getString("Msg"));
                        }
                    }
                }
                else {

                    ToastUtils.showShort(R.string.t_network_fail);
                }
            }
            catch (Exception e){

                Log.e(TAG, "sendCall: ", e);
            }finally {

                // Stops the animation started in checkClick on every path, including parse errors
                // and an empty reply.
                loadingAnimationView.stopAnimation();
            }
        });
    }

}
