/*
 * Connects three views inside a PaymentDialog's layout to its onClick method and removes those
 * links again in unbind(). Each view is looked up by id, stored, and given a debouncing listener
 * that forwards the clicked view, so PaymentDialog.onClick must branch on the view id.
 */
package com.evrarel.boolwallet.myui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  private View view1;

  private View view2;

  private View view3;

  public PaymentDialog_ViewBinding(final PaymentDialog target, View source) {
    this.target = target;

    View view;
    // A missing id in source makes findRequiredView throw, so all three views must exist in the
    // layout.
    view = Utils.findRequiredView(source, R.id.BtnPwdTip, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.shadowLayout, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // target is nulled first so a repeated unbind throws; afterwards no listener references the
    // dialog.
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
