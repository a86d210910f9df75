/*
 * Connects a Move fragment to its inflated layout: the constructor looks up six fields by id and
 * wires four clickable views to Move.onClick, and unbind undoes all of it.
 */
package com.evrarel.boolwallet.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public class Move_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null here is how a second unbind call is detected.
   */
  private Move target;

  private View coinLayView;
  private View exchangeView;
  private View buttonView;
  private View tvAllView;

  public Move_ViewBinding(final Move target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.tvWallet = Utils.findRequiredViewAsType(source, R.id.tvWallet, "field 'tvWallet'", TextView.class);
    target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tvAccount, "field 'tvAccount'", TextView.class);
    target.coinIV = Utils.findRequiredViewAsType(source, R.id.CoinIV, "field 'coinIV'", ImageView.class);
    target.coinTV = Utils.findRequiredViewAsType(source, R.id.CoinTV, "field 'coinTV'", TextView.class);
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tvTip, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CoinLay, "method 'onClick'");
    coinLayView = view;
    // DebouncingOnClickListener drops a repeat click that arrives in quick succession. All four
    // listeners forward to the same onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ExchangeIB, "method 'onClick'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Button, "method 'onClick'");
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
    tvAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Move target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWallet = null;
    target.tvAccount = null;
    target.coinIV = null;
    target.coinTV = null;
    target.etAmount = null;
    target.tvTip = null;

    // Listeners are removed and view references dropped, so this object no longer holds the
    // fragment or its views.
    coinLayView.setOnClickListener(null);
    coinLayView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
  }
}
