/*
 * Binds the public_navigationbar layout: its RelativeLayout root plus two ImageButtons, a Button
 * and a TextView found by id. inflate inflates the layout, optionally attaches it, and passes the
 * root to bind. bind looks up the four children in order and throws a NullPointerException naming
 * the first missing id.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;

/**
 *  标题栏
 */
public final class PublicNavigationbarBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Not a child: it is the root cast to RelativeLayout, so this field and getRoot() hold the
     * same view.
     */
    @NonNull
    public final RelativeLayout NavigationBar;

    @NonNull
    public final ImageButton PageLeftBtn;

    @NonNull
    public final Button PageRightBtn;

    @NonNull
    public final ImageButton PageRightImgBtn;

    @NonNull
    public final TextView PageTitle;

    /**
     * Only bind calls this, after all four lookups succeed.
     */
    private PublicNavigationbarBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout NavigationBar, @NonNull ImageButton PageLeftBtn,
            @NonNull Button PageRightBtn, @NonNull ImageButton PageRightImgBtn,
            @NonNull TextView PageTitle) {
        this.rootView = rootView;
        this.NavigationBar = NavigationBar;
        this.PageLeftBtn = PageLeftBtn;
        this.PageRightBtn = PageRightBtn;
        this.PageRightImgBtn = PageRightImgBtn;
        this.PageTitle = PageTitle;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicNavigationbarBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false, so the returned view is the bar's own root. When
     * attachToParent is true, it then adds that root to parent, which must be non-null.
     */
    @NonNull
    public static PublicNavigationbarBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_navigationbar, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicNavigationbarBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // The root is cast first, before any lookup. A root that is not a RelativeLayout
            // throws ClassCastException before the missing-id check runs, and this step never sets
            // id.
            RelativeLayout NavigationBar = (RelativeLayout) rootView;

            id = R.id.PageLeftBtn;
            ImageButton PageLeftBtn = (ImageButton) rootView.findViewById(id);
            if (PageLeftBtn == null) {
                break missingId;
            }

            id = R.id.PageRightBtn;
            Button PageRightBtn = (Button) rootView.findViewById(id);
            if (PageRightBtn == null) {
                break missingId;
            }

            id = R.id.PageRightImgBtn;
            ImageButton PageRightImgBtn = (ImageButton) rootView.findViewById(id);
            if (PageRightImgBtn == null) {
                break missingId;
            }

            id = R.id.PageTitle;
            TextView PageTitle = (TextView) rootView.findViewById(id);
            if (PageTitle == null) {
                break missingId;
            }

            return new PublicNavigationbarBinding((RelativeLayout) rootView, NavigationBar,
                    PageLeftBtn, PageRightBtn, PageRightImgBtn, PageTitle);
        }
        // id still holds the failed lookup's id. For example, if only PageTitle is absent, the
        // message ends with id/PageTitle.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
