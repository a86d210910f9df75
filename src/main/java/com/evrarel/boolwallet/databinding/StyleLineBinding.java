/*
 * Wraps the style_line layout's root View, whatever its type, with no child references. Both
 * inflate overloads end in bind.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class StyleLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private StyleLineBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static StyleLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StyleLineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so inflate returns the layout root, not parent. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.style_line, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StyleLineBinding bind(@NonNull View rootView) {
    // Only a null root is rejected; there are no child IDs to check, so any non-null View is
    // accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new StyleLineBinding(rootView);
  }
}
