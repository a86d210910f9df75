/*
 * Connects two views of ChatSettingActivity, both found by numeric id, to the activity's
 * onClick(View) through debouncing listeners. unbind detaches them and releases the references.
 * The activity tells the two clicks apart from the View argument.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class ChatSettingActivity_ViewBinding implements Unbinder {
    private ChatSettingActivity target;

    private View view2131296712;
    private View view2131296457;

    public ChatSettingActivity_ViewBinding(ChatSettingActivity target) {
        // Binding against the decor view requires the layout to be present before construction.
        this(target, target.getWindow().getDecorView());
    }

    public ChatSettingActivity_ViewBinding(final ChatSettingActivity target, View source) {
        this.target = target;

        View view;
        // A view missing under source makes this throw IllegalStateException before any listener
        // is set.
        view = Utils.findRequiredView(source, 2131296712, "method 'onClick'");
        view2131296712 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // If this second lookup fails, the first view keeps the listener installed just above.
        view = Utils.findRequiredView(source, 2131296457, "method 'onClick'");
        view2131296457 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Once target is null the binding is spent, and a repeat unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Clearing the listeners releases the activity each anonymous listener captured.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131296457.setOnClickListener(null);
        view2131296457 = null;
    }
}
