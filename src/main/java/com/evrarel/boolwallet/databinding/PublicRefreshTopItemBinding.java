/*
 * Wraps the public_refresh_top_item layout, whose root is a LinearLayout, and exposes five child
 * views as final fields: a plain view, two text views, an image view and a progress bar. Both
 * inflate overloads build the layout and then call bind, and bind can also be called on a view
 * that is already inflated. bind looks up each child by ID and throws if any is absent, and the
 * constructor is private, so every field of a finished binding is non-null.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class PublicRefreshTopItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View BottomLineV;

  @NonNull
  public final TextView RefreshHint;

  @NonNull
  public final ImageView RefreshIndicator;

  @NonNull
  public final ProgressBar RefreshProgress;

  @NonNull
  public final TextView RefreshTime;

  private PublicRefreshTopItemBinding(@NonNull LinearLayout rootView, @NonNull View BottomLineV,
      @NonNull TextView RefreshHint, @NonNull ImageView RefreshIndicator,
      @NonNull ProgressBar RefreshProgress, @NonNull TextView RefreshTime) {
    this.rootView = rootView;
    this.BottomLineV = BottomLineV;
    this.RefreshHint = RefreshHint;
    this.RefreshIndicator = RefreshIndicator;
    this.RefreshProgress = RefreshProgress;
    this.RefreshTime = RefreshTime;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicRefreshTopItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicRefreshTopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so LayoutInflater can derive layout params from
    // it while still returning the layout's own root; attaching happens separately below, so bind
    // always receives that root rather than the parent.
    View root = inflater.inflate(R.layout.public_refresh_top_item, parent, false);
    // Passing true requires a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicRefreshTopItemBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores its ID in id before searching, and a null result breaks out of this labeled
    // block past the return. The throw below therefore names the first missing view in this order;
    // for example, if RefreshHint is absent, id still holds R.id.RefreshHint and the message ends
    // with that resource's name.
    missingId: {
      id = R.id.BottomLineV;
      View BottomLineV = rootView.findViewById(id);
      if (BottomLineV == null) {
        break missingId;
      }

      id = R.id.RefreshHint;
      TextView RefreshHint = rootView.findViewById(id);
      if (RefreshHint == null) {
        break missingId;
      }

      id = R.id.RefreshIndicator;
      ImageView RefreshIndicator = rootView.findViewById(id);
      if (RefreshIndicator == null) {
        break missingId;
      }

      id = R.id.RefreshProgress;
      ProgressBar RefreshProgress = rootView.findViewById(id);
      if (RefreshProgress == null) {
        break missingId;
      }

      id = R.id.RefreshTime;
      TextView RefreshTime = rootView.findViewById(id);
      if (RefreshTime == null) {
        break missingId;
      }

      return new PublicRefreshTopItemBinding((LinearLayout) rootView, BottomLineV, RefreshHint,
          RefreshIndicator, RefreshProgress, RefreshTime);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its
    // package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
