/*
 * Builds and binds the popu_main_mean layout, whose RelativeLayout root holds four text views.
 * inflate creates the tree and passes its root to bind. bind checks each text view in a fixed
 * order and throws on the first one that is missing. Every successful call yields a holder whose
 * fields are all non-null.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * ViewBinding for {@code popu_main_mean}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PopuMainMeanBinding implements ViewBinding {
    /**
     * bind casts the root to RelativeLayout, so a layout with any other root type fails with
     * ClassCastException before a holder exists.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvAddFriend;

    @NonNull
    public final TextView tvRegularTeam;

    @NonNull
    public final TextView tvScan;

    @NonNull
    public final TextView tvWallet;

    private PopuMainMeanBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvAddFriend,
            @NonNull TextView tvRegularTeam, @NonNull TextView tvScan, @NonNull TextView tvWallet) {
        this.rootView = rootView;
        this.tvAddFriend = tvAddFriend;
        this.tvRegularTeam = tvRegularTeam;
        this.tvScan = tvScan;
        this.tvWallet = tvWallet;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopuMainMeanBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopuMainMeanBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params here, and attaching is done manually below.
        // Passing true with a null parent throws NullPointerException at addView.
        View root = inflater.inflate(R.layout.popu_main_mean, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopuMainMeanBinding bind(@NonNull View rootView) {
        // id is updated before each lookup, so after a break it identifies the view that was not
        // found. For example, a missing tvScan stops the checks before tvWallet is searched.
        int id;
        missingId: {
            // The ID is tv_add_friend, not a name matching the field tvAddFriend, so renaming it
            // in the layout means changing this line too.
            id = R.id.tv_add_friend;
            TextView tvAddFriend = (TextView) rootView.findViewById(id);
            if (tvAddFriend == null) {
                break missingId;
            }

            id = R.id.tvRegularTeam;
            TextView tvRegularTeam = (TextView) rootView.findViewById(id);
            if (tvRegularTeam == null) {
                break missingId;
            }

            id = R.id.tvScan;
            TextView tvScan = (TextView) rootView.findViewById(id);
            if (tvScan == null) {
                break missingId;
            }

            id = R.id.tvWallet;
            TextView tvWallet = (TextView) rootView.findViewById(id);
            if (tvWallet == null) {
                break missingId;
            }

            return new PopuMainMeanBinding((RelativeLayout) rootView, tvAddFriend, tvRegularTeam,
                    tvScan, tvWallet);
        }
        // This is reached only through a break, and the resource name makes the error readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
