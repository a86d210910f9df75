/*
 * Wraps the public_selectview_window layout, whose LinearLayout root holds a button, a content
 * LinearLayout, a ScrollView and a title TextView. The inflate overloads and bind share one path:
 * the layout is inflated, optionally attached, then bind looks up the four children by ID and
 * fails on the first one missing. bind only checks that each ID exists somewhere under the root,
 * not how the content layout and scroll view are nested.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class PublicSelectviewWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button SelectViewWindowButton;

  @NonNull
  public final LinearLayout SelectViewWindowContent;

  @NonNull
  public final ScrollView SelectViewWindowScrollView;

  @NonNull
  public final TextView SelectViewWindowTitle;

  private PublicSelectviewWindowBinding(@NonNull LinearLayout rootView,
      @NonNull Button SelectViewWindowButton, @NonNull LinearLayout SelectViewWindowContent,
      @NonNull ScrollView SelectViewWindowScrollView, @NonNull TextView SelectViewWindowTitle) {
    this.rootView = rootView;
    this.SelectViewWindowButton = SelectViewWindowButton;
    this.SelectViewWindowContent = SelectViewWindowContent;
    this.SelectViewWindowScrollView = SelectViewWindowScrollView;
    this.SelectViewWindowTitle = SelectViewWindowTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSelectviewWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSelectviewWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params while the inflated root
    // is still what gets bound.
    View root = inflater.inflate(R.layout.public_selectview_window, parent, false);
    // A true flag needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSelectviewWindowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order Button, Content, ScrollView, Title. A null result breaks past the
    // return, so id names the first missing view; for example, with only the title absent, the
    // first three lookups succeed and the message names SelectViewWindowTitle.
    missingId: {
      id = R.id.SelectViewWindowButton;
      Button SelectViewWindowButton = rootView.findViewById(id);
      if (SelectViewWindowButton == null) {
        break missingId;
      }

      id = R.id.SelectViewWindowContent;
      LinearLayout SelectViewWindowContent = rootView.findViewById(id);
      if (SelectViewWindowContent == null) {
        break missingId;
      }

      id = R.id.SelectViewWindowScrollView;
      ScrollView SelectViewWindowScrollView = rootView.findViewById(id);
      if (SelectViewWindowScrollView == null) {
        break missingId;
      }

      id = R.id.SelectViewWindowTitle;
      TextView SelectViewWindowTitle = rootView.findViewById(id);
      if (SelectViewWindowTitle == null) {
        break missingId;
      }

      return new PublicSelectviewWindowBinding((LinearLayout) rootView, SelectViewWindowButton,
          SelectViewWindowContent, SelectViewWindowScrollView, SelectViewWindowTitle);
    }
    // Reached only when a lookup returned null; the resource name makes the failing ID readable in
    // the exception.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
