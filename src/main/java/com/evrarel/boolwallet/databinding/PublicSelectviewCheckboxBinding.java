/*
 * Wraps the public_selectview_checkbox layout, whose root is a MyButton with no child views bound.
 * inflate builds it and optionally attaches it to a parent, then bind null-checks and casts the
 * root into the only field.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyButton;

public final class PublicSelectviewCheckboxBinding implements ViewBinding {
  @NonNull
  private final MyButton rootView;

  private PublicSelectviewCheckboxBinding(@NonNull MyButton rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MyButton getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSelectviewCheckboxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSelectviewCheckboxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.public_selectview_checkbox, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSelectviewCheckboxBinding bind(@NonNull View rootView) {
    // Without child IDs to look up, this null check is all the validation bind does; a root that
    // is not a MyButton fails at the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new PublicSelectviewCheckboxBinding((MyButton) rootView);
  }
}
