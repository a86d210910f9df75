/*
 * Binds the views of the public_mynumkeyboard_point layout to typed final fields, so callers can
 * reach each key without doing their own lookups. The inflate methods inflate that layout and pass
 * its root to bind, and bind can also be called on a view that was inflated elsewhere. bind looks
 * up each required child by id in a fixed order and casts it to its field type. It throws a
 * NullPointerException naming the first id it cannot find, so an instance exists only when every
 * view is present.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * 数字键盘（小数点类型）
 */
public final class PublicMynumkeyboardPointBinding implements ViewBinding {
    /**
     * Root of the bound hierarchy, returned by getRoot. bind stores the same object here and in
     * mynumkeyboardViewTypepoint.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final View PopChooseViewLine2;

    @NonNull
    public final Button mynumkeyboardViewBtn0;

    @NonNull
    public final Button mynumkeyboardViewBtn1;

    @NonNull
    public final Button mynumkeyboardViewBtn2;

    @NonNull
    public final Button mynumkeyboardViewBtn3;

    @NonNull
    public final Button mynumkeyboardViewBtn4;

    @NonNull
    public final Button mynumkeyboardViewBtn5;

    @NonNull
    public final Button mynumkeyboardViewBtn6;

    @NonNull
    public final Button mynumkeyboardViewBtn7;

    @NonNull
    public final Button mynumkeyboardViewBtn8;

    @NonNull
    public final Button mynumkeyboardViewBtn9;

    /**
     * Unlike the other keys, mynumkeyboardViewBtn91 and mynumkeyboardViewBtn92 are ImageButtons.
     * bind casts them to ImageButton, so the views under these ids must be ImageButton or a
     * subclass, or the cast throws ClassCastException.
     */
    @NonNull
    public final ImageButton mynumkeyboardViewBtn91;

    @NonNull
    public final ImageButton mynumkeyboardViewBtn92;

    @NonNull
    public final Button mynumkeyboardViewBtn93;

    @NonNull
    public final Button mynumkeyboardViewBtn94;

    /**
     * Not a child: bind casts the root itself to LinearLayout and stores it here, so this field
     * and getRoot() return the same object.
     */
    @NonNull
    public final LinearLayout mynumkeyboardViewTypepoint;

