package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * ViewBinding for {@code popu_country_code}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PopuCountryCodeBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    private PopuCountryCodeBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuCountryCodeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuCountryCodeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes inflate return this layout's root rather than the
        // parent. Attaching happens on the next lines.
        View root = inflater.inflate(R.layout.popu_country_code, parent, false);
        // When attachToParent is true, parent must be non-null.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuCountryCodeBinding bind(@NonNull View rootView) {
        // This layout exposes no child views by ID, so the root is the only thing checked. A null
        // root fails here with a clear message rather than later.
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // The root must be a FrameLayout, or this throws ClassCastException.
        return new PopuCountryCodeBinding((FrameLayout) rootView);
    }
}
