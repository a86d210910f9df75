/*
 * Binds ivBack of ResetPwdActivity to its onClick handler and unbinds it again. Construct it only
 * once the layout holding ivBack is in place, and call unbind once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of ResetPwdActivity to its onClick(View).
 */
public final class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View view1;

  /**
   * Uses the window's decor view as the root, so the whole content view is searched.
   */
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onClick'");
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
    // A second unbind throws here rather than failing on the nulled view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view1.setOnClickListener(null);
    view1 = null;
  }
}
