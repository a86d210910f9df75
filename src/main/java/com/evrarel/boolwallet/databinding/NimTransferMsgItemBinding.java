/*
 * Builds and binds the nim_transfer_msg_item layout. inflate creates the view tree and passes its
 * root to bind. bind finds an image view, a RelativeLayout and two text views by ID and keeps
 * them, with the FrameLayout root, in one immutable holder. Both entry paths end in bind, so the
 * same checks apply whether the tree is fresh or was inflated elsewhere.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * ViewBinding for {@code nim_transfer_msg_item}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class NimTransferMsgItemBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ImageView ivCoin;

    @NonNull
    public final RelativeLayout rlBg;

    @NonNull
    public final TextView tvAmount;

    @NonNull
    public final TextView tvTip;

    private NimTransferMsgItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivCoin,
            @NonNull RelativeLayout rlBg, @NonNull TextView tvAmount, @NonNull TextView tvTip) {
        this.rootView = rootView;
        this.ivCoin = ivCoin;
        this.rlBg = rlBg;
        this.tvAmount = tvAmount;
        this.tvTip = tvTip;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NimTransferMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NimTransferMsgItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build the root's layout params. Attaching
        // happens by hand below, and if attachToParent is true with a null parent, addView throws
        // NullPointerException.
        View root = inflater.inflate(R.layout.nim_transfer_msg_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NimTransferMsgItemBinding bind(@NonNull View rootView) {
        // id always holds the ID from the most recent lookup, so after a break it names the first
        // missing child. For example, if ivCoin is found but rlBg is not, the message names rlBg
        // and tvAmount is never searched.
        int id;
        missingId: {
            id = R.id.ivCoin;
            ImageView ivCoin = (ImageView) rootView.findViewById(id);
            if (ivCoin == null) {
                break missingId;
            }

            id = R.id.rlBg;
            RelativeLayout rlBg = (RelativeLayout) rootView.findViewById(id);
            if (rlBg == null) {
                break missingId;
            }

            id = R.id.tvAmount;
            TextView tvAmount = (TextView) rootView.findViewById(id);
            if (tvAmount == null) {
                break missingId;
            }

            id = R.id.tvTip;
            TextView tvTip = (TextView) rootView.findViewById(id);
            if (tvTip == null) {
                break missingId;
            }

            return new NimTransferMsgItemBinding((FrameLayout) rootView, ivCoin, rlBg, tvAmount,
                    tvTip);
        }
        // getResourceName turns the numeric ID into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
