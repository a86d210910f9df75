/*
 * A TextView that can be disabled and tagged. init reads group and user tags and an initial
 * disabled flag from XML attributes. setDisabled dims the view and makes onTouchEvent swallow
 * touches. Static helpers walk a view tree to find labels by user tag, by group tag, or all of
 * them, matching only views whose exact class is MyTextView, so subclasses are skipped.
 */
package com.evrarel.boolwallet.myui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evrarel.boolwallet.R;
import com.evrarel.boolwallet.inc.MyFunction;

import java.util.ArrayList;
import java.util.List;

public class MyTextView extends TextView {

    static final String TAG = "MyTextView";

    public Context mContext;

    /**
     * These tags are what find and findAll match on; they stay null when no attributes are given
     * or reading them fails.
     */
    public String groupTag = null;
    public String userTag = null;
    public Boolean disabled = false;
    /**
     * Captured in init before any disabling, so the pre-11 path can restore the original text
     * colors after swapping in the disabled color.
     */
    public ColorStateList colors = null;

    public MyTextView(Context context) {
        super(context);

        init(context, null);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {

        mContext = context;

        colors = getTextColors();

        if (attrs != null) {

            // Any failure while reading attributes is swallowed, leaving the tag and disabled
            // defaults in place.
            try {

                // Index 0 of MyTag is read as the group tag and index 1 as the user tag; index 0
                // of MyState is the disabled flag, default false.
                TypedArray typedTag = mContext.obtainStyledAttributes(attrs, R.styleable.MyTag);
                TypedArray typedState = mContext.obtainStyledAttributes(attrs, R.styleable.MyState);

                groupTag = typedTag.getString(0);
                userTag = typedTag.getString(1);
                typedTag.recycle();

                boolean stateDisabled = typedState.getBoolean(0, false);
                typedState.recycle();

                if (stateDisabled) {
                    this.setDisabled(true);
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        // Returning true consumes the event, so a disabled view neither reacts nor passes the
        // touch to its parents' handlers.
        if (disabled) {

            return true;
        } else {

            return super.onTouchEvent(event);
        }
    }

    public void setDisabled(Boolean disabled) {

        this.disabled = disabled;

        // From API 11, setAlpha fades the whole view; below that, only the background alpha and
        // the text color are changed.
        if (MyFunction.sdkVersion >= 11) {

            if (disabled) {

                setAlpha(0.3f);
            } else {

                setAlpha(1f);
            }
        } else {

            if (null != getBackground()) {

                if (disabled) {
                    // When disabled, the background alpha becomes Math.round(255 * 0.3f) = 77 out
                    // of 255; enabling restores 255.
                    getBackground().setAlpha(Math.round(255 * 0.3f));
                } else {
                    getBackground().setAlpha(255);
                }
            }

            if (colors != null) {

                if (disabled) {
                    setTextColor(getResources().getColor(R.color.titleColorDisabled));
                } else {
                    setTextColor(colors);
                }
            }
        }
    }

    /**
     * Depth-first search that returns the first MyTextView whose userTag equals the given one,
     * testing the start view itself and then its children in index order. Null arguments or no
     * match give null.
     */
    public static MyTextView find(String userTag, View groupView) {

        if (groupView != null && userTag != null) {

            if (groupView.getClass().equals(MyTextView.class)) {

                MyTextView myLabel = (MyTextView) groupView;

                if (myLabel.userTag != null && myLabel.userTag.equals(userTag)) {

                    return myLabel;
                }
            }

            ViewGroup parent = null;

            try {
                // A view that is not a ViewGroup throws ClassCastException here; it is caught,
                // parent stays null, and the search ends at this leaf.
                parent = (ViewGroup) groupView;
            } catch (Exception e) {
            }

            if (parent != null && parent.getChildCount() > 0) {

                for (int i = 0; i < parent.getChildCount(); i++) {

                    MyTextView myLabel = find(userTag, parent.getChildAt(i));

                    if (myLabel != null) {

                        return myLabel;
                    }
                }
            }
        }

        return null;
    }

    /**
     * Collects, depth-first in child order, every descendant MyTextView with the given groupTag.
     * Unlike find, groupView itself is never tested, and null arguments give an empty list.
     */
    public static List<MyTextView> findAll(String groupTag, View groupView) {

        List<MyTextView> myLabels = new ArrayList<>();

        if (groupView != null && groupTag != null) {

            ViewGroup parent = null;

            try {
                parent = (ViewGroup) groupView;
            } catch (Exception e) {
            }

            if (parent != null && parent.getChildCount() > 0) {

                for (int i = 0; i < parent.getChildCount(); i++) {

                    View childView = parent.getChildAt(i);

                    if (childView.getClass().equals(MyTextView.class)) {

                        MyTextView myLabel = (MyTextView) childView;

                        if (myLabel.groupTag != null && myLabel.groupTag.equals(groupTag)) {

                            myLabels.add(myLabel);
                        }
                    }

                    ViewGroup childGroup = null;

                    try {
                        childGroup = (ViewGroup) childView;
                    } catch (Exception e) {
                    }

                    if (childGroup != null && childGroup.getChildCount() > 0) {

                        // Recursion goes only into child groups that have children, and their
                        // matches are appended after the child itself.
                        myLabels.addAll(findAll(groupTag, childView));
                    }
                }
            }
        }

        return myLabels;
    }

    /**
     * Same walk as the tagged overload, but it collects every descendant MyTextView regardless of
     * tags.
     */
    public static List<MyTextView> findAll(View groupView) {

        List<MyTextView> myLabels = new ArrayList<>();

        if (groupView != null) {

            ViewGroup parent = null;

            try {
                parent = (ViewGroup) groupView;
            } catch (Exception e) {
            }

            if (parent != null && parent.getChildCount() > 0) {

                for (int i = 0; i < parent.getChildCount(); i++) {

                    View childView = parent.getChildAt(i);

                    if (childView.getClass().equals(MyTextView.class)) {

                        MyTextView myLabel = (MyTextView) childView;

                        myLabels.add(myLabel);
                    }

                    ViewGroup childGroup = null;

                    try {
                        // Leaf children fail this cast; the exception is logged, childGroup stays
                        // null, and no recursion follows.
                        childGroup = (ViewGroup) childView;
                    } catch (Exception e) {
                        Log.e(TAG, "findAll: ", e);
                    }

                    if (childGroup != null && childGroup.getChildCount() > 0) {

                        myLabels.addAll(findAll(childView));
                    }
                }
            }
        }

        return myLabels;
    }
}
