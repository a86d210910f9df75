/*
 * Wraps the item_select_time layout, a FrameLayout root holding a TextView and a CheckBox, in a
 * typed holder. Either inflate overload builds the view tree and hands it to bind, which looks up
 * both children by id and throws as soon as one is absent. Callers then read the public fields
 * instead of calling findViewById themselves.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ItemSelectTimeBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView TimeTv;

  @NonNull
  public final CheckBox checkBox;

  private ItemSelectTimeBinding(@NonNull FrameLayout rootView, @NonNull TextView TimeTv,
      @NonNull CheckBox checkBox) {
    this.rootView = rootView;
    this.TimeTv = TimeTv;
    this.checkBox = checkBox;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false and then adding the view by hand gives the item layout
    // params taken from parent, while bind still receives the item itself rather than parent. If
    // attachToParent is true, parent must be non-null, or addView throws.
    View root = inflater.inflate(R.layout.item_select_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectTimeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.TimeTv;
      TextView TimeTv = rootView.findViewById(id);
      if (TimeTv == null) {
        break missingId;
      }

      id = R.id.checkBox;
      CheckBox checkBox = rootView.findViewById(id);
      if (checkBox == null) {
        break missingId;
      }

      return new ItemSelectTimeBinding((FrameLayout) rootView, TimeTv, checkBox);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
