/*
 * Binds the act_request_friend layout, a RelativeLayout root holding a single AppCompatEditText.
 * inflate builds the tree and passes it to bind. bind returns the binding only when that child is
 * found, and otherwise throws with its resource name.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ActRequestFriendBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatEditText etMark;

    private ActRequestFriendBinding(@NonNull RelativeLayout rootView,
                                    @NonNull AppCompatEditText etMark) {
        this.rootView = rootView;
        this.etMark = etMark;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActRequestFriendBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActRequestFriendBinding inflate(@NonNull LayoutInflater inflater,
                                                  @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching is done with addView below, which needs a non-null parent when the flag is
        // true.
        View root = inflater.inflate(R.layout.act_request_friend, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActRequestFriendBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // A literal integer id is used here. It differs from the literal used for etMark in
            // ActNimMarkBinding, so the two fields refer to different resources despite the shared
            // name.
            id = 2131296691;
            AppCompatEditText etMark = rootView.findViewById(id);
            if (etMark == null) {
                break missingId;
            }

            // The cast requires a RelativeLayout root, or it throws ClassCastException.
            return new ActRequestFriendBinding((RelativeLayout) rootView, etMark);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Resolves the id to its full name for the message. An integer that matches no resource
        // makes getResourceName throw Resources.NotFoundException instead.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
