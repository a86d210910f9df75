/*
 * A ViewPager that ignores touch for itself, so pages change only when code changes them.
 */
package com.evrarel.boolwallet.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import androidx.viewpager.widget.ViewPager

class NoScrollViewPager : ViewPager {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)

    /**
     * Returning false from both handlers means swipes never move pages, while child views still
     * get touches.
     */
    override fun onInterceptTouchEvent(arg0: MotionEvent): Boolean = false

    override fun onTouchEvent(arg0: MotionEvent?): Boolean = false
}
