/*
 * Binds the im_friend_verify layout: a RelativeLayout root with a HeadImageView, a SwitchButton
 * and three text views for the ID, mark and name. inflate parses the layout and hands it to bind.
 * bind looks up each child by id and builds the instance only when all five are present. The
 * fields are final and set once in the private constructor, so each inflated tree needs its own
 * binding.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.netease.nim.uikit.common.ui.imageview.HeadImageView;

public final class ImFriendVerifyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final HeadImageView ivAvator;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  private ImFriendVerifyBinding(@NonNull RelativeLayout rootView, @NonNull HeadImageView ivAvator,
      @NonNull SwitchButton switchButton, @NonNull TextView tvID, @NonNull TextView tvMark,
      @NonNull TextView tvName) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.switchButton = switchButton;
    this.tvID = tvID;
    this.tvMark = tvMark;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImFriendVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the root is returned detached, and its XML layout
    // params have no parent to be resolved against.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImFriendVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.im_friend_verify, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImFriendVerifyBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_avator;
      HeadImageView ivAvator = rootView.findViewById(id);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.switch_button;
      SwitchButton switchButton = rootView.findViewById(id);
      if (switchButton == null) {
        break missingId;
      }

      // Lookups run in the order avatar, switch, ID, mark, name, and the exception reports the
      // first id that fails to resolve. A tree missing both tv_ID and tv_name therefore reports
      // tv_ID.
      id = R.id.tv_ID;
      TextView tvID = rootView.findViewById(id);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tv_mark;
      TextView tvMark = rootView.findViewById(id);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = rootView.findViewById(id);
      if (tvName == null) {
        break missingId;
      }

      return new ImFriendVerifyBinding((RelativeLayout) rootView, ivAvator, switchButton, tvID,
          tvMark, tvName);
    }
    // getResourceName turns the numeric id into its resource name, so the message shows a readable
    // view name instead of an integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
