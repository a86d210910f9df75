/*
 * Gives typed access to the select_follow_coin_item layout: a checkbox and an icon ImageView found
 * by ID, plus item, which is the root RelativeLayout itself. bind does the lookups for both
 * inflate overloads and for views inflated elsewhere.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class SelectFollowCoinItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ImageView iconIV;

  /**
   * Same object as getRoot(). bind sets it from the root view, not from a lookup, so it can never
   * be reported missing.
   */
  @NonNull
  public final RelativeLayout item;

  private SelectFollowCoinItemBinding(@NonNull RelativeLayout rootView,
      @NonNull CheckBox checkbox, @NonNull ImageView iconIV, @NonNull RelativeLayout item) {
    this.rootView = rootView;
    this.checkbox = checkbox;
    this.iconIV = iconIV;
    this.item = item;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFollowCoinItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFollowCoinItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind receives the item root. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.select_follow_coin_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFollowCoinItemBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.checkbox;
      CheckBox checkbox = rootView.findViewById(id);
      if (checkbox == null) {
        break missingId;
      }

      id = R.id.iconIV;
      ImageView iconIV = rootView.findViewById(id);
      if (iconIV == null) {
        break missingId;
      }

      // item is not looked up: it is the root cast to RelativeLayout, so a root of another type
      // throws ClassCastException here before construction.
      RelativeLayout item = (RelativeLayout) rootView;

      return new SelectFollowCoinItemBinding((RelativeLayout) rootView, checkbox, iconIV, item);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
