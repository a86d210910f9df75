/*
 * Wraps the act_image layout, whose root is a LinearLayout, in an object with fields for its four
 * child views. The inflate overloads build the tree and pass it to bind. bind finds each child by
 * id in a fixed order and throws if any is absent, so a returned binding has every field set.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ActImageBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final ImageView imageView;

    /**
     * ivBack is typed AppCompatImageView, while the other two images are plain ImageView.
     */
    @NonNull
    public final AppCompatImageView ivBack;

    @NonNull
    public final ImageView ivSave;

    @NonNull
    public final TextView tvName;

    private ActImageBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
                            @NonNull AppCompatImageView ivBack, @NonNull ImageView ivSave,
                            @NonNull TextView tvName) {
        this.rootView = rootView;
        this.imageView = imageView;
        this.ivBack = ivBack;
        this.ivSave = ivSave;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActImageBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActImageBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // Attaching happens through addView rather than through the inflater, so the parent only
        // provides layout params. A true flag with a null parent fails at addView.
        View root = inflater.inflate(R.layout.act_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActImageBinding bind(@NonNull View rootView) {
        // Holds the last id attempted, which the error path turns into a resource name.
        int id;
        missingId: {
            id = R.id.imageView;
            ImageView imageView = rootView.findViewById(id);
            if (imageView == null) {
                break missingId;
            }

            // The resource id is iv_back, while the field is named ivBack.
            id = R.id.iv_back;
            AppCompatImageView ivBack = rootView.findViewById(id);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivSave;
            ImageView ivSave = rootView.findViewById(id);
            if (ivSave == null) {
                break missingId;
            }

            id = R.id.tvName;
            TextView tvName = rootView.findViewById(id);
            if (tvName == null) {
                break missingId;
            }

            // The root must be a LinearLayout, or this cast throws ClassCastException.
            return new ActImageBinding((LinearLayout) rootView, imageView, ivBack, ivSave, tvName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Example: if the layout lacks ivSave, imageView and iv_back are found, the loop breaks at
        // ivSave, and the message carries ivSave's full resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