    private PublicMynumkeyboardPointBinding(@NonNull LinearLayout rootView,
            @NonNull View PopChooseViewLine2, @NonNull Button mynumkeyboardViewBtn0,
            @NonNull Button mynumkeyboardViewBtn1, @NonNull Button mynumkeyboardViewBtn2,
            @NonNull Button mynumkeyboardViewBtn3, @NonNull Button mynumkeyboardViewBtn4,
            @NonNull Button mynumkeyboardViewBtn5, @NonNull Button mynumkeyboardViewBtn6,
            @NonNull Button mynumkeyboardViewBtn7, @NonNull Button mynumkeyboardViewBtn8,
            @NonNull Button mynumkeyboardViewBtn9, @NonNull ImageButton mynumkeyboardViewBtn91,
            @NonNull ImageButton mynumkeyboardViewBtn92, @NonNull Button mynumkeyboardViewBtn93,
            @NonNull Button mynumkeyboardViewBtn94,
            @NonNull LinearLayout mynumkeyboardViewTypepoint) {
        this.rootView = rootView;
        this.PopChooseViewLine2 = PopChooseViewLine2;
        this.mynumkeyboardViewBtn0 = mynumkeyboardViewBtn0;
        this.mynumkeyboardViewBtn1 = mynumkeyboardViewBtn1;
        this.mynumkeyboardViewBtn2 = mynumkeyboardViewBtn2;
        this.mynumkeyboardViewBtn3 = mynumkeyboardViewBtn3;
        this.mynumkeyboardViewBtn4 = mynumkeyboardViewBtn4;
        this.mynumkeyboardViewBtn5 = mynumkeyboardViewBtn5;
        this.mynumkeyboardViewBtn6 = mynumkeyboardViewBtn6;
        this.mynumkeyboardViewBtn7 = mynumkeyboardViewBtn7;
        this.mynumkeyboardViewBtn8 = mynumkeyboardViewBtn8;
        this.mynumkeyboardViewBtn9 = mynumkeyboardViewBtn9;
        this.mynumkeyboardViewBtn91 = mynumkeyboardViewBtn91;
        this.mynumkeyboardViewBtn92 = mynumkeyboardViewBtn92;
        this.mynumkeyboardViewBtn93 = mynumkeyboardViewBtn93;
        this.mynumkeyboardViewBtn94 = mynumkeyboardViewBtn94;
        this.mynumkeyboardViewTypepoint = mynumkeyboardViewTypepoint;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent and without attaching. With no parent the inflater has nothing to
     * build layout params from, so the caller must add getRoot() to a hierarchy itself.
     */
    @NonNull
    public static PublicMynumkeyboardPointBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicMynumkeyboardPointBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attachToRoot false, so it only supplies layout params for the
        // root. Attaching is done explicitly below, so the view returned here is always the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.public_mynumkeyboard_point, parent, false);
        // addView is called on parent, so attachToParent set to true needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Can bind a view inflated elsewhere, as long as it is a LinearLayout holding every required
     * id. The lookups run in the order below and stop at the first miss.
     */
    @NonNull
    public static PublicMynumkeyboardPointBinding bind(@NonNull View rootView) {
        // Holds the id of the latest lookup, so after a break it names the view that was missing.
        int id;
        // Each failed lookup breaks out of this labeled block to the throw below, and only a
        // complete set of views reaches the return inside it.
        missingId: {
            id = R.id.PopChooseViewLine2;
            View PopChooseViewLine2 = rootView.findViewById(id);
            if (PopChooseViewLine2 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn0;
            Button mynumkeyboardViewBtn0 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn0 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn1;
            Button mynumkeyboardViewBtn1 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn1 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn2;
            Button mynumkeyboardViewBtn2 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn2 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn3;
            Button mynumkeyboardViewBtn3 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn3 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn4;
            Button mynumkeyboardViewBtn4 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn4 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn5;
            Button mynumkeyboardViewBtn5 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn5 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn6;
            Button mynumkeyboardViewBtn6 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn6 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn7;
            Button mynumkeyboardViewBtn7 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn7 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn8;
            Button mynumkeyboardViewBtn8 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn8 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn9;
            Button mynumkeyboardViewBtn9 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn9 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn91;
            // Cast to ImageButton, not Button. A Button under this id would throw
            // ClassCastException here instead of being reported as missing.
            ImageButton mynumkeyboardViewBtn91 = (ImageButton) rootView.findViewById(id);
            if (mynumkeyboardViewBtn91 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn92;
            ImageButton mynumkeyboardViewBtn92 = (ImageButton) rootView.findViewById(id);
            if (mynumkeyboardViewBtn92 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn93;
            Button mynumkeyboardViewBtn93 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn93 == null) {
                break missingId;
            }

            id = R.id.mynumkeyboard_view_btn94;
            Button mynumkeyboardViewBtn94 = (Button) rootView.findViewById(id);
            if (mynumkeyboardViewBtn94 == null) {
                break missingId;
            }

            // The root itself, cast without any lookup. If the root is not a LinearLayout, this
            // throws ClassCastException.
            LinearLayout mynumkeyboardViewTypepoint = (LinearLayout) rootView;

            // The root is passed twice, as rootView and as mynumkeyboardViewTypepoint, so both
            // fields refer to the same LinearLayout.
            return new PublicMynumkeyboardPointBinding((LinearLayout) rootView, PopChooseViewLine2,
                    mynumkeyboardViewBtn0, mynumkeyboardViewBtn1, mynumkeyboardViewBtn2,
                    mynumkeyboardViewBtn3, mynumkeyboardViewBtn4, mynumkeyboardViewBtn5,
                    mynumkeyboardViewBtn6, mynumkeyboardViewBtn7, mynumkeyboardViewBtn8,
                    mynumkeyboardViewBtn9, mynumkeyboardViewBtn91, mynumkeyboardViewBtn92,
                    mynumkeyboardViewBtn93, mynumkeyboardViewBtn94, mynumkeyboardViewTypepoint);
        }
        // Turns the int id of the first missing view into its full resource name, of the form
        // package:id/entry. For example, if only that key is absent, the name ends in
        // id/mynumkeyboard_view_btn94.
        String missingId = rootView.getResources().getResourceName(id);
        // Reports the missing view at bind time instead of leaving a null field to fail later.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
