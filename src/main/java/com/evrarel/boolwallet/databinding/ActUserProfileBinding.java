/*
 * Holds typed references to the eleven child views of the act_user_profile layout and its
 * RelativeLayout root. The children are a ShadowLayout, a RoundedImageView, two ImageViews, two
 * nested RelativeLayouts, a SwitchButton and four TextViews. The inflate overloads create the tree
 * and then defer to bind, which resolves every id in a fixed order and stops at the first one not
 * found. A binding built this way never holds a null field, because the constructor is reached
 * only after all eleven lookups succeed.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.kyleduo.switchbutton.SwitchButton;
import com.lihang.ShadowLayout;
import com.makeramen.roundedimageview.RoundedImageView;

public final class ActUserProfileBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ShadowLayout btnNext;

  @NonNull
  public final RoundedImageView ivAvator;

  @NonNull
  public final ImageView ivVip;

  @NonNull
  public final ImageView markto;

  @NonNull
  public final RelativeLayout rlBlock;

  @NonNull
  public final RelativeLayout rlMark;

  @NonNull
  public final SwitchButton switchButton;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvID;

  @NonNull
  public final TextView tvMark;

  @NonNull
  public final TextView tvName;

  private ActUserProfileBinding(@NonNull RelativeLayout rootView, @NonNull ShadowLayout btnNext,
      @NonNull RoundedImageView ivAvator, @NonNull ImageView ivVip, @NonNull ImageView markto,
      @NonNull RelativeLayout rlBlock, @NonNull RelativeLayout rlMark,
      @NonNull SwitchButton switchButton, @NonNull TextView tvBtn, @NonNull TextView tvID,
      @NonNull TextView tvMark, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.btnNext = btnNext;
    this.ivAvator = ivAvator;
    this.ivVip = ivVip;
    this.markto = markto;
    this.rlBlock = rlBlock;
    this.rlMark = rlMark;
    this.switchButton = switchButton;
    this.tvBtn = tvBtn;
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
  public static ActUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is never attached; the
    // caller must place getRoot() in a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActUserProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the parent's layout params on the root while
    // leaving the actual attachment to the next step.
    View root = inflater.inflate(R.layout.act_user_profile, parent, false);
    if (attachToParent) {
      // addView is called on parent directly, so attachToParent true requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActUserProfileBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // The lookups run in field order, and the first null ends the block. id is overwritten before
    // each lookup, so after a break it equals the id whose view was missing. For example, a layout
    // lacking tvMark passes the first nine lookups and the message names tvMark.
    missingId: {
      id = R.id.btnNext;
      ShadowLayout btnNext = rootView.findViewById(R.id.btnNext);
      if (btnNext == null) {
        break missingId;
      }

      id = R.id.ivAvator;
      RoundedImageView ivAvator = rootView.findViewById(R.id.ivAvator);
      if (ivAvator == null) {
        break missingId;
      }

      id = R.id.ivVip;
      ImageView ivVip = rootView.findViewById(R.id.ivVip);
      if (ivVip == null) {
        break missingId;
      }

      id = R.id.markto;
      ImageView markto = rootView.findViewById(R.id.markto);
      if (markto == null) {
        break missingId;
      }

      id = R.id.rlBlock;
      // The result is assigned to a RelativeLayout variable, so a view with this id of an
      // unrelated class throws ClassCastException here rather than reaching the null check.
      RelativeLayout rlBlock = rootView.findViewById(R.id.rlBlock);
      if (rlBlock == null) {
        break missingId;
      }

      id = R.id.rlMark;
      RelativeLayout rlMark = rootView.findViewById(R.id.rlMark);
      if (rlMark == null) {
        break missingId;
      }

      id = R.id.switchButton;
      SwitchButton switchButton = rootView.findViewById(R.id.switchButton);
      if (switchButton == null) {
        break missingId;
      }

      id = R.id.tvBtn;
      TextView tvBtn = rootView.findViewById(R.id.tvBtn);
      if (tvBtn == null) {
        break missingId;
      }

      id = R.id.tvID;
      TextView tvID = rootView.findViewById(R.id.tvID);
      if (tvID == null) {
        break missingId;
      }

      id = R.id.tvMark;
      TextView tvMark = rootView.findViewById(R.id.tvMark);
      if (tvMark == null) {
        break missingId;
      }

      id = R.id.tvName;
      TextView tvName = rootView.findViewById(R.id.tvName);
      if (tvName == null) {
        break missingId;
      }

      // All eleven references are non-null here. The root cast throws ClassCastException if the
      // bound view is not a RelativeLayout.
      return new ActUserProfileBinding((RelativeLayout) rootView, btnNext, ivAvator, ivVip, markto,
          rlBlock, rlMark, switchButton, tvBtn, tvID, tvMark, tvName);
    }
    // Resolves the integer id to its resource name so the message identifies the view by name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
