/*
 * Binds six NimUserProfileActivity views (btn_cancel, rlMark, btnNext, tv_title_right, ivAvator,
 * ivVip) to its one onClick(View). The constructor resolves them in that order as required views,
 * keeps each in a field, and attaches a debounced listener that forwards the tapped view. unbind
 * reverses this once. The activity must branch on the id of the view it receives to know which of
 * the six fired.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of NimUserProfileActivity to its onClick(View).
 */
public final class NimUserProfileActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the unbound marker: null only after unbind has run.
   */
  private NimUserProfileActivity target;

  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  private View view6;

  public NimUserProfileActivity_ViewBinding(NimUserProfileActivity target) {
    // Uses the window's decor view as root, so title bar ids such as tv_title_right resolve only
    // if they are part of that window's tree once content is set.
    this(target, target.getWindow().getDecorView());
  }

  public NimUserProfileActivity_ViewBinding(final NimUserProfileActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Every lookup is required, so a layout lacking any of these six ids throws at bind time,
    // leaving the earlier views bound with no unbinder.
    view = Utils.findRequiredView(source, R.id.rlMark, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The avatar and VIP images are clickable through these bindings even if the layout does not
    // mark them clickable, because setting a listener enables clicks.
    view = Utils.findRequiredView(source, R.id.ivAvator, "method 'onClick'");
    view5 = view;
    // Debounced: a second tap on any debounced view before the main thread re-enables input is
    // dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivVip, "method 'onClick'");
    view6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a second call, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed because it holds the activity through the captured constructor
    // parameter, not through the field cleared above.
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
    view6.setOnClickListener(null);
    view6 = null;
  }
}
