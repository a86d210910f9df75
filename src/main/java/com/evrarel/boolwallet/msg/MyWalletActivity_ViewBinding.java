/*
 * Connects MyWalletActivity's fields and click handling to views in its layout. The constructor
 * looks up each required view, assigns it to the matching field on the activity, and routes clicks
 * from the three address views and the back icon to target.onClick through debouncing listeners.
 * The views it finds are kept so that unbind can detach their listeners later. unbind may run only
 * once, and it clears both the activity's fields and its own references.
 */
package com.evrarel.boolwallet.msg;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.netease.nim.uikit.R;

public class MyWalletActivity_ViewBinding implements Unbinder {
  private MyWalletActivity target;

  private View viewBtc;
  private View viewEth;
  private View viewTron;
  private View viewBack;

  public MyWalletActivity_ViewBinding(MyWalletActivity target) {
    // With no root given, lookups search the activity window's decor view, so the activity's
    // content must already be in place when this runs.
    this(target, target.getWindow().getDecorView());
  }

  public MyWalletActivity_ViewBinding(final MyWalletActivity target, View source) {
    this.target = target;

    // tv_title's id comes from the imported uikit R, while the address and back ids use the app's
    // own R class.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method that needed it in that error.
    view = Utils.findRequiredView(source, com.evrarel.boolwallet.R.id.tvBTC, "field 'tvBTC' and method 'onClick'");
    target.tvBTC = Utils.castView(view, com.evrarel.boolwallet.R.id.tvBTC, "field 'tvBTC'", TextView.class);
    viewBtc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.evrarel.boolwallet.R.id.tvETH, "field 'tvETH' and method 'onClick'");
    target.tvETH = Utils.castView(view, com.evrarel.boolwallet.R.id.tvETH, "field 'tvETH'", TextView.class);
    viewEth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.evrarel.boolwallet.R.id.tvTRON, "field 'tvTRON' and method 'onClick'");
    target.tvTRON = Utils.castView(view, com.evrarel.boolwallet.R.id.tvTRON, "field 'tvTRON'", TextView.class);
    viewTron = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, com.evrarel.boolwallet.R.id.iv_back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyWalletActivity target = this.target;
    // A second call throws, because target is set to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tvBTC = null;
    target.tvETH = null;
    target.tvTRON = null;

    viewBtc.setOnClickListener(null);
    viewBtc = null;
    viewEth.setOnClickListener(null);
    viewEth = null;
    viewTron.setOnClickListener(null);
    viewTron = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
