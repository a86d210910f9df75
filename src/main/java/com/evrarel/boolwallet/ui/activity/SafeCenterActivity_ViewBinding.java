/*
 * Wires five SafeCenterActivity views (iv_back, rl_mobile, rl_email, rlGoogle and rl_pay_pwd) to
 * one onClick(View), which receives the tapped view and must switch on its id. Binding happens in
 * the constructor, against a root that must already hold the layout. unbind reverses it once, in
 * the order the views were bound.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of SafeCenterActivity to its onClick(View).
 */
public final class SafeCenterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null exactly while bound; unbind checks it first.
   */
  private SafeCenterActivity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  /**
   * The one-argument form searches the window's decor view.
   */
  public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
    this.target = target;
    View view;
    // A missing id throws IllegalStateException naming that id and the onClick method. This stops
    // binding, and views bound before it keep their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mobile, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_email, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlGoogle, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_pay_pwd, "method 'onClick'");
    view5 = view;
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

    // Setting the listener to null lets the view stop referring to the activity once it is
    // unbound.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
    view3.setOnClickListener(null);
    view3 = null;
    view4.setOnClickListener(null);
    view4 = null;
    view5.setOnClickListener(null);
    view5 = null;
  }
}
