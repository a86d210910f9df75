/*
 * Connects two views of BindMobileStep2Activity, both found by numeric id, to the activity's
 * onClick(View) through debouncing listeners. unbind detaches both listeners and clears the
 * references. Construction needs a root whose subtree contains both ids.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class BindMobileStep2Activity_ViewBinding implements Unbinder {
    private BindMobileStep2Activity target;

    private View view2131296712;
    private View view2131297455;

    public BindMobileStep2Activity_ViewBinding(BindMobileStep2Activity target) {
        this(target, target.getWindow().getDecorView());
    }

    public BindMobileStep2Activity_ViewBinding(final BindMobileStep2Activity target, View source) {
        this.target = target;

        View view;
        // A missing id makes findRequiredView throw IllegalStateException, naming the onClick
        // binding in its message.
        view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
        view2131296712 = view;
        // Both listeners forward to the same method, so the activity branches on the View it
        // receives.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, 2131297455, "method 'onClick'");
        view2131297455 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Guards against a double unbind, which would otherwise call setOnClickListener on a null
        // field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the captured activity, so the view no longer keeps it
        // reachable.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131297455.setOnClickListener(null);
        view2131297455 = null;
    }
}
