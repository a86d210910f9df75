/*
 * Gives the R.id.back view of BoolSafeActivity a debouncing listener that calls the activity's
 * onClick(View), and detaches it on unbind.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class BoolSafeActivity_ViewBinding implements Unbinder {
    private BoolSafeActivity target;

    private View view2131296712;

    public BoolSafeActivity_ViewBinding(BoolSafeActivity target) {
        // Binds against the window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BoolSafeActivity_ViewBinding(final BoolSafeActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException when R.id.back is missing under source.
        view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // target doubles as the bound flag: null means already unbound, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listener stops the view from keeping the activity reachable.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
    }
}
