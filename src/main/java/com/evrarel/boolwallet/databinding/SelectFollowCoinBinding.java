/*
 * Holds typed references to the select_follow_coin layout's root RelativeLayout, its change
 * TextView and its RecyclerView. Inflating goes through bind, which looks up both children by ID
 * and throws NullPointerException naming the first missing one.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class SelectFollowCoinBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView change;

  @NonNull
  public final RecyclerView recyclerview;

  private SelectFollowCoinBinding(@NonNull RelativeLayout rootView, @NonNull TextView change,
      @NonNull RecyclerView recyclerview) {
    this.rootView = rootView;
    this.change = change;
    this.recyclerview = recyclerview;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectFollowCoinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectFollowCoinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root that bind expects. A true
    // attachToParent with a null parent fails in addView.
    View root = inflater.inflate(R.layout.select_follow_coin, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectFollowCoinBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first missing one breaks out to the error below.
    int id;
    missingId: {
      id = R.id.change;
      TextView change = rootView.findViewById(id);
      if (change == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      // Lookup order decides which ID the error reports when more than one is missing: change is
      // checked before recyclerview.
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      // Casting assumes the layout's root is a RelativeLayout; a different root type throws
      // ClassCastException.
      return new SelectFollowCoinBinding((RelativeLayout) rootView, change, recyclerview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
