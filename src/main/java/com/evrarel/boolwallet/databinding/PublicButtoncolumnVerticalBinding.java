/*
 * Builds and binds public_buttoncolumn_vertical, whose root is a ButtonColumn view. inflate
 * creates the tree and passes its root to bind. bind finds a LinearLayout, a Button and a vertical
 * ScrollView by ID and stores them with the root. The IDs match the horizontal ButtonColumn
 * layout, but here the scroll view type differs.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.ButtonColumn;

/**
 * ViewBinding for {@code public_buttoncolumn_vertical}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PublicButtoncolumnVerticalBinding implements ViewBinding {
    /**
     * bind casts the root to ButtonColumn, so the layout's root element must be that type or a
     * ClassCastException is thrown.
     */
    @NonNull
    private final ButtonColumn rootView;

    @NonNull
    public final LinearLayout ButtonColumnLay;

    @NonNull
    public final Button ButtonColumnMoveBtn;

    @NonNull
    public final ScrollView ButtonColumnScrollView;

    private PublicButtoncolumnVerticalBinding(@NonNull ButtonColumn rootView,
            @NonNull LinearLayout ButtonColumnLay, @NonNull Button ButtonColumnMoveBtn,
            @NonNull ScrollView ButtonColumnScrollView) {
        this.rootView = rootView;
        this.ButtonColumnLay = ButtonColumnLay;
        this.ButtonColumnMoveBtn = ButtonColumnMoveBtn;
        this.ButtonColumnScrollView = ButtonColumnScrollView;
    }

    @Override
    @NonNull
    public ButtonColumn getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicButtoncolumnVerticalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicButtoncolumnVerticalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only provides layout params, and attaching is done manually. A null parent
        // with attachToParent true throws NullPointerException.
        View root = inflater.inflate(R.layout.public_buttoncolumn_vertical, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicButtoncolumnVerticalBinding bind(@NonNull View rootView) {
        // id is set before each lookup, so after a break the thrown message names exactly the
        // first child not found.
        int id;
        missingId: {
            id = R.id.ButtonColumnLay;
            LinearLayout ButtonColumnLay = (LinearLayout) rootView.findViewById(id);
            if (ButtonColumnLay == null) {
                break missingId;
            }

            id = R.id.ButtonColumnMoveBtn;
            Button ButtonColumnMoveBtn = (Button) rootView.findViewById(id);
            if (ButtonColumnMoveBtn == null) {
                break missingId;
            }

            id = R.id.ButtonColumnScrollView;
            // This ID is cast to HorizontalScrollView in the horizontal binding, so this layout
            // must use a vertical ScrollView under it to pass the cast.
            ScrollView ButtonColumnScrollView = (ScrollView) rootView.findViewById(id);
            if (ButtonColumnScrollView == null) {
                break missingId;
            }

            return new PublicButtoncolumnVerticalBinding((ButtonColumn) rootView, ButtonColumnLay,
                    ButtonColumnMoveBtn, ButtonColumnScrollView);
        }
        // Reached only through a break.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
