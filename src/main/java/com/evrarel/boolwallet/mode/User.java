/*
 * Reads and writes the signed-in user's record and turns coin amounts into legal-currency amounts.
 * Every other method reads the user through detail(). It prefers the live account kept in
 * UserUtils and otherwise falls back to the static MyFunction.userDic cache, which it fills on
 * demand from a DES3-encrypted, Base64 record in DBCache. writeUserDic and clearUserDic write or
 * delete that record, copy the contact fields into Config and empty the cache so the next detail()
 * reloads it. The conversion methods take rates from the cached PriceAll list under the legal unit
 * that detail() reports.
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.EncryptUtils;
import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.http.model.response.AccountInfo;
import com.evrarel.boolwallet.inc.DES3Utils;
import com.evrarel.boolwallet.inc.MyFunction;
import com.evrarel.boolwallet.nim.ImCache;
import com.evrarel.boolwallet.utils.BigDecimalUtil;
import com.evrarel.boolwallet.utils.UserInfoEntity;
import com.evrarel.boolwallet.utils.UserUtils;
import com.netease.nimlib.sdk.auth.LoginInfo;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONObject;

public class User {
    public static final String TAG = "User";
    private final Config config;
    private final DBCache dbCache;
    private MyFunction myFunc = new MyFunction();

    public User(Context context) {
        this.config = new Config(context);
        this.dbCache = new DBCache(context);
    }

    /**
     * Returns the static MyFunction.userDic object itself, so changes a caller makes to it are
     * seen by every User instance until the cache is cleared. Each stored JSON value is copied in
     * as a string.
     */
    public ContentValues detail() {
        ContentValues running = runningAccount();
        if (running != null) return running;
        ContentValues result = MyFunction.userDic;
        try {
            // The stored record is decoded only when the cache is empty; once the cache is filled,
            // later calls reuse it without reading DBCache.
            if (result.size() == 0) {
                String userDic = this.dbCache.get("GLOBAL_USER_LOGIN_INFO");
                if (userDic != null) {
                    result.clear();
                    byte[] desBytes = Base64.decode(userDic.getBytes(), Base64.DEFAULT);
                    desBytes = DES3Utils.decryptMode(desBytes);
                    // A failed decrypt throws here and the exception is swallowed, so the cache
                    // stays empty and the default keys below are not added on that call.
                    Objects.requireNonNull(desBytes);
                    String des = new String(desBytes);
                    JSONObject uDic = new JSONObject(des);
                    Iterator<String> iterator = uDic.keys();
                    while (iterator.hasNext()) {
                        String key = iterator.next().toString();
                        String val = uDic.getString(key);
                        MyFunction.userDic.put(key, val);
                    }
                }
            }
            // After a successful load, Mobile, Email and Token are always present, so callers can
            // read them without a containsKey check.
            if (!MyFunction.userDic.containsKey("Mobile")) {
                MyFunction.userDic.put("Mobile", "");
            }
            if (!MyFunction.userDic.containsKey("Email")) {
                MyFunction.userDic.put("Email", "");
            }
            if (!MyFunction.userDic.containsKey("Token")) {
                MyFunction.userDic.put("Token", "");
            }
        } catch (Exception ignored) {
        }
        return MyFunction.userDic;
    }

    /**
     * The account the running app keeps in UserUtils (the user from login, and the account info the
     * server last gave, which is newer where both have a field) under this record's keys; null when
     * nobody is signed in there. Read afresh each time, so binds and log-outs show at once.
     */
    private static ContentValues runningAccount() {
        UserInfoEntity user = UserUtils.INSTANCE.getUser();
        if (user == null) return null;
        AccountInfo info = UserUtils.INSTANCE.getAccountInfo();
        ContentValues v = new ContentValues();
        v.put("Token", user.getToken());
        v.put("IMAccID", user.getIMAccID());
        v.put("IMPubKey", user.getIMPubKey());
        v.put("Name", info != null ? info.getName() : user.getName());
        v.put("Email", info != null ? info.getEmail() : user.getEmail());
        v.put("Mobile", info != null ? info.getMobile() : user.getMobile());
        v.put("CountryCode", info != null ? info.getCountryCode() : user.getCountryCode());
        v.put("IsBindMobile", info != null ? info.isBindMobile() : !TextUtils.isEmpty(user.getMobile()));
        v.put("IsBindGoogleAuth", info != null ? info.isBindGoogleAuth() : user.getIsBindGoogleAuth());
        v.put("IsBindPayPassword", info != null ? info.isBindPayPassword() : user.getIsBindPayPassword());
        v.put("PayPasswordHint", info != null ? info.getPayPasswordHint() : "");
        v.put("Photo", info != null ? info.getPhoto() : "");
        // A leading To is stripped, so ToUSD becomes USD; getToRatio adds the prefix back to read
        // the ToUSD field of a price row.
        v.put("LegalUnit", UserUtils.INSTANCE.getUnit().replaceFirst("^To", ""));
        // Makes these four keys hold a string, never null, as the stored-record path does for
        // Token, Email and Mobile.
        for (String key : new String[]{"Token", "Email", "Mobile", "Name"}) {
            if (v.getAsString(key) == null) v.put(key, "");
        }
        return v;
    }

    public String loginToken() {
        if (this.isLogin()) {
            ContentValues myDic = this.detail();
            return myDic.getAsString("Token");
        } else {
            return "";
        }
    }

    public Boolean isLogin() {
        ContentValues myDic = this.detail();
        if (myDic == null) return false;
        String token = myDic.getAsString("Token");
        // Logged in means a non-empty Token; a missing or empty Token counts as logged out.
        return !(token == null || token.length() == 0);
    }

    public Boolean checkLogin(FragmentManager manager) {
        if (!this.isLogin()) {
            // The tag check keeps repeated calls from stacking several login screens.
            Fragment findFragment = manager.findFragmentByTag("UserLogin");
            if (findFragment == null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.public_bottom_enter, R.anim.public_bottom_exit);
                // By class name, like the WebPage tag below: the user/ screens are not part of the build yet.
                transaction.add(R.id.IndexPageFrameLayout, manager.getFragmentFactory().instantiate(User.class.getClassLoader(), "com.evrarel.boolwallet.user.UserLogin"), "UserLogin");
                transaction.commit();
            }
            // 清除Web页面
            if (manager.findFragmentByTag("com.evrarel.boolwallet.web.WebPage") != null) {
                FragmentTransaction transaction = manager.beginTransaction();
                Fragment p = manager.findFragmentByTag("com.evrarel.boolwallet.web.WebPage");
                transaction.remove(Objects.requireNonNull(p));
                transaction.commit();
            }
            // Returns false once the screen is scheduled, so callers stop the guarded action;
            // commit() applies the transaction asynchronously.
            return false;
        }
        return true;
    }

    public Boolean isBindPayPwd() {
        if (this.isLogin()) {
            ContentValues myDic = this.detail();
            // An account without the IsBindPayPassword key counts as not bound.
            if (!myDic.containsKey("IsBindPayPassword")) {
                return false;
            }
            return myDic.getAsBoolean("IsBindPayPassword");
        }
        return false;
    }

    public Boolean checkBindPayPwd(FragmentManager manager) {
        if (!this.isBindPayPwd()) {
            // As in checkLogin, the tag lookup opens the BindPayPassword screen at most once, and
            // the method then returns false.
            Fragment findFragment = manager.findFragmentByTag("BindPayPassword");
            if (findFragment == null) {
                FragmentTransaction transaction = manager.beginTransaction();
                transaction.setCustomAnimations(R.anim.public_bottom_enter, R.anim.public_bottom_exit);
                transaction.add(R.id.IndexPageFrameLayout, manager.getFragmentFactory().instantiate(User.class.getClassLoader(), "com.evrarel.boolwallet.user.BindPayPassword"), "BindPayPassword");
                transaction.commit();
            }
            return false;
        }
        return true;
    }

    public LoginInfo nimLoginInfo() {
        LoginInfo result = null;
        if (this.isLogin()) {
            ContentValues myDic = this.detail();
            String AccID = myDic.getAsString("IMAccID");
            // The IM login token is the lowercase hex MD5 of the app's login Token, not the Token
            // itself.
            String Token = EncryptUtils.encryptMD5ToString(myDic.getAsString("Token"));
            Token = Token.toLowerCase();
            // ImCache gets the account ID in lower case, while LoginInfo gets it as stored.
            ImCache.setAccount(AccID.toLowerCase());
            result = new LoginInfo(AccID, Token);
        }
        return result;
    }

    public String getIMPubKey() {
        if (this.isLogin()) {
            return this.detail().getAsString("IMPubKey");
        }
        return "";
    }

    public String getIMPriKey() {
        if (this.isLogin()) {
            return this.detail().getAsString("IMPriKey30");
        }
        return "";
    }

    public String getNimAccId() {
        if (this.isLogin()) {
            return this.detail().getAsString("IMAccID");
        }
        return "";
    }

    public void writeUserDic(JSONObject rowUser, FragmentManager manager) {
        try {
            // When the new record has no Token, the current one is kept, so a profile update does
            // not log the user out.
            if (!rowUser.has("Token")) {
                rowUser.put("Token", this.loginToken());
            }
            byte[] desBytes = rowUser.toString().getBytes();
            desBytes = DES3Utils.encryptMode(desBytes);
            String str64 = Base64.encodeToString(desBytes, Base64.DEFAULT);
            // The record is stored before the fields are read. If CountryCode, Mobile or Email is
            // missing, getString below throws after the store and the cache clear, and Config is
            // left unchanged.
            this.dbCache.set("GLOBAL_USER_LOGIN_INFO", str64);
            // Emptying the cache makes the next detail() reload the record just written, whenever
            // no live UserUtils account comes first.
            MyFunction.userDic.clear();
            ContentValues myDic = new ContentValues();
            myDic.put("CountryCode", rowUser.getString("CountryCode"));
            myDic.put("Mobile", rowUser.getString("Mobile"));
            myDic.put("Email", rowUser.getString("Email"));
            myDic.put("Token", rowUser.getString("Token"));
            this.config.change(myDic);
            // After saving, opens the pay-password screen if the account has no pay password
            // bound.
            this.checkBindPayPwd(manager);
        } catch (Exception e) {
            Log.e(TAG, "writeUserDic: ", e);
        }
    }

    /**
     * Does the same as the overload above but opens no pay-password screen, for callers that have
     * no FragmentManager.
     */
    public void writeUserDic(JSONObject rowUser) {
        try {
            if (!rowUser.has("Token")) {
                rowUser.put("Token", this.loginToken());
            }
            byte[] desBytes = rowUser.toString().getBytes();
            desBytes = DES3Utils.encryptMode(desBytes);
            String str64 = Base64.encodeToString(desBytes, Base64.DEFAULT);
            this.dbCache.set("GLOBAL_USER_LOGIN_INFO", str64);
            MyFunction.userDic.clear();
            ContentValues myDic = new ContentValues();
            myDic.put("CountryCode", rowUser.getString("CountryCode"));
            myDic.put("Mobile", rowUser.getString("Mobile"));
            myDic.put("Email", rowUser.getString("Email"));
            myDic.put("Token", rowUser.getString("Token"));
            this.config.change(myDic);
        } catch (Exception e) {
            Log.e(TAG, "writeUserDic: ", e);
        }
    }

    /**
     * Logs out locally: Config keeps the contact fields for the next login and gets a blank Token,
     * the cache is emptied and the stored record is deleted.
     */
    public void clearUserDic() {
        ContentValues tuserDic = this.detail();
        ContentValues myDic = new ContentValues();
        myDic.put("CountryCode", tuserDic.getAsString("CountryCode"));
        myDic.put("Mobile", tuserDic.getAsString("Mobile"));
        myDic.put("Email", tuserDic.getAsString("Email"));
        myDic.put("Token", "");
        this.config.change(myDic);
        MyFunction.userDic.clear();
        this.dbCache.del("GLOBAL_USER_LOGIN_INFO");
    }

    public String getLegalUnit() {
        return this.detail().getAsString("LegalUnit");
    }

    public String getSymbol() {
        // The default symbol comes from UserUtils. It is replaced only when DBCache holds JSON
        // with a Symbol field under the legal unit's key, and any failure keeps the default.
        String result = UserUtils.INSTANCE.getUnitSymbol(true);
        try {
            String legalUnit = this.getLegalUnit();
            String legalUnitJSON = this.dbCache.get(legalUnit);
            if (!legalUnitJSON.equals("")) {
                result = (new JSONObject(legalUnitJSON)).getString("Symbol");
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    public String getLegalUnitName() {
        // Stays empty when no JSON is cached for the unit or the JSON has no Name.
        String result = "";
        try {
            String legalUnit = this.getLegalUnit();
            String legalUnitJSON = this.dbCache.get(legalUnit);
            if (!legalUnitJSON.equals("")) {
                result = (new JSONObject(legalUnitJSON)).getString("Name");
            }
        } catch (Exception ignored) {
        }
        return result;
    }

    /**
     * Finds the row in the cached PriceAll list whose Name matches the coin and returns its
     * To+legalUnit field. For coin USDT with unit CNY it reads ToCNY from the USDT_ERC20 row. Any
     * failure or no match gives "0".
     */
    private String getToRatio(String coin, String legalUnit) {
        try {
            String priceAllJSON = this.dbCache.get("PriceAll");
            JSONArray priceAllArr = new JSONArray(priceAllJSON);
            List<ContentValues> priceAllLst = this.myFunc.jsonArrToListContentValues2(priceAllArr);
            for (ContentValues m : priceAllLst) {
                // These aliases map the plain names USDT, FTC and BTT to the names of their rows;
                // repeating them on later passes changes nothing.
                if (coin.equals("USDT")) coin = "USDT_ERC20";
                if (coin.equals("FTC")) coin = "FTC_TRC10";
                if (coin.equals("BTT")) coin = "BTT_TRC10";
                if (m.getAsString("Name").equals(coin)) {
                    return m.getAsString("To" + legalUnit);
                }
            }
        } catch (Exception ignored) {
        }
        return "0";
    }

    /**
     * Multiplies the amount by the rate in the user's own legal unit, kept to 2 decimals by
     * default.
     */
    public String coinToLegal(String coinAmount, String coin) {
        String legalUnit = this.getLegalUnit();
        return this.coinToLegal(coinAmount, coin, legalUnit);
    }

    public String coinToLegal(String coinAmount, String coin, String legalUnit) {
        return this.coinToLegal(coinAmount, coin, legalUnit, 2);
    }

    public String coinToLegal(String coinAmount, String coin, String legalUnit, Integer dot) {
        String toRatio = this.getToRatio(coin, legalUnit);
        // For example, an amount of 1.5 at rate 6.4 multiplies to 9.6, kept to dot decimals by
        // BigDecimalUtil.
        return BigDecimalUtil.mul(coinAmount, toRatio, dot);
    }

    public String legalToCoin(String legalAmount, String coin) {
        String legalUnit = this.getLegalUnit();
        return this.legalToCoin(legalAmount, coin, legalUnit);
    }

    public String legalToCoin(String legalAmount, String coin, String legalUnit) {
        // Defaults to 6 decimals, where coinToLegal defaults to 2.
        return this.legalToCoin(legalAmount, coin, legalUnit, 6);
    }

    public String legalToCoin(String legalAmount, String coin, String legalUnit, Integer dot) {
        String toRatio = this.getToRatio(coin, legalUnit);
        // Works as the inverse of coinToLegal: the legal amount is divided by the same rate, so
        // 9.6 at rate 6.4 gives 1.5.
        return BigDecimalUtil.div(legalAmount, toRatio, dot);
    }
}
