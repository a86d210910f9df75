/*
 * Binds the public_pagescrollview layout, whose root is a PageScrollView holding a PageControl and
 * a MyViewPager. bind looks up the PageControl, casts the root, then looks up the MyViewPager, and
 * stops with a NullPointerException at the first id it cannot find. The inflate methods only
 * inflate the layout and hand its root to bind.
 */
package com.evrarel.boolwallet.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.myui.MyViewPager;
import com.evrarel.boolwallet.myview.PageControl;
import com.evrarel.boolwallet.myview.PageScrollView;

/**
 *  封装好的ViewPager 跟 PageControl
 */
public final class PublicPagescrollviewBinding implements ViewBinding {
    @NonNull
    private final PageScrollView rootView;

    @NonNull
    public final PageControl PageControl;

    /**
     * Refers to the root itself, the same object that getRoot() returns.
     */
    @NonNull
    public final PageScrollView PageScrollView;

    /**
     * The field type is MyViewPager, so the view under id ViewPager must be that class or a
     * subclass.
     */
    @NonNull
    public final MyViewPager ViewPager;

    private PublicPagescrollviewBinding(@NonNull PageScrollView rootView,
            @NonNull PageControl PageControl, @NonNull PageScrollView PageScrollView,
            @NonNull MyViewPager ViewPager) {
        this.rootView = rootView;
        this.PageControl = PageControl;
        this.PageScrollView = PageScrollView;
        this.ViewPager = ViewPager;
    }

    @Override
    @NonNull
    public PageScrollView getRoot() {
        return rootView;
    }

    @NonNull
    public static PublicPagescrollviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PublicPagescrollviewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.public_pagescrollview, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PublicPagescrollviewBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // PageControl is checked before the root cast and before the ViewPager lookup, so when
            // both children are missing the error names PageControl.
            id = R.id.PageControl;
            PageControl PageControl = (PageControl) rootView.findViewById(id);
            if (PageControl == null) {
                break missingId;
            }

            // The root cast sits between the two lookups and sets no id. A root of the wrong class
            // therefore throws ClassCastException rather than the missing-view error.
            PageScrollView PageScrollView = (PageScrollView) rootView;

            id = R.id.ViewPager;
            MyViewPager ViewPager = (MyViewPager) rootView.findViewById(id);
            if (ViewPager == null) {
                break missingId;
            }

            return new PublicPagescrollviewBinding((PageScrollView) rootView, PageControl,
                    PageScrollView, ViewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
