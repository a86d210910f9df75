/*
 * Binds the item_bottom_bar layout: a LinearLayout root holding two LottieAnimationView widgets
 * and three TextViews. inflate builds the tree from the layout resource. bind resolves all five
 * children by id and fails on the first that is absent. The returned instance exposes the children
 * as final fields for the caller to update.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.evrarel.boolwallet.R;

public final class ItemBottomBarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * hotView and ivIcon have the same type, so only their ids, hotView and iv_icon, tell them
   * apart.
   */
  @NonNull
  public final LottieAnimationView hotView;

  @NonNull
  public final LottieAnimationView ivIcon;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvText;

  @NonNull
  public final TextView tvUnredNum;

  private ItemBottomBarBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView hotView, @NonNull LottieAnimationView ivIcon,
      @NonNull TextView tvPoint, @NonNull TextView tvText, @NonNull TextView tvUnredNum) {
    this.rootView = rootView;
    this.hotView = hotView;
    this.ivIcon = ivIcon;
    this.tvPoint = tvPoint;
    this.tvText = tvText;
    this.tvUnredNum = tvUnredNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBottomBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; the view is attached by the addView below, which
    // needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.item_bottom_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBottomBarBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.hotView;
      LottieAnimationView hotView = rootView.findViewById(id);
      if (hotView == null) {
        break missingId;
      }

      id = R.id.iv_icon;
      LottieAnimationView ivIcon = rootView.findViewById(id);
      if (ivIcon == null) {
        break missingId;
      }

      id = R.id.tv_point;
      TextView tvPoint = rootView.findViewById(id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tv_text;
      TextView tvText = rootView.findViewById(id);
      if (tvText == null) {
        break missingId;
      }

      // This is the last lookup: a layout that has every other view but lacks tv_unred_num fails
      // here, and the message names that id.
      id = R.id.tv_unred_num;
      TextView tvUnredNum = rootView.findViewById(id);
      if (tvUnredNum == null) {
        break missingId;
      }

      // The cast assumes a LinearLayout root; other root types throw ClassCastException.
      return new ItemBottomBarBinding((LinearLayout) rootView, hotView, ivIcon, tvPoint, tvText,
          tvUnredNum);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
