/*
 * Wires four clickable views in a ChatMeanWindow layout to that window's single onClick method
 * through ButterKnife, and later detaches them. The constructor finds each view by id in source,
 * keeps a reference to it, and installs a debouncing listener that forwards the tapped view, so
 * onClick must tell the views apart by id. unbind may run only once after construction; it drops
 * the target and every listener.
 */
package com.evrarel.boolwallet.ui.popuwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.popuwindow.ChatMeanWindow;

public final class ChatMeanWindow_ViewBinding implements Unbinder {
  private ChatMeanWindow target;

  private View addFriendView;

  private View regularTeamView;

  private View walletView;

  private View scanView;

  public ChatMeanWindow_ViewBinding(final ChatMeanWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so a layout missing any of the four
    // ids fails here at construction rather than on a click.
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onClick'");
    addFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegularTeam, "method 'onClick'");
    regularTeamView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWallet, "method 'onClick'");
    walletView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScan, "method 'onClick'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target marks an unbind that has already run, so a second call throws instead of
    // reaching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    addFriendView.setOnClickListener(null);
    addFriendView = null;
    regularTeamView.setOnClickListener(null);
    regularTeamView = null;
    walletView.setOnClickListener(null);
    walletView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
