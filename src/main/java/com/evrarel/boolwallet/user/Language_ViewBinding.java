/*
 * Binds Language's two checkboxes and sends clicks on both boxes and both rows to target.onClick.
 * unbind clears the fields and detaches all four listeners, and may be called only once.
 */
package com.evrarel.boolwallet.user;

import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public class Language_ViewBinding implements Unbinder {
  private Language target;

  /**
   * Both rows and both boxes are kept so unbind can remove each listener. The rows have no field
   * in Language.
   */
  private View ckUsdClickView;
  private View ckCnyClickView;
  private View rlUsdClickView;
  private View rlCnyClickView;

  public Language_ViewBinding(final Language target, View source) {
    this.target = target;

    View view;
    // Throws if ckUsd is missing or is not a CheckBox.
    view = Utils.findRequiredView(source, R.id.ckUsd, "field 'ckUsd' and method 'onClick'");
    target.ckUsd = Utils.castView(view, R.id.ckUsd, "field 'ckUsd'", CheckBox.class);
    ckUsdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ckCny, "field 'ckCny' and method 'onClick'");
    target.ckCny = Utils.castView(view, R.id.ckCny, "field 'ckCny'", CheckBox.class);
    ckCnyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUsd, "method 'onClick'");
    rlUsdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCny, "method 'onClick'");
    rlCnyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Language target = this.target;
    // A second call throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ckUsd = null;
    target.ckCny = null;

    ckUsdClickView.setOnClickListener(null);
    ckUsdClickView = null;
    ckCnyClickView.setOnClickListener(null);
    ckCnyClickView = null;
    rlUsdClickView.setOnClickListener(null);
    rlUsdClickView = null;
    rlCnyClickView.setOnClickListener(null);
    rlCnyClickView = null;
  }
}
