/*
 * Builds and binds public_cell_blank: a RelativeLayout root holding one plain View found by ID.
 * inflate creates the tree and passes it to bind. bind either returns a holder with both views or
 * throws with the missing ID's name.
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

/**
 * ViewBinding for {@code public_cell_blank}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PublicCellBlankBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final View BlankView;

    private PublicCellBlankBinding(@NonNull RelativeLayout rootView, @NonNull View BlankView) {
        this.rootView = rootView;
        this.BlankView = BlankView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicCellBlankBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicCellBlankBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_cell_blank, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicCellBlankBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The lookup uses the constant directly, and id is assigned only after the view proves
            // missing, so id is always set when the throw below reads it.
            View BlankView = rootView.findViewById(R.id.BlankView);
            if (BlankView != null) {
                return new PublicCellBlankBinding((RelativeLayout) rootView, BlankView);
            }
            id = R.id.BlankView;
        }
        // Reached only when BlankView is absent, so the name is always that of BlankView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
