/*
 * Binds the index layout: a RelativeLayout root whose children are a FrameLayout, a
 * BottomBarLayout, a ShadowLayout and a NoScrollViewPager. Both inflate overloads go through bind,
 * which looks the four children up by id and returns a binding only if all are present. getRoot
 * hands back the root that holds them.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.BottomBarLayout;
import com.evrarel.boolwallet.ui.view.NoScrollViewPager;
import com.lihang.ShadowLayout;

public final class IndexBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout IndexPageFrameLayout;

  @NonNull
  public final BottomBarLayout bottomLayout;

  @NonNull
  public final ShadowLayout shadowAvator;

  @NonNull
  public final NoScrollViewPager viewPager;

  private IndexBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout IndexPageFrameLayout, @NonNull BottomBarLayout bottomLayout,
      @NonNull ShadowLayout shadowAvator, @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.IndexPageFrameLayout = IndexPageFrameLayout;
    this.bottomLayout = bottomLayout;
    this.shadowAvator = shadowAvator;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IndexBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns a detached root; the caller must add getRoot() to a view hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IndexBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false is passed to LayoutInflater so that attaching happens only through the explicit
    // addView below. bind then sees the same root either way.
    View root = inflater.inflate(R.layout.index, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IndexBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Lookups run in the order frame, bottom bar, shadow layout, view pager. When several views
      // are missing, only the first in this order is reported.
      id = R.id.IndexPageFrameLayout;
      FrameLayout IndexPageFrameLayout = rootView.findViewById(id);
      if (IndexPageFrameLayout == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      BottomBarLayout bottomLayout = rootView.findViewById(id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.shadow_avator;
      ShadowLayout shadowAvator = rootView.findViewById(id);
      if (shadowAvator == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = rootView.findViewById(id);
      if (viewPager == null) {
        break missingId;
      }

      // All four references are non-null at this point. The cast requires the layout's top view to
      // be a RelativeLayout.
      return new IndexBinding((RelativeLayout) rootView, IndexPageFrameLayout, bottomLayout,
          shadowAvator, viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
