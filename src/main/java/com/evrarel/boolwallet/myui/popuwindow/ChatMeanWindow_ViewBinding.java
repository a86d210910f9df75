/*
 * Connects the four menu entries in the popup's layout to the popup's onClick handler, and undoes
 * that on unbind. The constructor finds each required view by id, keeps a reference to it, and
 * installs a debouncing listener that passes the tapped view to the target. unbind removes those
 * listeners and clears the references.
 */
package com.evrarel.boolwallet.myui.popuwindow;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public class ChatMeanWindow_ViewBinding implements Unbinder {
  private ChatMeanWindow target;

  private View viewAddFriend;
  private View viewRegularTeam;
  private View viewWallet;
  private View viewScan;

  public ChatMeanWindow_ViewBinding(final ChatMeanWindow target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout; the string names the bound
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.tv_add_friend, "method 'onClick'");
    viewAddFriend = view;
    // The debouncing listener ignores further clicks until its reset runs on the main thread, so a
    // quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvRegularTeam, "method 'onClick'");
    viewRegularTeam = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvWallet, "method 'onClick'");
    viewWallet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvScan, "method 'onClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener is removed before its reference is cleared, so the views stop holding
    // callbacks into the popup.
    viewAddFriend.setOnClickListener(null);
    viewAddFriend = null;
    viewRegularTeam.setOnClickListener(null);
    viewRegularTeam = null;
    viewWallet.setOnClickListener(null);
    viewWallet = null;
    viewScan.setOnClickListener(null);
    viewScan = null;
  }
}
