/*
 * Binds the one UnitActivity view, looked up by the literal numeric id 2131296712, to the
 * activity's onClick(View) through a debouncing listener; unbind() removes that listener and may
 * run only once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of UnitActivity to its onClick(View).
 */
public final class UnitActivity_ViewBinding implements Unbinder {
  private UnitActivity target;

  private View view2131296712;

  public UnitActivity_ViewBinding(UnitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public UnitActivity_ViewBinding(final UnitActivity target, View source) {
    this.target = target;
    View view;
    // Throws at bind time if source holds no view with this id.
    view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A repeated unbind() throws here because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131296712.setOnClickListener(null);
    view2131296712 = null;
  }
}
