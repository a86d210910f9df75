/*
 * Shows a login form that sends a one-time code by phone or by email. On activity creation it sets
 * up its state once, binds the views, asks the server for the country code list and fills the
 * fields from a stored config record. Pressing the login button builds a request from loginType,
 * countryCode and the edit fields. The reply arrives in sendCall, which on success opens
 * VerifityCodeActivity with a LoginAuthEntity built from the values that were sent. loginType ("1"
 * phone, "2" email) and countryCode are shared by the click handlers, the list picker and both
 * reply handlers.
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
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.http.model.response.LoginAuthEntity;
import com.evrarel.boolwallet.myui.MyFragment;
import com.evrarel.boolwallet.ui.activity.VerifityCodeActivity;
import com.evrarel.boolwallet.utils.UserUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Login screen: picks phone or email, requests a code, and on success opens the code screen
 * (VerifityCodeActivity) with what was sent.
 */
public class UserLogin extends MyFragment implements View.OnClickListener{
    static final String TAG = "UserLogin";

    /**
     * Created once with countryCodeList and kept when the view is rebuilt, so it must be
     * re-attached to each new ListView; it is given this fragment as callObject.
     */
    UserLoginAdapter adapter = null;
    /**
     * "1" selects phone and "2" selects email; loginButtonClick treats anything other than "1" as
     * email.
     */
    String loginType;
    /**
     * Held as digits only, without the plus sign; the button adds "+ " for display and the send
     * request carries the bare value.
     */
    String countryCode;

    LinearLayout llLang;
    TextView tvLang1;
    View sideLine;
    TextView tvLang2;
    EditText mobileET;
    EditText emailET;
    TextView loginTypeTV;
    Button countryCodeBtn;
    Button loginTypeBtn;
    LinearLayout countryCodeView;
    /**
     * Replaced by a new list on each successful country code reply, so the adapter has to be
     * handed the new list through drawCountryCode.
     */
    List<ContentValues> countryCodeList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        return inflater.inflate(R.layout.user_login, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fields outlive the view, so defaults and the adapter are made only on first start, and a
        // rebuilt view keeps the type and code the user chose.
        if(isFirstStart){

            loginType = "1";
            countryCode = "86";
            countryCodeList = new ArrayList<>();
            adapter = new UserLoginAdapter(myContext, countryCodeList);
            adapter.callObject = this;
        }

        // Must run before the lines below, which use the views it looks up; it also binds the kept
        // adapter to the new ListView.
        initView();

        // A re-created view starts from the layout defaults, so show the kept type and code.
        countryCodeBtn.setText("+ " + countryCode);
        if(loginType.equals("2")){
            loginTypeTV.setText(R.string.login_email);
            loginTypeBtn.setText(R.string.login_phone);
            findViewById(R.id.MobileLay).setVisibility(View.GONE);
            emailET.setVisibility(View.VISIBLE);
        }

        // Requested again on every view creation; the reply arrives later in loadCountryCodeCall.
        loadCountryCode();

        // Runs after the restore above, so a non-empty stored CountryCode replaces the kept
        // countryCode, and stored Email and Mobile overwrite the fields.
        setDefaultLoginValue();
    }

    public void initView()
    {
        llLang = (LinearLayout) findViewById(R.id.llLang);
        tvLang1 = (TextView) findViewById(R.id.tvLang1);
        llLang.setOnClickListener(this);
        sideLine = (View) findViewById(R.id.sideLine);
        tvLang2 = (TextView) findViewById(R.id.tvLang2);
        tvLang2.setOnClickListener(this);

        // tvLang1 shows the current language and tvLang2 the one to switch to; onClick reveals
        // tvLang2 when llLang is tapped.
        if (UserUtils.INSTANCE.isChinese(myContext))
        {
            tvLang1.setText("中文");
            tvLang2.setText("EN");
        }
        else
        {
            tvLang1.setText("EN");
            tvLang2.setText("中文");
        }

        countryCodeView = (LinearLayout)findViewById(R.id.CountryCodeView);
        countryCodeView.setOnClickListener(this);

        ListView listView = (ListView)findViewById(R.id.ListView);
        listView.setAdapter(adapter);
        // Tapping a row picks that row's code; pos indexes the adapter's current list.
        listView.setOnItemClickListener((parent, v, pos, id) -> listBtnClick(pos));

        mobileET = (EditText)findViewById(R.id.MobileET);
        // Hides the soft keyboard as soon as this field loses focus.
        mobileET.setOnFocusChangeListener((arg0, hasFocus) -> {
            if (!hasFocus) {
                // 此处为失去焦点时的处理内容
                InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mobileET.getWindowToken(), 0);
            }
        });

