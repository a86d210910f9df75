/*
 * Binds the act_my_wallet layout: three ImageViews and three TextViews found under a LinearLayout
 * root are stored in public final fields. inflate creates the tree and calls bind. bind checks
 * each id in turn and either returns a complete binding or throws, naming the first view it could
 * not find. Callers place the layout with getRoot and then set text and images through the fields.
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

public final class ActMyWalletBinding implements ViewBinding {

    /**
     * Root of the layout, returned by getRoot with its concrete LinearLayout type.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView iv1;

    @NonNull
    public final ImageView iv2;

    @NonNull
    public final ImageView iv3;

    /**
     * tvBTC, tvETH and tvTRON are bound by ids of the same names.
     */
    @NonNull
    public final TextView tvBTC;

    @NonNull
    public final TextView tvETH;

    @NonNull
    public final TextView tvTRON;

    private ActMyWalletBinding(@NonNull LinearLayout rootView, @NonNull ImageView iv1,
                               @NonNull ImageView iv2, @NonNull ImageView iv3,
                               @NonNull TextView tvBTC, @NonNull TextView tvETH,
                               @NonNull TextView tvTRON) {
        this.rootView = rootView;
        this.iv1 = iv1;
        this.iv2 = iv2;
        this.iv3 = iv3;
        this.tvBTC = tvBTC;
        this.tvETH = tvETH;
        this.tvTRON = tvTRON;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActMyWalletBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the three-argument form with a null parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActMyWalletBinding inflate(@NonNull LayoutInflater inflater,
                                             @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent, if any, only supplies layout params here. A true attach flag requires a
        // non-null parent, because addView is called on it.
        View root = inflater.inflate(R.layout.act_my_wallet, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActMyWalletBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress, so it still names the failing view after a break.
        int id;
        missingId: {
            // The order is iv1, iv2, iv3, tvBTC, tvETH, tvTRON. For example, if tvBTC and tvTRON
            // are both missing, the error names tvBTC, because it is checked first.
            id = R.id.iv1;
            ImageView iv1 = rootView.findViewById(id);
            if (iv1 == null) {
                break missingId;
            }

            id = R.id.iv2;
            ImageView iv2 = rootView.findViewById(id);
            if (iv2 == null) {
                break missingId;
            }

            id = R.id.iv3;
            ImageView iv3 = rootView.findViewById(id);
            if (iv3 == null) {
                break missingId;
            }

            id = R.id.tvBTC;
            TextView tvBTC = rootView.findViewById(id);
            if (tvBTC == null) {
                break missingId;
            }

            id = R.id.tvETH;
            TextView tvETH = rootView.findViewById(id);
            if (tvETH == null) {
                break missingId;
            }

            id = R.id.tvTRON;
            TextView tvTRON = rootView.findViewById(id);
            if (tvTRON == null) {
                break missingId;
            }

            // The cast requires the root to be a LinearLayout, and a different root type throws
            // ClassCastException.
            return new ActMyWalletBinding((LinearLayout) rootView, iv1, iv2, iv3, tvBTC, tvETH,
                    tvTRON);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws with the full resource name of the missing id, so no partially bound object
        // escapes.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
