/*
 * Routes tv_back and tvAccept of a FriendVertifyActivity into its onClick through debounced
 * listeners, and takes them off again in unbind.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of FriendVertifyActivity to its onClick(View).
 */
public final class FriendVertifyActivity_ViewBinding implements Unbinder {
  private FriendVertifyActivity target;

  /**
   * view1 and view2 are the two bound views, stored only for unbind.
   */
  private View view1;

  private View view2;

  public FriendVertifyActivity_ViewBinding(FriendVertifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public FriendVertifyActivity_ViewBinding(final FriendVertifyActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Each call reuses the local view slot; the field assignment right after keeps the reference
    // that unbind needs.
    view = Utils.findRequiredView(source, R.id.tvAccept, "method 'onClick'");
    view2 = view;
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

    // Listeners are cleared after target is nulled; the listeners themselves hold the activity, so
    // clearing them is what releases it.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
