/*
 * Binds the act_nim_my_profile layout, whose LinearLayout root holds a rounded avatar image, an
 * ImageView, two RelativeLayouts and two TextViews. The inflate overloads create the tree and pass
 * it to bind. bind looks up all six children in a fixed order and returns a binding only when each
 * is found; otherwise it throws, naming the first missing id. Callers read the public fields to
 * fill in the views and use getRoot to display the layout.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActNimMyProfileBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    /**
     * ivAvator is typed RoundedImageView from the makeramen library, so the view at that id must
     * be of that class.
     */
    @NonNull
    public final RoundedImageView ivAvator;

    @NonNull
    public final ImageView ivVip;

    /**
     * rlQr and rlWallet are both bound as RelativeLayout.
     */
    @NonNull
    public final RelativeLayout rlQr;

    @NonNull
    public final RelativeLayout rlWallet;

    @NonNull
    public final TextView tvID;

    @NonNull
    public final TextView tvName;

    private ActNimMyProfileBinding(@NonNull LinearLayout rootView,
                                   @NonNull RoundedImageView ivAvator, @NonNull ImageView ivVip,
                                   @NonNull RelativeLayout rlQr, @NonNull RelativeLayout rlWallet,
                                   @NonNull TextView tvID, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvator = ivAvator;
        this.ivVip = ivVip;
        this.rlQr = rlQr;
        this.rlWallet = rlWallet;
        this.tvID = tvID;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActNimMyProfileBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with a null parent and no attaching, so the root gets no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActNimMyProfileBinding inflate(@NonNull LayoutInflater inflater,
                                                 @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done below with addView, not by the inflater, so a true flag requires a
        // non-null parent.
        View root = inflater.inflate(R.layout.act_nim_my_profile, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActNimMyProfileBinding bind(@NonNull View rootView) {
        // After a break, id is the one whose lookup returned null.
        int id;
        missingId: {
            // The lookup order is ivAvator, ivVip, rlQr, rlWallet, tvID, tvName. For example, if
            // the first four are found and tvID is missing, the error names tvID and tvName is
            // never looked up.
            id = R.id.ivAvator;
            RoundedImageView ivAvator = rootView.findViewById(id);
            if (ivAvator == null) {
                break missingId;
            }

            id = R.id.ivVip;
            ImageView ivVip = rootView.findViewById(id);
            if (ivVip == null) {
                break missingId;
            }

            id = R.id.rlQr;
            RelativeLayout rlQr = rootView.findViewById(id);
            if (rlQr == null) {
                break missingId;
            }

            id = R.id.rlWallet;
            RelativeLayout rlWallet = rootView.findViewById(id);
            if (rlWallet == null) {
                break missingId;
            }

            id = R.id.tvID;
            TextView tvID = rootView.findViewById(id);
            if (tvID == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The cast needs a LinearLayout root, and any other root type throws
            // ClassCastException.
            return new ActNimMyProfileBinding((LinearLayout) rootView, ivAvator, ivVip, rlQr,
                    rlWallet, tvID, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Throws rather than returning an incomplete binding, so a returned object always has all
        // six fields set.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
