/*
 * Binds message_index, a RelativeLayout screen with a FrameLayout container, an ImageButton, an
 * ImageView, a nested RelativeLayout and a TextView. Construction always runs through bind, which
 * resolves five ids in a fixed order and stops at the first that yields null. Because the
 * constructor is private, no instance can exist with a missing view, and every public field is
 * non-null once a holder is returned.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

public final class MessageIndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flRecent;

  @NonNull
  public final ImageButton ivContacts;

  @NonNull
  public final ImageView ivMore;

  @NonNull
  public final RelativeLayout rlTitle;

  @NonNull
  public final TextView tvSysUnRead;

  private MessageIndexBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout flRecent,
      @NonNull ImageButton ivContacts, @NonNull ImageView ivMore, @NonNull RelativeLayout rlTitle,
      @NonNull TextView tvSysUnRead) {
    this.rootView = rootView;
    this.flRecent = flRecent;
    this.ivContacts = ivContacts;
    this.ivMore = ivMore;
    this.rlTitle = rlTitle;
    this.tvSysUnRead = tvSysUnRead;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageIndexBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageIndexBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached. When attachToParent is true it is added to parent
    // afterwards, so parent must be non-null in that case.
    View root = inflater.inflate(R.layout.message_index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageIndexBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.fl_recent;
      FrameLayout flRecent = rootView.findViewById(id);
      if (flRecent == null) {
        break missingId;
      }

      id = R.id.iv_contacts;
      ImageButton ivContacts = rootView.findViewById(id);
      if (ivContacts == null) {
        break missingId;
      }

      id = R.id.iv_more;
      ImageView ivMore = rootView.findViewById(id);
      if (ivMore == null) {
        break missingId;
      }

      id = R.id.rlTitle;
      RelativeLayout rlTitle = rootView.findViewById(id);
      if (rlTitle == null) {
        break missingId;
      }

      id = R.id.tvSysUnRead;
      TextView tvSysUnRead = rootView.findViewById(id);
      if (tvSysUnRead == null) {
        break missingId;
      }

      // The cast assumes the layout's top element is a RelativeLayout. Binding a view of another
      // type throws ClassCastException here, and only after all five lookups have passed.
      return new MessageIndexBinding((RelativeLayout) rootView, flRecent, ivContacts, ivMore,
          rlTitle, tvSysUnRead);
    }
    // getResourceName turns the numeric id into a package:type/entry name for the message. It
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
