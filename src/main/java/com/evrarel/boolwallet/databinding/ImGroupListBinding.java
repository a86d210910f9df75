/*
 * Binds the im_group_list layout: a RelativeLayout root with a ListView and an empty-state
 * LinearLayout. The two inflate overloads build the tree from the layout resource and delegate to
 * bind. bind is also the entry point for a root that was inflated some other way.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class ImGroupListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ListView groupList;

  @NonNull
  public final LinearLayout layoutEmpty;

  private ImGroupListBinding(@NonNull RelativeLayout rootView, @NonNull ListView groupList,
      @NonNull LinearLayout layoutEmpty) {
    this.rootView = rootView;
    this.groupList = groupList;
    this.layoutEmpty = layoutEmpty;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImGroupListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImGroupListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with false keeps LayoutInflater from attaching the view while still
    // letting it create layout params of the type that parent expects.
    View root = inflater.inflate(R.layout.im_group_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImGroupListBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // groupList is checked first, so when both children are absent the exception names
      // groupList, not layout_empty.
      id = R.id.groupList;
      ListView groupList = rootView.findViewById(id);
      if (groupList == null) {
        break missingId;
      }

      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      // Reached only with both children non-null. The RelativeLayout cast throws
      // ClassCastException for any other root type.
      return new ImGroupListBinding((RelativeLayout) rootView, groupList, layoutEmpty);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
