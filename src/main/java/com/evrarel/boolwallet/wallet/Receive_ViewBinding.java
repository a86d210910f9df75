/*
 * Binds the views of a Receive layout into fields of a Receive instance, sends taps on four views
 * to its onClick, and undoes both in unbind. The constructor looks up every view in the source
 * hierarchy and keeps its own reference to each view that gets a listener. unbind uses those
 * references to detach the listeners. unbind may run only once, because a second call throws.
 */
package com.evrarel.boolwallet.wallet;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public class Receive_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the binding as cleared.
   */
  private Receive target;

  /**
   * Kept only so unbind can remove the listener from the same view it was set on; the same holds
   * for the next three fields.
   */
  private View copyView;

  private View coinLayView;

  private View saveBtnView;

  private View shareBtnView;

  public Receive_ViewBinding(final Receive target, View source) {
    this.target = target;

    View view;
    target.coinIV = Utils.findRequiredViewAsType(source, R.id.CoinIV, "field 'coinIV'", ImageView.class);
    target.coinTV = Utils.findRequiredViewAsType(source, R.id.CoinTV, "field 'coinTV'", TextView.class);
    target.markTV = Utils.findRequiredViewAsType(source, R.id.MarkTV, "field 'markTV'", TextView.class);
    // Looked up with findRequiredView because this one view becomes both a field and a click
    // source; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.CopyTV, "field 'copyTV' and method 'onClick'");
    target.copyTV = Utils.castView(view, R.id.CopyTV, "field 'copyTV'", TextView.class);
    copyView = view;
    // All four listeners pass the tapped view to the single onClick, which has to tell the sources
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.QRCode, "field 'qrCode'", ImageView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, 2131297449, "field 'tvTip'", TextView.class);
    view = Utils.findRequiredView(source, R.id.CoinLay, "method 'onClick'");
    coinLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.SaveBtn, "method 'onClick'");
    saveBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ShareBtn, "method 'onClick'");
    shareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Receive target = this.target;
    // Fails loudly on a repeated unbind instead of dereferencing the already-cleared view fields
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinIV = null;
    target.coinTV = null;
    target.markTV = null;
    target.copyTV = null;
    target.qrCode = null;
    target.tvTip = null;

    // Detaching lets the views drop the anonymous listeners, which capture target.
    copyView.setOnClickListener(null);
    copyView = null;
    coinLayView.setOnClickListener(null);
    coinLayView = null;
    saveBtnView.setOnClickListener(null);
    saveBtnView = null;
    shareBtnView.setOnClickListener(null);
    shareBtnView = null;
  }
}
