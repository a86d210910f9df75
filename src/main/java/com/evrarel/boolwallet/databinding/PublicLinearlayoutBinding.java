/*
 * Wraps the public_linearlayout layout, whose root is itself the only referenced view, so rootView
 * and the public LinearLayout field end up as the same object. The inflate overloads create the
 * view and hand it to bind, which checks for null and casts.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 * LinearLayout布局
 */
public final class PublicLinearlayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout LinearLayout;

  private PublicLinearlayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout LinearLayout) {
    this.rootView = rootView;
    this.LinearLayout = LinearLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicLinearlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicLinearlayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here. Adding the view to it happens below when
    // attachToParent is true, and that step then needs a non-null parent.
    View root = inflater.inflate(R.layout.public_linearlayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicLinearlayoutBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    LinearLayout LinearLayout = (LinearLayout) rootView;

    return new PublicLinearlayoutBinding((LinearLayout) rootView, LinearLayout);
  }
}
