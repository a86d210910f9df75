/*
 * Connects TeamAnnounceActivity's back view and its "next" layout to one onClick handler. Each
 * view gets a debouncing click listener that forwards the click to the activity. unbind detaches
 * both listeners and references, and can be called only once.
 */
package com.evrarel.boolwallet.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class TeamAnnounceActivity_ViewBinding implements Unbinder {
  private TeamAnnounceActivity target;

  private View ivBackView;

  private View layoutNextView;

  @UiThread
  public TeamAnnounceActivity_ViewBinding(TeamAnnounceActivity target) {
    // Uses the activity window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamAnnounceActivity_ViewBinding(final TeamAnnounceActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Both views share target.onClick, so the handler must tell them apart by the view it is
    // given.
    view = Utils.findRequiredView(source, R.id.layoutNext, "method 'onClick'");
    layoutNextView = view;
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
    TeamAnnounceActivity target = this.target;
    // A second call throws, because the first call sets the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    layoutNextView.setOnClickListener(null);
    layoutNextView = null;
  }
}
