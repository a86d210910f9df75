/*
 * Connects three views of BindMobileActivity to its onClick(View): two are found by numeric id and
 * one by R.id.layoutNext. Each gets a debouncing listener that passes the clicked View through.
 * unbind undoes this, in the same order the views were bound.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class BindMobileActivity_ViewBinding implements Unbinder {
    private BindMobileActivity target;

    private View view2131296712;
    private View view2131296983;
    private View view2131296735;

    public BindMobileActivity_ViewBinding(BindMobileActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * source can be any view whose subtree contains all three ids; the one-argument constructor
     * passes the window's decor view.
     */
    public BindMobileActivity_ViewBinding(final BindMobileActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
        view2131296712 = view;
        // Rapid repeat taps are collapsed by the debouncing listener, so onClick does not fire
        // twice for one quick double press.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131296983, "method 'onClick'");
        view2131296983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Lookups run in the order written, so a missing layoutNext fails after the first two
        // views already have listeners.
        view = Utils.findRequiredView(source, R.id.layoutNext, "method 'onClick'");
        view2131296735 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Once target is null the binding counts as released, and any further unbind call is
        // rejected.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each view is cleared and its field set to null, so this binding keeps no reference to
        // the view tree afterward.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296983.setOnClickListener(null);
        view2131296983 = null;
        view2131296735.setOnClickListener(null);
        view2131296735 = null;
    }
}
