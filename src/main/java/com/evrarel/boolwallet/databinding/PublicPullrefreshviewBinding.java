/*
 * Binds the public_pullrefreshview layout, whose root is a PullRefreshView containing a ListView.
 * bind finds the ListView by id, casts the root and builds the instance. A missing ListView ends
 * in a NullPointerException carrying its resource name.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myview.PullRefreshView;

/**
 * 封装好的 集成 下拉刷新 功能 listview
 */
public final class PublicPullrefreshviewBinding implements ViewBinding {
    @NonNull
    private final PullRefreshView rootView;

    @NonNull
    public final ListView ListView;

    /**
     * The root itself, so the PullRefreshView field and getRoot() return the same object.
     */
    @NonNull
    public final PullRefreshView PullRefreshView;

    private PublicPullrefreshviewBinding(@NonNull PullRefreshView rootView,
            @NonNull ListView ListView, @NonNull PullRefreshView PullRefreshView) {
        this.rootView = rootView;
        this.ListView = ListView;
        this.PullRefreshView = PullRefreshView;
    }

    @Override
    @NonNull
    public PullRefreshView getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicPullrefreshviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicPullrefreshviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets parent supply layout params while the
        // inflater still returns the PullRefreshView root that bind expects.
        View root = inflater.inflate(R.layout.public_pullrefreshview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPullrefreshviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // This is the only lookup, so on failure id always holds the ListView id.
            id = R.id.ListView;
            ListView ListView = (ListView) rootView.findViewById(id);
            if (ListView == null) {
                break missingId;
            }

            // The root needs no lookup. It is cast to PullRefreshView, which throws
            // ClassCastException for any other class.
            PullRefreshView PullRefreshView = (PullRefreshView) rootView;

            return new PublicPullrefreshviewBinding((PullRefreshView) rootView, ListView,
                    PullRefreshView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
