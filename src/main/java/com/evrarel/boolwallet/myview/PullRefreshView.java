package com.evrarel.boolwallet.myview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * The older screens' pull-to-refresh list (layout public_pullrefreshview, holding the ListView):
 * pulling down calls the refresh listener; finishRefresh ends the spinner.
 */
public class PullRefreshView extends SwipeRefreshLayout {

    public interface RefreshListener {
        void onRefresh(PullRefreshView pullRefreshView);
    }

    public PullRefreshView(Context context) {
        super(context);
    }

    public PullRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setRefreshListener(RefreshListener listener) {
        setOnRefreshListener(listener == null ? null : () -> listener.onRefresh(this));
    }

    public void finishRefresh() {
        setRefreshing(false);
    }
}
