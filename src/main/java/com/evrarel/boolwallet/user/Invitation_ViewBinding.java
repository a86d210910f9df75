/*
 * Wires Invitation's view fields and its click handler to the inflated layout. The constructor
 * looks up each id in source, casts it to the field's type, and routes six clickable views to
 * target.onClick. unbind reverses this: it clears the fields, detaches every listener and drops
 * the held views, so nothing keeps the layout or the fragment reachable afterwards.
 */
package com.evrarel.boolwallet.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.RoundImageView;

public class Invitation_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and serves as the marker that the bindings are already cleared.
   */
  private Invitation target;

  /**
   * Each clicked view is kept so unbind can detach its listener. This includes ShareBtn, tv_copy,
   * tv_save and ib_down, which have no field in Invitation.
   */
  private View shareDialogClickView;
  private View tvCancelClickView;
  private View shareBtnClickView;
  private View tvCopyClickView;
  private View tvSaveClickView;
  private View ibDownClickView;

  public Invitation_ViewBinding(final Invitation target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has another type; the quoted text names the field in
    // that error.
    target.userPhotoImg = Utils.findRequiredViewAsType(source, R.id.UserPhotoImg, "field 'userPhotoImg'", RoundImageView.class);
    target.nameTV = Utils.findRequiredViewAsType(source, R.id.NameTV, "field 'nameTV'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.QRCode, "field 'qrCode'", ImageView.class);
    // ShareDialog is both a field and a click source, so it is looked up once, cast for the field,
    // and kept for its listener.
    view = Utils.findRequiredView(source, R.id.ShareDialog, "field 'shareDialog' and method 'onClick'");
    target.shareDialog = Utils.castView(view, R.id.ShareDialog, "field 'shareDialog'", LinearLayout.class);
    shareDialogClickView = view;
    // The debouncing listener drops rapid repeat taps, so one tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
    target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
    tvCancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.shareTopLay = Utils.findRequiredViewAsType(source, R.id.ShareTopLay, "field 'shareTopLay'", ConstraintLayout.class);
    target.shareViewLay = Utils.findRequiredViewAsType(source, R.id.ShareViewLay, "field 'shareViewLay'", RelativeLayout.class);
    target.shareBottomLay = Utils.findRequiredViewAsType(source, R.id.ShareBottomLay, "field 'shareBottomLay'", LinearLayout.class);
    target.codeIV = Utils.findRequiredViewAsType(source, R.id.CodeIV, "field 'codeIV'", ImageView.class);
    // These ids only take clicks, so the lookup uses the method-only description and no cast.
    view = Utils.findRequiredView(source, R.id.ShareBtn, "method 'onClick'");
    shareBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onClick'");
    tvCopyClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClick'");
    tvSaveClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_down, "method 'onClick'");
    ibDownClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    Invitation target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields in Invitation meets null.
    target.userPhotoImg = null;
    target.nameTV = null;
    target.qrCode = null;
    target.shareDialog = null;
    target.tvCancel = null;
    target.shareTopLay = null;
    target.shareViewLay = null;
    target.shareBottomLay = null;
    target.codeIV = null;

    // Detaching the listeners stops them from calling the now-unbound fragment.
    shareDialogClickView.setOnClickListener(null);
    shareDialogClickView = null;
    tvCancelClickView.setOnClickListener(null);
    tvCancelClickView = null;
    shareBtnClickView.setOnClickListener(null);
    shareBtnClickView = null;
    tvCopyClickView.setOnClickListener(null);
    tvCopyClickView = null;
    tvSaveClickView.setOnClickListener(null);
    tvSaveClickView = null;
    ibDownClickView.setOnClickListener(null);
    ibDownClickView = null;
  }
}
