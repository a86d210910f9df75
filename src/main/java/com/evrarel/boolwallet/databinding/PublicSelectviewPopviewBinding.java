/*
 * Wraps the public_selectview_popview layout, whose root is a PopView with one required
 * LinearLayout child used as the content area. The inflate overloads build the layout and pass the
 * root to bind, which finds the child by ID and throws if it is absent. Callers reach the child
 * through PopViewContent and the PopView itself through getRoot.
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
import com.evrarel.boolwallet.myview.PopView;

public final class PublicSelectviewPopviewBinding implements ViewBinding {
  @NonNull
  private final PopView rootView;

  @NonNull
  public final LinearLayout PopViewContent;

  private PublicSelectviewPopviewBinding(@NonNull PopView rootView,
      @NonNull LinearLayout PopViewContent) {
    this.rootView = rootView;
    this.PopViewContent = PopViewContent;
  }

  @Override
  @NonNull
  public PopView getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicSelectviewPopviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicSelectviewPopviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the root view, not the parent, is returned and bound; attachment is
    // then done by addView only when requested.
    View root = inflater.inflate(R.layout.public_selectview_popview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicSelectviewPopviewBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, a break here always reports PopViewContent's resource name in the
    // exception below.
    missingId: {
      id = R.id.PopViewContent;
      LinearLayout PopViewContent = rootView.findViewById(id);
      if (PopViewContent == null) {
        break missingId;
      }

      // The cast requires the root to be a PopView; the child was already found, so a wrong root
      // type surfaces as ClassCastException rather than the missing-view message.
      return new PublicSelectviewPopviewBinding((PopView) rootView, PopViewContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
