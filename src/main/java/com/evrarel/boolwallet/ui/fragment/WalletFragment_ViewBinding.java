/*
 * Binds three required views, ivScan, tvCancle and tvSubmit. Each one gets a debouncing listener
 * that passes the tapped view to target.onClick, and each is kept in view1 to view3 for unbind.
 * unbind throws on a second call; otherwise it nulls target and detaches all three listeners.
 */
package com.evrarel.boolwallet.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of WalletFragment to its onClick(View).
 */
public final class WalletFragment_ViewBinding implements Unbinder {
  private WalletFragment target;

  private View view1;

  private View view2;

  private View view3;

  public WalletFragment_ViewBinding(final WalletFragment target, View source) {
    this.target = target;
    View view;
    // Throws when the id is not in source, so the layout must contain all three views.
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onClick tells the three views apart by the clicked view's id.
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCancle, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSubmit, "method 'onClick'");
    view3 = view;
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
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
  }
}
