/*
 * Binds ivBack and tvConfirm of RequestFriendActivity to its single onClick handler, and undoes
 * that in unbind. The constructor must run after the activity's layout is set, because it looks
 * both ids up under the given root. unbind may run only once; it drops the listeners and the view
 * fields that are kept just for that purpose.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

/**
 * Routes taps on the views with the @OnClick ids of RequestFriendActivity to its onClick(View).
 */
public final class RequestFriendActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks the binding as cleared.
   */
  private RequestFriendActivity target;

  private View view1;

  private View view2;

  public RequestFriendActivity_ViewBinding(RequestFriendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RequestFriendActivity_ViewBinding(final RequestFriendActivity target, View source) {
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
    view = Utils.findRequiredView(source, R.id.tvConfirm, "method 'onClick'");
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

    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
