/*
 * Wires four views of the payment dialog layout (tv_cancel, BtnPwdTip, tvSure, ivCheck) to the
 * dialog's single onClick(View) handler, which receives the tapped view and so must tell the four
 * apart itself. The constructor looks up each view, keeps it in a field and installs a listener on
 * it. unbind detaches those listeners and drops the references, and it may be called only once.
 */
package com.evrarel.boolwallet.ui.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class PaymentDialog_ViewBinding implements Unbinder {
  private PaymentDialog target;

  /**
   * Each viewN field exists only so unbind can reach its view again and remove the listener.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  public PaymentDialog_ViewBinding(PaymentDialog target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if tv_cancel is absent, so all four ids must exist in the inflated
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
    view1 = view;
    // DebouncingOnClickListener ignores a click that arrives before the main thread has run again
    // after a handled one, so two taps in the same frame call onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.BtnPwdTip, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvSure, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivCheck, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails here, before the already-null view fields could be dereferenced.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
  }
}
