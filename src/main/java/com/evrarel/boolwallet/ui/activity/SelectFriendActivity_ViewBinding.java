/*
 * Binds the single iv_back view of SelectFriendActivity to its onClick(View) and releases it in
 * unbind. The layout must be set before construction, and unbind is one-shot.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of SelectFriendActivity to its onClick(View).
 */
public final class SelectFriendActivity_ViewBinding implements Unbinder {
  private SelectFriendActivity target;

  private View view1;

  public SelectFriendActivity_ViewBinding(SelectFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for iv_back. The listener captures target, so it keeps the
   * activity alive until unbind clears it.
   */
  public SelectFriendActivity_ViewBinding(final SelectFriendActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
