/*
 * Builds and binds public_image_loader, a RelativeLayout root containing one included layout.
 * inflate creates the tree and hands it to bind. bind finds the included view by ID and binds it
 * again through PublicImagePreviewPopviewBinding, so this holder exposes the nested binding
 * instead of a raw view.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * ViewBinding for {@code public_image_loader}.  This generated
 * class allows static access to all of the layout's {@link View View}s that have IDs, and
 * has methods to {@link #inflate(LayoutInflater) inflate} the layout.
 */
public final class PublicImageLoaderBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * This field holds a nested binding object rather than a View, built from the child found
     * under the ImagePreviewPopView ID.
     */
    @NonNull
    public final PublicImagePreviewPopviewBinding ImagePreviewPopView;

    private PublicImageLoaderBinding(@NonNull RelativeLayout rootView,
            @NonNull PublicImagePreviewPopviewBinding ImagePreviewPopView) {
        this.rootView = rootView;
        this.ImagePreviewPopView = ImagePreviewPopView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicImageLoaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicImageLoaderBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_image_loader, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicImageLoaderBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = R.id.ImagePreviewPopView;
            View ImagePreviewPopView = rootView.findViewById(id);
            if (ImagePreviewPopView == null) {
                break missingId;
            }
            // The nested bind call gets the found child as its root. Nothing here catches its
            // exceptions, so any failure inside it propagates out of this bind unchanged.
            PublicImagePreviewPopviewBinding binding_ImagePreviewPopView = PublicImagePreviewPopviewBinding.bind(ImagePreviewPopView);

            return new PublicImageLoaderBinding((RelativeLayout) rootView, binding_ImagePreviewPopView
                    );
        }
        // Reached only when the ImagePreviewPopView ID is not found under the root.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
