/*
 * Binds the act_select_time layout, whose LinearLayout root holds one WrapRecyclerView from the
 * app's ui.view package. inflate builds the tree and calls bind. bind returns a binding only when
 * that list view is found, and otherwise throws, naming its id.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.ui.view.WrapRecyclerView;

public final class ActSelectTimeBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * The field recycleView maps to the resource id recycle_view.
     */
    @NonNull
    public final WrapRecyclerView recycleView;

    private ActSelectTimeBinding(@NonNull LinearLayout rootView,
                                 @NonNull WrapRecyclerView recycleView) {
        this.rootView = rootView;
        this.recycleView = recycleView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params. Attaching happens in addView below, which needs
        // a non-null parent when requested.
        View root = inflater.inflate(R.layout.act_select_time, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActSelectTimeBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // With a single child there is one check, so any failure reports recycle_view.
            id = R.id.recycle_view;
            WrapRecyclerView recycleView = rootView.findViewById(id);
            if (recycleView == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActSelectTimeBinding((LinearLayout) rootView, recycleView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
