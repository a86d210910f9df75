/*
 * Binds the act_web_page layout, whose root FrameLayout is also its only exposed child, flRecent.
 * bind does no id lookup: it casts the given view and stores the same object twice, so getRoot()
 * and flRecent refer to one view.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ActWebPageBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout flRecent;

  private ActWebPageBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout flRecent) {
    this.rootView = rootView;
    this.flRecent = flRecent;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActWebPageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActWebPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.act_web_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActWebPageBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null argument would yield a binding
    // whose fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // flRecent is the root itself, so a view that is not a FrameLayout fails this cast with
    // ClassCastException.
    FrameLayout flRecent = (FrameLayout) rootView;

    return new ActWebPageBinding((FrameLayout) rootView, flRecent);
  }
}
