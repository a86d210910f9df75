/*
 * Pages a fixed list of fragments with FragmentPagerAdapter, returning the fragment at each index
 * and the list's size as the count. Next to the pager's own bookkeeping, it keeps a weak reference
 * to each fragment as it is instantiated, keyed by position, and removes the entry when that
 * position is destroyed.
 */
package com.evrarel.boolwallet.ui.adapter

import android.view.ViewGroup

import androidx.collection.SparseArrayCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import java.lang.ref.WeakReference

/**
 * Fragment适配器
 */
class FragmentAdapter2(
    private val fm: FragmentManager,
    val fragments: List<Fragment>
) : FragmentPagerAdapter(fm) {
    private val holder = SparseArrayCompat<WeakReference<Fragment>>(fragments.size)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position)
        // Only Fragment results are recorded, and because the references are weak, the map does
        // not keep a destroyed fragment alive.
        if (fragment is Fragment) holder.put(position, WeakReference(fragment))
        return fragment
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        holder.remove(position)
        super.destroyItem(container, position, `object`)
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
