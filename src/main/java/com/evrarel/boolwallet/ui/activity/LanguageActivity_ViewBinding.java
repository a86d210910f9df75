/*
 * Sends taps on five LanguageActivity views (ivLeft, tvUsd, tvCny, rlUsd, rlCny) to its one
 * onClick(View). The activity can tell them apart only by the clicked view's id. The constructor
 * does every lookup and listener assignment in sequence. unbind reverses them once, with a second
 * call rejected.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of LanguageActivity to its onClick(View).
 */
public final class LanguageActivity_ViewBinding implements Unbinder {
  private LanguageActivity target;

  /**
   * Each view field exists only so unbind can reach the view again and strip its listener.
   */
  private View view1;

  private View view2;

  private View view3;

  private View view4;

  private View view5;

  public LanguageActivity_ViewBinding(LanguageActivity target) {
    // Uses the decor view as the search root, so every id must be in the window's view tree by the
    // time this runs.
    this(target, target.getWindow().getDecorView());
  }

  public LanguageActivity_ViewBinding(final LanguageActivity target, View source) {
    this.target = target;
    View view;
    view = Utils.findRequiredView(source, R.id.ivLeft, "method 'onClick'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // tvUsd here and rlUsd below both reach the same onClick. A tap on either the text or its row
    // arrives as a different view, so the activity must check both ids to treat them alike.
    view = Utils.findRequiredView(source, R.id.tvUsd, "method 'onClick'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCny, "method 'onClick'");
    view3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlUsd, "method 'onClick'");
    view4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlCny, "method 'onClick'");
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
    // Throws on a second call. Because target is nulled first, the exception fires before any view
    // field, already null, is dereferenced.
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
    view5.setOnClickListener(null);
    view5 = null;
  }
}
