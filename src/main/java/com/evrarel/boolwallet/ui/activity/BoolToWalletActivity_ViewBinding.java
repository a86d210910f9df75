/*
 * Connects six views of BoolToWalletActivity to its single onClick(View) handler. Five are found
 * by R.id names (tv_back, tvAll, ivEx, btnNext, tvCoinName) and one by numeric id. Each view gets
 * its own debouncing listener that passes the clicked View through, so the activity must branch on
 * that View to decide what to do. unbind detaches all six in binding order and can be called once.
 */
package com.evrarel.boolwallet.ui.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.evrarel.boolwallet.R;

public final class BoolToWalletActivity_ViewBinding implements Unbinder {
    private BoolToWalletActivity target;

    private View view2131296712;
    private View view2131297219;
    private View view2131296691;
    private View view2131296408;
    private View view2131297365;
    private View view2131296984;

    public BoolToWalletActivity_ViewBinding(BoolToWalletActivity target) {
        // Lookups start from the decor view, so the activity's content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public BoolToWalletActivity_ViewBinding(final BoolToWalletActivity target, View source) {
        this.target = target;

        View view;
        // Views are looked up in this order. If one is missing, findRequiredView throws and the
        // views before it keep their listeners, because no binding object is returned to unbind
        // them.
        view = Utils.findRequiredView(source, R.id.tv_back, "method 'onClick'");
        view2131296712 = view;
        // The debounce applies to clicks across ButterKnife listeners, so a quick tap on a second
        // view just after the first can also be dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvAll, "method 'onClick'");
        view2131297219 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ivEx, "method 'onClick'");
        view2131296691 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btnNext, "method 'onClick'");
        view2131296408 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // This is the only view looked up by numeric id rather than an R.id name; it binds the
        // same way as the others.
        view = Utils.findRequiredView(source, 2131297365, "method 'onClick'");
        view2131297365 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tvCoinName, "method 'onClick'");
        view2131296984 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws because target was already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener captured the constructor's target, so all six must be removed before the
        // activity can be released.
        view2131296712.setOnClickListener(null);
        view2131296712 = null;
        view2131297219.setOnClickListener(null);
        view2131297219 = null;
        view2131296691.setOnClickListener(null);
        view2131296691 = null;
        view2131296408.setOnClickListener(null);
        view2131296408 = null;
        view2131297365.setOnClickListener(null);
        view2131297365 = null;
        view2131296984.setOnClickListener(null);
        view2131296984 = null;
    }
}
