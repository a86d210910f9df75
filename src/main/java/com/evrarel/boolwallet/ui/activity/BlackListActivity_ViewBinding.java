/*
 * Gives the R.id.back view of BlackListActivity a debouncing click listener that calls the
 * activity's onClick(View), and removes it on unbind.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class BlackListActivity_ViewBinding implements Unbinder {
    private BlackListActivity target;

    private View view2131296712;

    public BlackListActivity_ViewBinding(BlackListActivity target) {
        // The decor view serves as root, so the back view must already be in the window.
        this(target, target.getWindow().getDecorView());
    }

    public BlackListActivity_ViewBinding(final BlackListActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException if R.id.back is not under source.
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
        // unbind may run only once; a second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Dropping the listener releases the activity captured by the anonymous class.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
    }
}
