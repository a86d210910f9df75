/*
 * Routes taps on the iv_left and btnNext views of JoinGroupActivity into its one onClick(View).
 * Binding happens in the constructor. unbind undoes it exactly once, and the two stored views
 * exist so the listeners can be removed later.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of JoinGroupActivity to its onClick(View).
 */
public final class JoinGroupActivity_ViewBinding implements Unbinder {
  private JoinGroupActivity target;

  private View view1;

  private View view2;

  public JoinGroupActivity_ViewBinding(JoinGroupActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public JoinGroupActivity_ViewBinding(final JoinGroupActivity target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws IllegalStateException if iv_left is absent from the tree, so a
    // layout without it fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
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

    // Removing each listener is what releases the activity: the anonymous listeners capture the
    // constructor's target parameter, not the field nulled above.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
