/*
 * Wires a Send layout into a Send instance and reverses that in unbind. Seventeen view fields on
 * Send are assigned, and nine views get debouncing click listeners that all call Send.onClick.
 * Three of those nine, the two fee rows and the button, are also fields. The other six are
 * referenced only here, so unbind can still reach them. unbind may run only once.
 */
package com.evrarel.boolwallet.wallet;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public class Send_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind, which uses the null to reject a second call.
   */
  private Send target;

  /**
   * These nine references exist only so unbind can detach each listener from the view it was
   * attached to.
   */
  private View rlFeeNormalView;

  private View rlFeeFastView;

  private View buttonView;

  private View coinLayView;

  private View ivScanView;

  private View ivContactView;

  private View tvAllView;

  private View ibChangeView;

  private View tvInfoView;

  /**
   * Every lookup is required. If an id is missing or a view has the wrong class, it throws, and
   * the fields set before that point stay assigned on target.
   */
  public Send_ViewBinding(final Send target, View source) {
    this.target = target;

    View view;
    target.coinIV = Utils.findRequiredViewAsType(source, R.id.CoinIV, "field 'coinIV'", ImageView.class);
    target.coinTV = Utils.findRequiredViewAsType(source, R.id.CoinTV, "field 'coinTV'", TextView.class);
    // The typed lookup checks that the view really is an EditText before assigning it.
    target.etAmount = Utils.findRequiredViewAsType(source, R.id.etAmount, "field 'etAmount'", EditText.class);
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tvBalance, "field 'tvBalance'", TextView.class);
    target.tvAmountTitle = Utils.findRequiredViewAsType(source, R.id.tvAmountTitle, "field 'tvAmountTitle'", TextView.class);
    target.tvPriceLab = Utils.findRequiredViewAsType(source, R.id.tvPriceLab, "field 'tvPriceLab'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.etAddress, "field 'etAddress'", EditText.class);
    target.tvFee = Utils.findRequiredViewAsType(source, R.id.tvFee, "field 'tvFee'", TextView.class);
    target.llFeeLevel = Utils.findRequiredViewAsType(source, R.id.llFeeLevel, "field 'llFeeLevel'", LinearLayout.class);
    // One lookup serves both the rlFeeNormal field and its listener; castView then checks it is a
    // RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlFeeNormal, "field 'rlFeeNormal' and method 'onClick'");
    target.rlFeeNormal = Utils.castView(view, R.id.rlFeeNormal, "field 'rlFeeNormal'", RelativeLayout.class);
    rlFeeNormalView = view;
    // Each of the nine listeners forwards the tapped view to the same onClick, which must tell the
    // sources apart by that view. The debouncing base class drops taps that repeat too quickly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFeeNormalLab = Utils.findRequiredViewAsType(source, R.id.tvFeeNormalLab, "field 'tvFeeNormalLab'", TextView.class);
    target.tvFeeNormal = Utils.findRequiredViewAsType(source, R.id.tvFeeNormal, "field 'tvFeeNormal'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlFeeFast, "field 'rlFeeFast' and method 'onClick'");
    target.rlFeeFast = Utils.castView(view, R.id.rlFeeFast, "field 'rlFeeFast'", RelativeLayout.class);
    rlFeeFastView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvFeeFastLab = Utils.findRequiredViewAsType(source, R.id.tvFeeFastLab, "field 'tvFeeFastLab'", TextView.class);
    target.tvFeeFast = Utils.findRequiredViewAsType(source, R.id.tvFeeFast, "field 'tvFeeFast'", TextView.class);
    target.tvSendAmount = Utils.findRequiredViewAsType(source, R.id.tvSendAmount, "field 'tvSendAmount'", TextView.class);
    // The view with id Button is stored as button and typed as a TextView, so its layout view must
    // be a TextView or subclass.
    view = Utils.findRequiredView(source, R.id.Button, "field 'button' and method 'onClick'");
    target.button = Utils.castView(view, R.id.Button, "field 'button'", TextView.class);
    buttonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here on the views only get listeners and are not assigned to Send fields, so these
    // private references are the only handle unbind has on them.
    view = Utils.findRequiredView(source, R.id.CoinLay, "method 'onClick'");
    coinLayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScan, "method 'onClick'");
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivContact, "method 'onClick'");
    ivContactView = view;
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
    view = Utils.findRequiredView(source, R.id.ibChange, "method 'onClick'");
    ibChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvInfo, "method 'onClick'");
    tvInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The local copy lets this.target be cleared first, so a repeated call fails at the check
    // above.
    Send target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops Send from holding the view hierarchy after unbind; code on Send
    // that reads them afterwards sees null.
    target.coinIV = null;
    target.coinTV = null;
    target.etAmount = null;
    target.tvBalance = null;
    target.tvAmountTitle = null;
    target.tvPriceLab = null;
    target.etAddress = null;
    target.tvFee = null;
    target.llFeeLevel = null;
    target.rlFeeNormal = null;
    target.tvFeeNormalLab = null;
    target.tvFeeNormal = null;
    target.rlFeeFast = null;
    target.tvFeeFastLab = null;
    target.tvFeeFast = null;
    target.tvSendAmount = null;
    target.button = null;

    // Each of the nine listeners is removed and the reference dropped, releasing the anonymous
    // listeners that captured target.
    rlFeeNormalView.setOnClickListener(null);
    rlFeeNormalView = null;
    rlFeeFastView.setOnClickListener(null);
    rlFeeFastView = null;
    buttonView.setOnClickListener(null);
    buttonView = null;
    coinLayView.setOnClickListener(null);
    coinLayView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
    ivContactView.setOnClickListener(null);
    ivContactView = null;
    tvAllView.setOnClickListener(null);
    tvAllView = null;
    ibChangeView.setOnClickListener(null);
    ibChangeView = null;
    tvInfoView.setOnClickListener(null);
    tvInfoView = null;
  }
}
