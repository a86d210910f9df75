/*
 * Hooks ChatFragment's onClcik(View) to two views, iv_contacts and iv_more, through debouncing
 * click listeners, and undoes that wiring in unbind.
 */
package com.evrarel.boolwallet.ui.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  private View view1;

  private View view2;

  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;
    View view;
    // findRequiredView throws if iv_contacts is missing, so the fragment's layout must include
    // both ids.
    view = Utils.findRequiredView(source, R.id.iv_contacts, "method 'onClcik'");
    view1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClcik(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onClcik'");
    view2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClcik(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind throws IllegalStateException, so the views are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Detaching the listeners keeps the views from calling into a fragment that has been unbound.
    view1.setOnClickListener(null);
    view1 = null;
    view2.setOnClickListener(null);
    view2 = null;
  }
}
