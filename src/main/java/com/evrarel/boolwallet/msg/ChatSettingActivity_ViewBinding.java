/*
 * Wires five clickable views in ChatSettingActivity's layout to its one onClick(View) method, and
 * removes that wiring on unbind. Each listener is a ButterKnife DebouncingOnClickListener, which
 * ignores a click that comes too soon after the last one. onClick tells the five apart by the View
 * it receives.
 */
package com.evrarel.boolwallet.msg;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class ChatSettingActivity_ViewBinding implements Unbinder {
  private ChatSettingActivity target;

  private View itemLayoutView;

  private View itemLayout2View;

  private View ivBackView;

  private View unnamedView;

  private View tvQuitView;

  /**
   * Uses the activity's decor view as the search root, so views anywhere in the window content are
   * found.
   */
  public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and its message names the onClick
    // method.
    view = Utils.findRequiredView(source, R.id.itemLayout, "method 'onClick'");
    itemLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemLayout2, "method 'onClick'");
    itemLayout2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.clearMsg, "method 'onClick'");
    // The clearMsg view is kept in the field named unnamedView.
    unnamedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvQuit, "method 'onClick'");
    tvQuitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * May run only once: a second call finds target null and throws. Removing each listener drops
   * the views' references to the activity through those listeners.
   */
  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    itemLayoutView.setOnClickListener(null);
    itemLayoutView = null;
    itemLayout2View.setOnClickListener(null);
    itemLayout2View = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    unnamedView.setOnClickListener(null);
    unnamedView = null;
    tvQuitView.setOnClickListener(null);
    tvQuitView = null;
  }
}
