/*
 * Connects UserIndex to its inflated layout. The constructor looks up each required view in
 * source, stores ten of them in the fragment's fields, and gives eleven clickable views a
 * debounced listener that forwards to target.onClick. The private View fields keep those eleven
 * views so unbind can detach their listeners later. unbind clears the fragment's fields and these
 * references, and it may succeed only once per instance.
 */
package com.evrarel.boolwallet.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.RoundImageView;
import com.kyleduo.switchbutton.SwitchButton;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class UserIndex_ViewBinding implements Unbinder {
    /**
     * Becomes null in unbind, and that null is what makes a second unbind throw.
     */
    private UserIndex target;

    private View view7f090029;
    private View view7f09002a;
    private View view7f09002b;
    private View view7f09002c;
    private View view7f09003d;
    private View view7f090002;
    private View view7f09006b;
    private View view7f090118;
    private View view7f090023;
    private View view7f09010f;
    private View view7f0904d8;

    /**
     * Constructed with the fragment and its root view by ButterKnife.bind in
     * UserIndex.onCreateView. Every lookup is required: if an id is missing from the layout, the
     * lookup throws, and the message names the field or method given in the description string.
     */
    public UserIndex_ViewBinding(final UserIndex target, View source) {
        this.target = target;

        View view;
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
        target.userPhotoImg = Utils.findRequiredViewAsType(source, R.id.UserPhotoImg, "field 'userPhotoImg'", RoundImageView.class);
        target.cellName = Utils.findRequiredViewAsType(source, R.id.CellName, "field 'cellName'", TextView.class);
        target.cellVip = Utils.findRequiredViewAsType(source, R.id.CellVip, "field 'cellVip'", ImageView.class);
        // CellBoolID is both a bound field and a click target. The view is found once, cast to
        // TextView for the field, and kept in view7f090023 so its listener can be removed.
        view = Utils.findRequiredView(source, R.id.CellBoolID, "field 'cellBoolID' and method 'onClick'");
        target.cellBoolID = Utils.castView(view, R.id.CellBoolID, "field 'cellBoolID'", TextView.class);
        view7f090023 = view;
        // DebouncingOnClickListener drops a click that follows another too quickly, then passes
        // the clicked view to onClick, which switches on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // userLevelTV follows the same field-plus-click pattern as CellBoolID.
        view = Utils.findRequiredView(source, R.id.userLevelTV, "field 'userLevelTV' and method 'onClick'");
        target.userLevelTV = Utils.castView(view, R.id.userLevelTV, "field 'userLevelTV'", TextView.class);
        view7f0904d8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // These four are fields only; no click listener is attached to them here.
        target.modeSwitchBtn = Utils.findRequiredViewAsType(source, R.id.modeSwitchBtn, "field 'modeSwitchBtn'", SwitchButton.class);
        target.currencyTV = Utils.findRequiredViewAsType(source, R.id.CurrencyTV, "field 'currencyTV'", TextView.class);
        target.languageTV = Utils.findRequiredViewAsType(source, R.id.LanguageTV, "field 'languageTV'", TextView.class);
        target.workBadgeTV =
                Utils.findRequiredViewAsType(source, R.id.WorkBadgeTV, "field 'workBadgeTV'",
                        TextView.class);
        // The remaining views are click targets only, with no field in UserIndex. Each id appears
        // in the @OnClick list there, and this block must change with that list.
        view = Utils.findRequiredView(source, R.id.UserInfoLay, "method 'onClick'");
        view7f09010f = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CellOrder1TV, "method 'onClick'");
        view7f090029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CellOrder2TV, "method 'onClick'");
        view7f09002a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CellOrder3TV, "method 'onClick'");
        view7f09002b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CellOrder4TV, "method 'onClick'");
        view7f09002c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.CurrencyLay, "method 'onClick'");
        view7f09003d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.WorkLay, "method 'onClick'");
        view7f090118 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.AboutLay, "method 'onClick'");
        view7f090002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.LanguageLay, "method 'onClick'");
        view7f09006b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        UserIndex target = this.target;
        // A second call finds target already null and throws, so each instance can be unbound only
        // once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the UserIndex fields that initView and drawView read are null.
        target.mRefreshLayout = null;
        target.userPhotoImg = null;
        target.cellName = null;
        target.cellVip = null;
        target.cellBoolID = null;
        target.userLevelTV = null;
        target.modeSwitchBtn = null;
        target.currencyTV = null;
        target.languageTV = null;

        target.workBadgeTV = null;
        // Each listener is removed before its reference is dropped, so these views stop calling
        // into the fragment. The order among the eleven views does not matter.
        view7f090023.setOnClickListener(null);
        view7f090023 = null;
        view7f0904d8.setOnClickListener(null);
        view7f0904d8 = null;
        view7f09010f.setOnClickListener(null);
        view7f09010f = null;
        view7f090029.setOnClickListener(null);
        view7f090029 = null;
        view7f09002a.setOnClickListener(null);
        view7f09002a = null;
        view7f09002b.setOnClickListener(null);
        view7f09002b = null;
        view7f09002c.setOnClickListener(null);
        view7f09002c = null;
        view7f09003d.setOnClickListener(null);
        view7f09003d = null;
        view7f090118.setOnClickListener(null);
        view7f090118 = null;
        view7f090002.setOnClickListener(null);
        view7f090002 = null;
        view7f09006b.setOnClickListener(null);
        view7f09006b = null;
    }
}
