/*
 * Builds and binds public_buttoncolumn_horizontal, whose root is a ButtonColumn view. inflate
 * creates the tree and hands it to bind. bind looks up a LinearLayout, a Button and a
 * HorizontalScrollView by ID and stores them with the root. It shares its IDs with the vertical
 * ButtonColumn layout, but here the scroll view must be horizontal.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.ButtonColumn;

/**
 * ViewBinding for {@code public_buttoncolumn_horizontal}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PublicButtoncolumnHorizontalBinding implements ViewBinding {
    /**
     * bind casts the root to ButtonColumn, so the layout's root element must be that view type or
     * binding fails with ClassCastException.
     */
    @NonNull
    private final ButtonColumn rootView;

    @NonNull
    public final LinearLayout ButtonColumnLay;

    @NonNull
    public final Button ButtonColumnMoveBtn;

    @NonNull
    public final HorizontalScrollView ButtonColumnScrollView;

    private PublicButtoncolumnHorizontalBinding(@NonNull ButtonColumn rootView,
            @NonNull LinearLayout ButtonColumnLay, @NonNull Button ButtonColumnMoveBtn,
            @NonNull HorizontalScrollView ButtonColumnScrollView) {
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
    public static PublicButtoncolumnHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicButtoncolumnHorizontalBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params for the root. attachToParent true with a null
        // parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.public_buttoncolumn_horizontal, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicButtoncolumnHorizontalBinding bind(@NonNull View rootView) {
        // id tracks the most recent lookup, so after a break it names the first absent child. For
        // example, if the Button is missing, the scroll view is never searched.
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
            // The same ID is cast to ScrollView in the vertical binding, so this layout must place
            // a HorizontalScrollView under it. Otherwise the cast throws ClassCastException.
            HorizontalScrollView ButtonColumnScrollView = (HorizontalScrollView) rootView.findViewById(id);
            if (ButtonColumnScrollView == null) {
                break missingId;
            }

            return new PublicButtoncolumnHorizontalBinding((ButtonColumn) rootView, ButtonColumnLay,
                    ButtonColumnMoveBtn, ButtonColumnScrollView);
        }
        // Reached only via break, with id still holding the missing view's ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
