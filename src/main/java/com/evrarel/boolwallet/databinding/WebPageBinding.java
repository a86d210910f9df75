/*
 * Binds the web_page layout, whose root is a RelativeLayout holding one required WebView. The
 * inflate overloads inflate that layout and pass it to bind, which throws naming the ID if the
 * WebView is absent.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class WebPageBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * The field shares its name with its type. Java tells them apart by context, so the
     * declaration compiles.
     */
    @NonNull
    public final WebView WebView;

    private WebPageBinding(@NonNull RelativeLayout rootView, @NonNull WebView WebView) {
        this.rootView = rootView;
        this.WebView = WebView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WebPageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToParent is false here so the inflater returns the root; a true attachToParent
        // with a null parent fails at addView.
        View root = inflater.inflate(R.layout.web_page, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WebPageBinding bind(@NonNull View rootView) {

        // A view with this ID but not a WebView throws ClassCastException at the assignment rather
        // than reaching the null check.
        int id = R.id.WebView;
        WebView WebView = rootView.findViewById(id);
        if (WebView == null) {
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }

        // Throws ClassCastException if the layout root is not a RelativeLayout.
        return new WebPageBinding((RelativeLayout) rootView, WebView);
    }
}
