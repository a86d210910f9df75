/*
 * Sends clicks on two views of ChangePwdActivity, one found by R.id.back and one by numeric id, to
 * the activity's onClick(View) through debouncing listeners. unbind detaches both and may run
 * once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class ChangePwdActivity_ViewBinding implements Unbinder {
    private ChangePwdActivity target;

    private View view2131296712;
    private View view2131297448;

    public ChangePwdActivity_ViewBinding(ChangePwdActivity target) {
        // Uses the decor view as root, so bind after the layout is set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdActivity_ViewBinding(final ChangePwdActivity target, View source) {
        this.target = target;

        View view;
        // IllegalStateException is raised here if R.id.back is absent under source.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If this id is missing, the back view above keeps its listener, because construction
        // stops with an exception.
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
        // Null target means already unbound, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131297448.setOnClickListener(null);
        view2131297448 = null;
    }
}