        emailET = (EditText)findViewById(R.id.EmailET);
        emailET.setOnFocusChangeListener((arg0, hasFocus) -> {
            if (!hasFocus) {
                // 此处为失去焦点时的处理内容
                InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(emailET.getWindowToken(), 0);
            }
        });

        loginTypeTV = (TextView)findViewById(R.id.LoginTypeTV);
        countryCodeBtn = (Button)findViewById(R.id.CountryCodeBtn);
        countryCodeBtn.setOnClickListener(this);
        loginTypeBtn = (Button)findViewById(R.id.LoginTypeBtn);
        loginTypeBtn.setOnClickListener(this);
        TextView loginButton = (TextView)findViewById(R.id.LoginButton);
        loginButton.setOnClickListener(this);
    }

    public void drawCountryCode(){

        // setList is needed because loadCountryCodeCall assigns a new list object, while the
        // adapter still holds the one passed to its constructor.
        adapter.setList(countryCodeList);
        adapter.setPageArrDefault();
        adapter.notifyDataSetChanged();
    }

    public void setDefaultLoginValue(){

        // A null record leaves every field as it is. Within a record, each null or empty value is
        // skipped on its own, and Email and Mobile are both filled whichever login type is
        // showing.
        ContentValues record = config.detail();
        if(record == null){return;}

        String value = record.getAsString("Email");
        if(value != null && value.length() > 0){
            emailET.setText(value);
        }

        value = record.getAsString("CountryCode");
        if(value != null && value.length() > 0){

            countryCode = value;
            countryCodeBtn.setText("+ " + countryCode);
        }

        value = record.getAsString("Mobile");
        if(value != null && value.length() > 0){

            mobileET.setText(value);
        }
    }

    public void hiddenKeyboard(){

        // 强制隐藏键盘
        InputMethodManager imm = (InputMethodManager) myContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mobileET.getWindowToken(), 0);
        imm.hideSoftInputFromWindow(emailET.getWindowToken(), 0);

        // Clearing focus also fires the focus listeners set in initView, which hide the keyboard
        // for that field again.
        mobileET.clearFocus();
        emailET.clearFocus();
    }

    public void listBtnClick(int pos){

        // Example: a row whose Code is "44" sets countryCode to "44", shows "+ 44" on the button
        // and closes the picker overlay.
        ContentValues vo = adapter.getItem(pos);

        countryCode = vo.getAsString("Code");
        countryCodeBtn.setText("+ " + countryCode);
        countryCodeView.setVisibility(View.GONE);
    }

    public void loadCountryCode() {

        try{
            ContentValues postRequestDic = new ContentValues();
            postRequestDic.put("ScriptPath", "sms/country_code");
            // The second argument names the handler method loadCountryCodeCall below, so the
            // string and that method name must stay spelled alike.
            apiRequest.post(postRequestDic, "loadCountryCodeCall");
        }
        catch (Exception e){

        }
    }

    public void loadCountryCodeCall(final ContentValues requestDataDic,final String returnText){

        // The body runs through myHandler, so the list and adapter are changed on that handler's
        // thread rather than the caller's.
        myHandler.post(() -> {
            try{
                // An empty reply shows a network-failure toast. Code 200 with Data replaces the
                // list, 200 without Data changes nothing, and any other Code shows Msg. A parse
                // error is only logged.
                if(!TextUtils.isEmpty(returnText)){
                    JSONObject json= new JSONObject(returnText);
                    if(json.has("Code")){

                        if(json.getInt("Code") == 200){

                            if(json.has("Data")){

                                JSONArray dataArray = json.getJSONArray("Data");
                                countryCodeList = myFunc.jsonArrToListContentValues(dataArray);
                                drawCountryCode();
                            }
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

                Log.e(TAG, "loadCountryCodeCall: ", e);
            }
        });
    }

    public void loginButtonClick(){

        try{
            hiddenKeyboard();

            // 连接服务器
            ContentValues postRequestDic = new ContentValues();
            postRequestDic.put("LoginType", loginType);

            // Only emptiness is checked, so a field holding just spaces passes and is sent as
            // typed. Returning early comes before the loading animation starts, so no animation is
            // left running.
            if(loginType.equals("1")){//手机

                if(mobileET.getText().length() == 0){
                    dropHUD.showHint(getString(R.string.login_phone_hint));
                    mobileET.requestFocus();
                    return;
                }

                // Phone requests carry CountryCode and Mobile, and email requests carry only
                // Email; sendCall reads these same keys back.
                postRequestDic.put("ScriptPath", "sms/send");
                postRequestDic.put("CountryCode", countryCode);
                postRequestDic.put("Mobile", mobileET.getText().toString());
            }
            else{//邮箱

                if(emailET.getText().length() == 0){
                    dropHUD.showHint(getString(R.string.login_email_hint));
                    emailET.requestFocus();
                    return;
                }

                postRequestDic.put("ScriptPath", "email/send");
                postRequestDic.put("Email", emailET.getText().toString());
            }

            // Stopped in sendCall's finally block, whatever the reply.
            loadingAnimationView.startAnimation();
            // The reply goes to sendCall, named by string in the same way as loadCountryCodeCall.
            apiRequest.post(postRequestDic, "sendCall");
        }
        catch (Exception e){

        }
    }

    public void sendCall(final ContentValues requestDataDic,final String returnText){

        myHandler.post(() -> {
            try{
                if(!TextUtils.isEmpty(returnText)){

                    JSONObject json= new JSONObject(returnText);
                    if(json.has("Code")){
                        // Both 200 and 32109 go on to the code screen; any other code stays here and
                        // shows Msg.
                        if(json.getInt("Code") == 200 ||
                                json.getInt("Code") == 32109){

                            Bundle param = new Bundle();
                            // Fields come from requestDataDic rather than the edit fields, so
                            // the code screen receives the same values the request carried.
                            param.putString("LoginType", requestDataDic.getAsString("LoginType"));

                            // The LoginType read back from the request decides which fields were
                            // sent.
                            if(requestDataDic.getAsString("LoginType").equals("1")){

                                param.putString("CountryCode", requestDataDic.getAsString("CountryCode"));
                                param.putString("Mobile", requestDataDic.getAsString("Mobile"));
                            }
                            else{

                                param.putString("Email", requestDataDic.getAsString("Email"));
                            }
                            // The code is checked by the login flow's own screen.
                            LoginAuthEntity auth = new LoginAuthEntity(param.getString("Mobile"), param.getString("Email"),
                                    Integer.valueOf(param.getString("LoginType")), "", "", "", param.getString("CountryCode"), null, null);
                            Bundle extras = new Bundle();
                            extras.putSerializable("data", auth);
                            ActivityUtils.startActivity(extras, VerifityCodeActivity.class);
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

                // Runs on every path, including parse errors and non-success codes, and pairs with
                // the start in loginButtonClick.
                loadingAnimationView.stopAnimation();
            }
        });
    }

    @Override
    public void onClick(View v) {

        switch (v.getId())
        {
            // Tapping the language bar reveals the switch option and its divider.
            case R.id.llLang:
                sideLine.setVisibility(View.VISIBLE);
                tvLang2.setVisibility(View.VISIBLE);
                break;

            case R.id.tvLang2:
                // isChinese is read before the switch, so the labels are set for the new language:
                // when it is true, tvLang1 becomes "EN".
                boolean isChinese = UserUtils.INSTANCE.isChinese(myContext);

                sideLine.setVisibility(View.GONE);
                tvLang2.setVisibility(View.GONE);

                if (isChinese)
                {
                    tvLang1.setText("EN");
                    tvLang2.setText("中文");
                }
                else
                {
                    tvLang1.setText("中文");
                    tvLang2.setText("EN");
                }

                // Stores the opposite of the language read above.
                UserUtils.INSTANCE.setchLanguageChinese(!isChinese);
                break;

            case R.id.LoginButton:
                loginButtonClick();
                break;

            case R.id.LoginTypeBtn:

                hiddenKeyboard();
                // Toggles between the two types, and any value other than "1" becomes "1". The
                // button always names the type that is not showing.
                if(loginType.equals("1")){//手机

                    loginType = "2";
                    loginTypeTV.setText(R.string.login_email);
                    loginTypeBtn.setText(R.string.login_phone);

                    findViewById(R.id.MobileLay).setVisibility(View.GONE);
                    emailET.setVisibility(View.VISIBLE);
                }
                else{//邮箱

                    loginType = "1";
                    loginTypeTV.setText(R.string.login_phone);
                    loginTypeBtn.setText(R.string.login_email);

                    findViewById(R.id.MobileLay).setVisibility(View.VISIBLE);
                    emailET.setVisibility(View.GONE);
                }
                break;

            case R.id.CountryCodeBtn:
                hiddenKeyboard();
                countryCodeView.setVisibility(View.VISIBLE);
                break;

            // Tapping the overlay itself closes it without changing countryCode.
            case R.id.CountryCodeView:
                countryCodeView.setVisibility(View.GONE);
                break;
        }
    }
}
