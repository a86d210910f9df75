/*
 * Connects three views of BindEmailStep2Activity to the activity's single onClick(View) handler
 * through ButterKnife, and removes those connections on unbind. The constructor finds each view by
 * numeric id under a root view and keeps it in a field. It then gives each view a debouncing
 * listener that passes the clicked View to target.onClick. Because all three views call the same
 * method, the activity has to tell them apart from the View argument. Unbind detaches every
 * listener and clears the fields, and it can run only once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BindEmailStep2Activity_ViewBinding implements Unbinder {
    private BindEmailStep2Activity target;

    private View view2131296712;
    private View view2131297070;
    private View view2131297355;

    /**
     * The decor view is used as the search root, so the activity's layout must already be set or
     * the lookups fail.
     */
    public BindEmailStep2Activity_ViewBinding(BindEmailStep2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindEmailStep2Activity_ViewBinding(final BindEmailStep2Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting "method 'onClick'", when no view
        // with this id exists under source.
        view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
        view2131296712 = view;
        // DebouncingOnClickListener drops a click that comes while an earlier one is still
        // pending, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297070, "method 'onClick'");
        view2131297070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297355, "method 'onClick'");
        view2131297355 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target marks the binding as spent, so a second unbind throws here instead of
        // touching fields that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target parameter, not the field, so clearing
        // them is what makes the views stop holding the activity.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131297070.setOnClickListener(null);
        view2131297070 = null;
        view2131297355.setOnClickListener(null);
        view2131297355 = null;
    }
}
