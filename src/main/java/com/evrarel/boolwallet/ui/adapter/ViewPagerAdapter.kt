/*
 * PagerAdapter whose page objects are the views themselves: instantiateItem attaches a listed view
 * and returns it, isViewFromObject compares by identity, and destroyItem detaches the view again.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

/**
 * Pages made of ready views, shown in list order.
 */
class ViewPagerAdapter(private val views: MutableList<View>) : PagerAdapter() {

    override fun getCount(): Int = views.size

    override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views[position]
        (view.parent as? ViewGroup)?.removeView(view)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        container.removeView(`object` as View)
    }
}
