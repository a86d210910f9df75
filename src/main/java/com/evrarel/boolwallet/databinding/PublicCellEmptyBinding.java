/*
 * Builds and binds public_cell_empty: a LinearLayout root with a message text view and a tips
 * image view. inflate creates the tree and passes it to bind. bind checks the two children in
 * order, and a success returns a holder with every field non-null.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * ViewBinding for {@code public_cell_empty}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PublicCellEmptyBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * This is the same object as rootView, because bind uses the root itself rather than a
     * looked-up child.
     */
    @NonNull
    public final LinearLayout CellLay;

    @NonNull
    public final TextView CellMessageTV;

    @NonNull
    public final ImageView CellTipsImgV;

    private PublicCellEmptyBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout CellLay,
            @NonNull TextView CellMessageTV, @NonNull ImageView CellTipsImgV) {
        this.rootView = rootView;
        this.CellLay = CellLay;
        this.CellMessageTV = CellMessageTV;
        this.CellTipsImgV = CellTipsImgV;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicCellEmptyBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicCellEmptyBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_cell_empty, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicCellEmptyBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is reused as CellLay without any lookup, so it can never be the missing
            // view. Only CellMessageTV and CellTipsImgV can trigger a break.
            LinearLayout CellLay = (LinearLayout) rootView;

            // id is set before each lookup, so a break leaves it naming the child that failed. For
            // example, a missing CellMessageTV skips the CellTipsImgV search.
            id = R.id.CellMessageTV;
            TextView CellMessageTV = (TextView) rootView.findViewById(id);
            if (CellMessageTV == null) {
                break missingId;
            }

            id = R.id.CellTipsImgV;
            ImageView CellTipsImgV = (ImageView) rootView.findViewById(id);
            if (CellTipsImgV == null) {
                break missingId;
            }

            return new PublicCellEmptyBinding((LinearLayout) rootView, CellLay, CellMessageTV,
                    CellTipsImgV);
        }
        // Reached only through a break from one of the two child checks.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
