/*
 * Binds the im_system_message layout: a RelativeLayout root holding an empty-state LinearLayout, a
 * FrameLayout container and a MessageListView. inflate builds the tree from the layout resource
 * and adds it to a parent if asked. bind then resolves the three children by id in a fixed order
 * and throws on the first that is absent. The returned instance gives access to these views
 * without further lookups.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.netease.nim.uikit.common.ui.listview.MessageListView;

public final class ImSystemMessageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout layoutEmpty;

  @NonNull
  public final FrameLayout messageActivityListViewContainer;

  @NonNull
  public final MessageListView messageListView;

  private ImSystemMessageBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout layoutEmpty,
      @NonNull FrameLayout messageActivityListViewContainer,
      @NonNull MessageListView messageListView) {
    this.rootView = rootView;
    this.layoutEmpty = layoutEmpty;
    this.messageActivityListViewContainer = messageActivityListViewContainer;
    this.messageListView = messageListView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImSystemMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImSystemMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true and the parent is null, parent.addView throws
    // NullPointerException, so a parent is required whenever attaching is asked for.
    View root = inflater.inflate(R.layout.im_system_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImSystemMessageBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.layout_empty;
      LinearLayout layoutEmpty = rootView.findViewById(id);
      if (layoutEmpty == null) {
        break missingId;
      }

      id = R.id.message_activity_list_view_container;
      FrameLayout messageActivityListViewContainer = rootView.findViewById(id);
      if (messageActivityListViewContainer == null) {
        break missingId;
      }

      // findViewById searches the whole subtree from the root, so the list view is found whether
      // or not it sits inside the container just resolved.
      id = R.id.messageListView;
      MessageListView messageListView = rootView.findViewById(id);
      if (messageListView == null) {
        break missingId;
      }

      return new ImSystemMessageBinding((RelativeLayout) rootView, layoutEmpty,
          messageActivityListViewContainer, messageListView);
    }
    // id holds the value set just before the failing check. For example, it is
    // R.id.messageListView when the first two lookups succeed and the third returns null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
