/*
 * Sends clicks on two views of BindGoogleActivity, one found by numeric id and one by
 * R.id.btnNext, to the activity's onClick(View). unbind removes both listeners. Bind only after
 * the layout is in place, and unbind only once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class BindGoogleActivity_ViewBinding implements Unbinder {
    private BindGoogleActivity target;

    private View view2131296712;
    private View view2131296408;

    public BindGoogleActivity_ViewBinding(BindGoogleActivity target) {
        // Searching from the decor view covers the whole window tree, not just the content layout.
        this(target, target.getWindow().getDecorView());
    }

    public BindGoogleActivity_ViewBinding(final BindGoogleActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If btnNext is missing under source, this throws, and the listener set on the first view
        // just above stays attached.
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A repeat unbind throws here because target was already cleared the first time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Detaching the listeners releases the activity reference each anonymous listener captured
        // at construction.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
    }
}
