/*
 * Sends clicks on two views of BindPwdActivity, one found by R.id.back and one by a numeric id, to
 * the activity's onClick(View) through debouncing listeners. unbind detaches both and can be
 * called once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class BindPwdActivity_ViewBinding implements Unbinder {
    private BindPwdActivity target;

    private View view2131296712;
    private View view2131297448;

    public BindPwdActivity_ViewBinding(BindPwdActivity target) {
        // The one-argument form binds against the decor view, so it should run after the content
        // view is set.
        this(target, target.getWindow().getDecorView());
    }

    public BindPwdActivity_ViewBinding(final BindPwdActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the back view is not under source.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This listener shares the onClick target with the first, so the activity must branch on
        // the View argument.
        view = Utils.findRequiredView(source, 2131297448, "method 'onClick'");
        view2131297448 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Clearing target first makes a second unbind fail fast.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131297448.setOnClickListener(null);
        view2131297448 = null;
    }
}
