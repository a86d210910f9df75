/*
 * Holds typed references to the views of the public_image_preview_popview layout, whose root must
 * be a PopView containing a Button, a PhotoView and a RelativeLayout under fixed ids. Callers
 * either inflate the layout through one of the inflate overloads, which end in bind, or pass an
 * existing root straight to bind. bind looks each child up once, and the resulting object only
 * exposes those final references.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.PopView;
import com.evrarel.boolwallet.photoview.PhotoView;

/**
 * 照片预览布局
 */
public final class PublicImagePreviewPopviewBinding implements ViewBinding {
  @NonNull
  private final PopView rootView;

  @NonNull
  public final Button PhotoSaveButton;

  @NonNull
  public final PhotoView PhotoView;

  @NonNull
  public final RelativeLayout PopViewContent;

  private PublicImagePreviewPopviewBinding(@NonNull PopView rootView,
      @NonNull Button PhotoSaveButton, @NonNull PhotoView PhotoView,
      @NonNull RelativeLayout PopViewContent) {
    this.rootView = rootView;
    this.PhotoSaveButton = PhotoSaveButton;
    this.PhotoView = PhotoView;
    this.PopViewContent = PopViewContent;
  }

  @Override
  @NonNull
  public PopView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicImagePreviewPopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicImagePreviewPopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout parameters from the
    // parent without attaching the view. Attachment happens only in the next step and only when
    // asked for, and attachToParent true with a null parent throws NullPointerException at
    // addView.
    View root = inflater.inflate(R.layout.public_image_preview_popview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicImagePreviewPopviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup stores its id in id before the null check, so breaking out of this block leaves
    // id holding the first missing view's id. For example, with PhotoSaveButton found but
    // PhotoView absent, id is R.id.PhotoView and the message names that resource.
    missingId: {
      id = R.id.PhotoSaveButton;
      Button PhotoSaveButton = (Button) rootView.findViewById(id);
      if (PhotoSaveButton == null) {
        break missingId;
      }

      id = R.id.PhotoView;
      PhotoView PhotoView = (PhotoView) rootView.findViewById(id);
      if (PhotoView == null) {
        break missingId;
      }

      id = R.id.PopViewContent;
      RelativeLayout PopViewContent = (RelativeLayout) rootView.findViewById(id);
      if (PopViewContent == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a PopView.
      return new PublicImagePreviewPopviewBinding((PopView) rootView, PhotoSaveButton, PhotoView,
          PopViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
