/*
 * Finds tvCustom and btnNext in source and sends their taps, through ButterKnife's debouncing
 * listeners, to the target's onClick. unbind removes both listeners and may only run once; a
 * second call throws IllegalStateException.
 */
package com.evrarel.boolwallet.ui.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of CustomSetView to its onClick(View).
 */
public final class CustomSetView_ViewBinding implements Unbinder {
  private CustomSetView target;

  private View view1;

  private View view2;

  public CustomSetView_ViewBinding(final CustomSetView target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if the id is not found under source, so the layout must contain both
    // views.
    view = Utils.findRequiredView(source, R.id.tvCustom, "method 'onClick'");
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

    // The listeners are detached so the views no longer call into the released target.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
