/*
 * Each post copies the caller's parameters, turns all but ScriptPath into a JSON body, adds the
 * stored login token when the caller gave none, signs the text and enqueues it on the shared
 * OkHttp client. Every path afterwards (a body that cannot be built, a network failure or any
 * answer) ends in one call of callBack. callBack looks up the named two-argument method on the
 * target's class or its superclasses by reflection and invokes it. A missing or failing callback
 * is only logged.
 */
package com.evrarel.boolwallet.mode;

import android.content.ContentValues;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.evrarel.boolwallet.http.RetrofitHelper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.Map;

import mobile.Mobile;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Backend request of the older screens. post(params, "someCall") sends params (its "ScriptPath"
 * names the endpoint) to the same backend as the Api calls and then calls
 * target.someCall(ContentValues params, String responseText) on the network thread; the callbacks
 * hand their work to the main thread themselves (MyHandler). responseText is the answer's JSON text
 * ({"Code","Msg","Data"}), or "" when no answer came. A null callback name just sends.
 *
 * Wire form: POST &lt;RetrofitHelper.BASE_URL&gt;api/v32/&lt;ScriptPath&gt; with a JSON body of the
 * other fields plus the login Token, signed like HttpManager's requests (Mobile.signV2).
 */
public class APIRequest {
    private static final String TAG = "APIRequest";
    private static final String SIGN_KEY = "YOUR_SIGN_KEY";
    private static final MediaType JSON_TYPE = MediaType.parse("application/json; charset=utf-8");

    private final Context context;
    private final Object target;

    public APIRequest(Context context, Object target) {
        this.context = context;
        this.target = target;
    }

    public void post(ContentValues params, final String callbackMethodName) {
        // This copy, still holding ScriptPath, is what the callback receives as its first
        // argument.
        final ContentValues request = new ContentValues(params);
        Request httpRequest;
        try {
            JSONObject body = new JSONObject();
            for (Map.Entry<String, Object> e : params.valueSet()) {
                // ScriptPath becomes part of the URL, so it is left out of the body.
                if (!"ScriptPath".equals(e.getKey())) {
                    body.put(e.getKey(), e.getValue() == null ? JSONObject.NULL : e.getValue());
                }
            }
            // A Token the caller put in params wins over the stored one; with neither, the body is
            // sent without a Token.
            if (!body.has("Token")) {
                String token = loginToken();
                if (!TextUtils.isEmpty(token)) body.put("Token", token);
            }
            // The signed text, not the plain JSON, is what goes out as the request body.
            String signed = Mobile.signV2(body.toString(), SIGN_KEY);
            httpRequest = new Request.Builder()
                    .url(url(params.getAsString("ScriptPath")))
                    .post(RequestBody.create(JSON_TYPE, signed))
                    .build();
        } catch (Exception e) {
            Log.e(TAG, "post: ", e);
            // Even a request that cannot be built reaches the callback, with "", so the screen is
            // not left waiting for an answer.
            callBack(callbackMethodName, request, "");
            return;
        }
        RetrofitHelper.Companion.getClient().newCall(httpRequest).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e(TAG, "post " + request.getAsString("ScriptPath") + ": ", e);
                callBack(callbackMethodName, request, "");
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text = "";
                try (ResponseBody responseBody = response.body()) {
                    // The body text is delivered whatever the HTTP status; an unreadable body
                    // leaves text as "".
                    if (responseBody != null) text = responseBody.string();
                } catch (IOException e) {
                    Log.e(TAG, "post " + request.getAsString("ScriptPath") + ": ", e);
                }
                callBack(callbackMethodName, request, text);
            }
        });
    }

    private static String url(String scriptPath) {
        String base = RetrofitHelper.Companion.getBASE_URL();
        // A base without a trailing slash gets one, so "api/v32/" is not glued onto its last path
        // segment.
        if (!base.endsWith("/")) base += "/";
        return base + "api/v32/" + scriptPath;
    }

    /**
     * Read on every post, so a token saved after this object was made is still used.
     */
    private String loginToken() {
        return new User(context).loginToken();
    }

    private void callBack(String methodName, ContentValues request, String text) {
        // With no target or callback name the request is still sent, but its answer is dropped.
        if (methodName == null || target == null) return;
        try {
            Method method = findMethod(target.getClass(), methodName);
            if (method == null) {
                Log.e(TAG, "no callback " + methodName + " in " + target.getClass().getName());
                return;
            }
            // Allows private callback methods to be invoked.
            method.setAccessible(true);
            method.invoke(target, request, text);
        } catch (Exception e) {
            Log.e(TAG, "callback " + methodName + ": ", e);
        }
    }

    private static Method findMethod(Class<?> cls, String name) {
        // Walks from the target's class up through its superclasses, so a callback declared in a
        // base class is found; the first class declaring name(ContentValues, String) with exactly
        // those parameter types wins.
        for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
            try {
                return c.getDeclaredMethod(name, ContentValues.class, String.class);
            } catch (NoSuchMethodException ignored) {
            }
        }
        return null;
    }
}
