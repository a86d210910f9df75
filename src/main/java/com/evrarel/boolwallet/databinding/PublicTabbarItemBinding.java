/*
 * Wraps the public_tabbar_item layout, whose LinearLayout root holds a Lottie animation view and
 * two text views. The inflate overloads inflate the layout and pass its root to bind, which looks
 * up the three children by ID, throws naming the first one missing, and otherwise builds the
 * binding. Every exposed field is non-null because bind is the only caller of the private
 * constructor.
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

public final class PublicTabbarItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView CellTabBarImg;

  @NonNull
  public final TextView CellTabBarTV;

  @NonNull
  public final TextView SysUnReadTV;

  private PublicTabbarItemBinding(@NonNull LinearLayout rootView,
      @NonNull LottieAnimationView CellTabBarImg, @NonNull TextView CellTabBarTV,
      @NonNull TextView SysUnReadTV) {
    this.rootView = rootView;
    this.CellTabBarImg = CellTabBarImg;
    this.CellTabBarTV = CellTabBarTV;
    this.SysUnReadTV = SysUnReadTV;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PublicTabbarItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PublicTabbarItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflated LinearLayout, not the parent, is what bind receives.
    View root = inflater.inflate(R.layout.public_tabbar_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PublicTabbarItemBinding bind(@NonNull View rootView) {
    int id;
    // Checks run CellTabBarImg, CellTabBarTV, SysUnReadTV; the label lets a null result skip the
    // return and leave that ID in id.
    missingId: {
      id = R.id.CellTabBarImg;
      LottieAnimationView CellTabBarImg = rootView.findViewById(id);
      if (CellTabBarImg == null) {
        break missingId;
      }

      id = R.id.CellTabBarTV;
      TextView CellTabBarTV = rootView.findViewById(id);
      if (CellTabBarTV == null) {
        break missingId;
      }

      id = R.id.SysUnReadTV;
      TextView SysUnReadTV = rootView.findViewById(id);
      if (SysUnReadTV == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here even when all children
      // were found.
      return new PublicTabbarItemBinding((LinearLayout) rootView, CellTabBarImg, CellTabBarTV,
          SysUnReadTV);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
