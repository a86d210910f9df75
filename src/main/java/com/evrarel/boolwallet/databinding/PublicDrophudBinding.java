/*
 * Builds and binds public_drophud, whose root is a DropHUD view holding an icon image and a title
 * text. inflate creates the tree and passes it to bind. bind checks the two children in order and
 * returns a holder in which the root also appears as a public field.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.DropHUD;

/**
 * ViewBinding for {@code public_drophud}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PublicDrophudBinding implements ViewBinding {
    @NonNull
    private final DropHUD rootView;

    /**
     * This field holds the same object as rootView, since bind passes one variable to both
     * constructor slots.
     */
    @NonNull
    public final DropHUD DropHUD;

    @NonNull
    public final ImageView DropHUDIcon;

    @NonNull
    public final TextView DropHUDTitle;

    private PublicDrophudBinding(@NonNull DropHUD rootView, @NonNull DropHUD DropHUD,
            @NonNull ImageView DropHUDIcon, @NonNull TextView DropHUDTitle) {
        this.rootView = rootView;
        this.DropHUD = DropHUD;
        this.DropHUDIcon = DropHUDIcon;
        this.DropHUDTitle = DropHUDTitle;
    }

    @Override
    @NonNull
    public DropHUD getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicDrophudBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicDrophudBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_drophud, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicDrophudBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast rather than looked up, so a root of any other type fails here with
            // ClassCastException, and it can never be the missing view.
            DropHUD DropHUD = (DropHUD) rootView;

            // id is set before each lookup, so a break leaves it naming the first child not found.
            id = R.id.DropHUDIcon;
            ImageView DropHUDIcon = (ImageView) rootView.findViewById(id);
            if (DropHUDIcon == null) {
                break missingId;
            }

            id = R.id.DropHUDTitle;
            TextView DropHUDTitle = (TextView) rootView.findViewById(id);
            if (DropHUDTitle == null) {
                break missingId;
            }

            // The root is passed twice, once as rootView and once as the DropHUD field.
            return new PublicDrophudBinding(DropHUD, DropHUD, DropHUDIcon, DropHUDTitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
