/*
 * Wraps the wechat_entry layout, which has no child views to look up, so bind only checks the root
 * for null and casts it.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

import java.util.Objects;

public final class WechatEntryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the root alone because the layout declares no child views that need fields.
     */
    private WechatEntryBinding(@NonNull RelativeLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WechatEntryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static WechatEntryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The attach step is done by hand so bind receives the inflated root rather than the
        // parent; a null parent with attachToParent true throws at addView.
        View root = inflater.inflate(R.layout.wechat_entry, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static WechatEntryBinding bind(@NonNull View rootView) {
        // Checks for null up front, so a null root fails with the message "rootView" rather than
        // inside the cast.
        Objects.requireNonNull(rootView, "rootView");

        // Throws ClassCastException if the root is not a RelativeLayout.
        return new WechatEntryBinding((RelativeLayout) rootView);
    }
}
