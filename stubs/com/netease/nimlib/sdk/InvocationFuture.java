// Stand-in for the NetEase NIM SDK/UIKit: not served by any registry; written from the app's calls.
package com.netease.nimlib.sdk;

/** Result of a call: already complete, so setCallback reports at once (synchronously). */
public class InvocationFuture<T> {
    private final int code;
    private final T result;
    private final Throwable error;

    private InvocationFuture(int code, T result, Throwable error) {
        this.code = code;
        this.result = result;
        this.error = error;
    }

    public static <T> InvocationFuture<T> success(T result) {
        return new InvocationFuture<>(ResponseCode.RES_SUCCESS, result, null);
    }

    public static <T> InvocationFuture<T> failed(int code) {
        return new InvocationFuture<>(code, null, null);
    }

    public static <T> InvocationFuture<T> exception(Throwable t) {
        return new InvocationFuture<>(ResponseCode.RES_EXCEPTION, null, t);
    }

    public int getCode() {
        return code;
    }

    public T getResult() {
        return result;
    }

    public void setCallback(RequestCallback<T> callback) {
        if (callback == null) return;
        if (error != null) callback.onException(error);
        else if (code == ResponseCode.RES_SUCCESS) callback.onSuccess(result);
        else callback.onFailed(code);
    }
}
