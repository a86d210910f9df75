/*
 * Wraps the public_mywebview layout, whose root is a MyWebView, and exposes that root both through
 * getRoot() and as the WebView field. There are no child lookups, so bind only checks for null and
 * casts.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyWebView;

/**
 * 封装好的 webview
 */
public final class PublicMywebviewBinding implements ViewBinding {
    @NonNull
    private final MyWebView rootView;

    /**
     * The same object as rootView, since bind stores the cast root in both fields.
     */
    @NonNull
    public final MyWebView WebView;

    private PublicMywebviewBinding(@NonNull MyWebView rootView, @NonNull MyWebView WebView) {
        this.rootView = rootView;
        this.WebView = WebView;
    }

    @Override
    @NonNull
    public MyWebView getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicMywebviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicMywebviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_mywebview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicMywebviewBinding bind(@NonNull View rootView) {
        // An explicit null check takes the place of id lookups. A null view fails here with the
        // message rootView.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // Throws ClassCastException if the view is not a MyWebView.
        MyWebView WebView = (MyWebView) rootView;

        return new PublicMywebviewBinding((MyWebView) rootView, WebView);
    }
}
