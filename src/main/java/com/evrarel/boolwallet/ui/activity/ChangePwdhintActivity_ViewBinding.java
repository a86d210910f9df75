/*
 * Connects two views of ChangePwdhintActivity, one found by numeric id and one by R.id.btnNext, to
 * the activity's onClick(View) through debouncing listeners. unbind removes both. Bind after the
 * layout exists, and unbind once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class ChangePwdhintActivity_ViewBinding implements Unbinder {
    private ChangePwdhintActivity target;

    private View view2131296712;
    private View view2131296408;

    public ChangePwdhintActivity_ViewBinding(ChangePwdhintActivity target) {
        // The decor view is the lookup root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ChangePwdhintActivity_ViewBinding(final ChangePwdhintActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, naming the onClick binding, if the id is
        // absent.
        view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
        view2131296408 = view;
        // Debouncing stops a fast double tap on btnNext from calling onClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind is rejected, because target was cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
    }
}
