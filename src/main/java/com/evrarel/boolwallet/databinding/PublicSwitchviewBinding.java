/*
 * Wraps the public_switchview layout, whose root is a SwitchView holding an image view and a
 * LinearLayout. inflate builds the layout, optionally attaches it, and passes it to bind, which
 * first casts the root and then looks up the two children by ID. The root appears both as getRoot
 * and as SwitchViewContent.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.SwitchView;

public final class PublicSwitchviewBinding implements ViewBinding {
  @NonNull
  private final SwitchView rootView;

  @NonNull
  public final SwitchView SwitchViewContent;

  @NonNull
  public final ImageView SwitchViewImageView;

  @NonNull
  public final LinearLayout SwitchViewLinearLayout;

  private PublicSwitchviewBinding(@NonNull SwitchView rootView,
      @NonNull SwitchView SwitchViewContent, @NonNull ImageView SwitchViewImageView,
      @NonNull LinearLayout SwitchViewLinearLayout) {
    this.rootView = rootView;
    this.SwitchViewContent = SwitchViewContent;
    this.SwitchViewImageView = SwitchViewImageView;
    this.SwitchViewLinearLayout = SwitchViewLinearLayout;
  }

  @Override
  @NonNull
  public SwitchView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSwitchviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSwitchviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_switchview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSwitchviewBinding bind(@NonNull View rootView) {
    // The root view itself is the SwitchViewContent view.
    SwitchView SwitchViewContent = (SwitchView) rootView;

    // The cast above runs before any lookup, so a root of the wrong type fails with
    // ClassCastException before either child ID is checked.
    int id;
    // Lookups run image view first, then linear layout; id keeps the ID that came back null so the
    // exception names it.
    missingId: {
      id = R.id.SwitchViewImageView;
      ImageView SwitchViewImageView = rootView.findViewById(id);
      if (SwitchViewImageView == null) {
        break missingId;
      }

      id = R.id.SwitchViewLinearLayout;
      LinearLayout SwitchViewLinearLayout = rootView.findViewById(id);
      if (SwitchViewLinearLayout == null) {
        break missingId;
      }

      // rootView is cast again here, so the first two constructor arguments are the same object.
      return new PublicSwitchviewBinding((SwitchView) rootView, SwitchViewContent,
          SwitchViewImageView, SwitchViewLinearLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
