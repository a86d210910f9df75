package com.evrarel.boolwallet.ui.adapter

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

/**
 * Fragment适配器: one page per fragment of the list, in list order. A fragment created without
 * arguments gets its page index as "pos", which pages of one class (AssetsFragment,
 * AssetsRecordFragment) use to tell themselves apart.
 */
class FragmentAdapter(fm: FragmentManager, private val fragments: List<Fragment>) : FragmentPagerAdapter(fm) {

    init {
        fragments.forEachIndexed { position, fragment ->
            if (fragment.arguments == null && !fragment.isAdded) {
                fragment.arguments = Bundle().apply { putInt("pos", position) }
            }
        }
    }

    override fun getItem(position: Int): Fragment = fragments[position]

    override fun getCount(): Int = fragments.size
}
