/*
 * Hooks the rlQr, ivAvator and iv_back views of NimMyProfile to its one onClick handler, which
 * must branch on the clicked view's id. The binding finds all three views when it is constructed,
 * so the layout has to be in place by then, and each view keeps its listener until unbind().
 * unbind() removes every listener and nulls the references, and a second call throws.
 */
package com.evrarel.boolwallet.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of NimMyProfile to its onClick(View).
 */
public final class NimMyProfile_ViewBinding implements Unbinder {
  /**
   * Null once unbound; doubles as the released flag.
   */
  private NimMyProfile target;

  private View view1;

  private View view2;

  private View view3;

  public NimMyProfile_ViewBinding(NimMyProfile target) {
    // The decor view covers the whole window, so lookups see the full activity layout.
    this(target, target.getWindow().getDecorView());
  }

  public NimMyProfile_ViewBinding(final NimMyProfile target, View source) {
    this.target = target;
    View view;
    // Throws if rlQr is absent, so a layout missing any of the three ids fails at bind time.
    view = Utils.findRequiredView(source, R.id.rlQr, "method 'onClick'");
    view1 = view;
    // ButterKnife's debouncing listener ignores a tap that comes before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivAvator, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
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
    // Stops a second unbind, which would otherwise fail on the nulled view fields.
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
