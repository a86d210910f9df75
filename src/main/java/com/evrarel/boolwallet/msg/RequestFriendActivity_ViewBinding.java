/*
 * Connects RequestFriendActivity's views to its onClick handler. The constructor looks up two
 * required views under the source view and gives each a debouncing click listener that forwards
 * the click to target.onClick. unbind clears both listeners and all references, and may run only
 * once.
 */
package com.evrarel.boolwallet.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class RequestFriendActivity_ViewBinding implements Unbinder {
  private RequestFriendActivity target;

  private View ivBackView;

  private View clickView;

  @UiThread
  public RequestFriendActivity_ViewBinding(RequestFriendActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RequestFriendActivity_ViewBinding(final RequestFriendActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the view is absent. The string describes the binding in that
    // error.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This view is looked up by a literal resource id rather than an R constant.
    view = Utils.findRequiredView(source, 2131297486, "method 'onClick'");
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestFriendActivity target = this.target;
    // A second call throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
