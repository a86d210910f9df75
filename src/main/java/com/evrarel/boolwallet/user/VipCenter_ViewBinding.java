/*
 * Wires VipCenter's layout into its fields and its click handler. The constructor looks up each
 * view by id, casts it to the field's type and assigns it. It also attaches a debouncing listener
 * that forwards to VipCenter.onClick for AboutIB and the four CellOrder rows. unbind undoes this
 * once: it nulls every bound field and detaches the listeners, and a second call throws.
 */
package com.evrarel.boolwallet.user;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.RoundImageView;
import com.lihang.ShadowLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class VipCenter_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null here is what marks the bindings as already released.
   */
  private VipCenter target;

  /**
   * The clickable views are kept here only so unbind can remove their listeners; the CellOrder
   * rows have no field in VipCenter.
   */
  private View aboutIBView;

  private View cellOrder1View;

  private View cellOrder2View;

  private View cellOrder3View;

  private View cellOrder4View;

  /**
   * Each findRequired call throws if the layout lacks the id. The quoted text names the field or
   * method in that error.
   */
  public VipCenter_ViewBinding(final VipCenter target, View source) {
    this.target = target;

    target.shadowLay = Utils.findRequiredViewAsType(source, R.id.ShadowLay, "field 'shadowLay'", ShadowLayout.class);
    target.userInfoLay = Utils.findRequiredViewAsType(source, R.id.UserInfoLay, "field 'userInfoLay'", RelativeLayout.class);
    // photoView is declared as a plain View, so it needs no cast.
    target.photoView = Utils.findRequiredView(source, R.id.PhotoView, "field 'photoView'");
    target.levelLab = Utils.findRequiredViewAsType(source, R.id.LevelLab, "field 'levelLab'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.userPhotoImg = Utils.findRequiredViewAsType(source, R.id.UserPhotoImg, "field 'userPhotoImg'", RoundImageView.class);
    target.cellName = Utils.findRequiredViewAsType(source, R.id.CellName, "field 'cellName'", TextView.class);
    target.cellVip = Utils.findRequiredViewAsType(source, R.id.CellVip, "field 'cellVip'", ImageView.class);
    target.cellBoolID = Utils.findRequiredViewAsType(source, R.id.CellBoolID, "field 'cellBoolID'", TextView.class);
    target.leftKindTV = Utils.findRequiredViewAsType(source, R.id.leftKindTV, "field 'leftKindTV'", TextView.class);
    target.rightKindTV = Utils.findRequiredViewAsType(source, R.id.rightKindTV, "field 'rightKindTV'", TextView.class);
    target.pointsTV = Utils.findRequiredViewAsType(source, R.id.pointsTV, "field 'pointsTV'", TextView.class);
    // AboutIB is both a field and a click target, so it is looked up once, then cast for the field
    // and given the listener.
    View view = Utils.findRequiredView(source, R.id.AboutIB, "field 'aboutIB' and method 'onClick'");
    target.aboutIB = Utils.castView(view, R.id.AboutIB, "field 'aboutIB'", ImageButton.class);
    aboutIBView = view;
    // ButterKnife's debouncer ignores a click that arrives before the reset from an earlier click
    // has run, so a fast double tap opens one dialog rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.markTV = Utils.findRequiredViewAsType(source, R.id.markTV, "field 'markTV'", TextView.class);
    target.kindBar = Utils.findRequiredViewAsType(source, R.id.KindBar, "field 'kindBar'", ProgressBar.class);
    target.savingFeeTV = Utils.findRequiredViewAsType(source, R.id.SavingFeeTV, "field 'savingFeeTV'", TextView.class);
    target.kind2 = Utils.findRequiredViewAsType(source, R.id.Kind2, "field 'kind2'", TextView.class);
    target.mKind2 = Utils.findRequiredViewAsType(source, R.id.MKind2, "field 'mKind2'", TextView.class);
    target.tKind2 = Utils.findRequiredViewAsType(source, R.id.TKind2, "field 'tKind2'", TextView.class);
    target.kind1 = Utils.findRequiredViewAsType(source, R.id.Kind1, "field 'kind1'", TextView.class);
    target.mKind1 = Utils.findRequiredViewAsType(source, R.id.MKind1, "field 'mKind1'", TextView.class);
    target.tKind1 = Utils.findRequiredViewAsType(source, R.id.TKind1, "field 'tKind1'", TextView.class);
    target.kind0 = Utils.findRequiredViewAsType(source, R.id.Kind0, "field 'kind0'", TextView.class);
    target.mKind0 = Utils.findRequiredViewAsType(source, R.id.MKind0, "field 'mKind0'", TextView.class);
    target.tKind0 = Utils.findRequiredViewAsType(source, R.id.TKind0, "field 'tKind0'", TextView.class);
    // The CellOrder rows are bound for clicks only, so their lookup text mentions the method and
    // no field.
    view = Utils.findRequiredView(source, R.id.CellOrder1TV, "method 'onClick'");
    cellOrder1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CellOrder2TV, "method 'onClick'");
    cellOrder2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CellOrder3TV, "method 'onClick'");
    cellOrder3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.CellOrder4TV, "method 'onClick'");
    cellOrder4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VipCenter target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shadowLay = null;
    target.userInfoLay = null;
    target.photoView = null;
    target.levelLab = null;
    target.mRefreshLayout = null;
    target.userPhotoImg = null;
    target.cellName = null;
    target.cellVip = null;
    target.cellBoolID = null;
    target.leftKindTV = null;
    target.rightKindTV = null;
    target.pointsTV = null;
    target.aboutIB = null;
    target.markTV = null;
    target.kindBar = null;
    target.savingFeeTV = null;
    target.kind2 = null;
    target.mKind2 = null;
    target.tKind2 = null;
    target.kind1 = null;
    target.mKind1 = null;
    target.tKind1 = null;
    target.kind0 = null;
    target.mKind0 = null;
    target.tKind0 = null;

    // Detaching the listeners drops their references to the fragment, so the views no longer reach
    // it after unbind.
    aboutIBView.setOnClickListener(null);
    aboutIBView = null;
    cellOrder1View.setOnClickListener(null);
    cellOrder1View = null;
    cellOrder2View.setOnClickListener(null);
    cellOrder2View = null;
    cellOrder3View.setOnClickListener(null);
    cellOrder3View = null;
    cellOrder4View.setOnClickListener(null);
    cellOrder4View = null;
  }
}
