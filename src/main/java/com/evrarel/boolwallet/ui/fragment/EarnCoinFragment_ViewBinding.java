/*
 * Wires ivAddPts, ivBox, ivTaskCenter and ivBoxShop to EarnCoinFragment.onClick(View), with one
 * debouncing listener per view. Each view is stored so unbind can later remove exactly those
 * listeners. A missing id makes the constructor fail at once rather than at click time.
 */
package com.evrarel.boolwallet.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class EarnCoinFragment_ViewBinding implements Unbinder {
  private EarnCoinFragment target;

  /**
   * Field order matches binding order: view1 is ivAddPts and view4 is ivBoxShop.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  public EarnCoinFragment_ViewBinding(EarnCoinFragment target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.ivAddPts, "method 'onClick'");
    view1 = view;
    // The listener forwards the tapped view unchanged, so onClick receives ivAddPts itself and has
    // to tell the four sources apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBox, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivTaskCenter, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivBoxShop, "method 'onClick'");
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
    // After the first unbind, target is null, so any later call throws instead of touching the
    // nulled fields.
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
