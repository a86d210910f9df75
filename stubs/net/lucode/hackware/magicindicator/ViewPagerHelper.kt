// Stand-in for MagicIndicator: not served by any registry; written from the app's calls.
package net.lucode.hackware.magicindicator

import androidx.viewpager.widget.ViewPager

/** Forwards a ViewPager's scroll and selection events to a MagicIndicator. */
object ViewPagerHelper {
    @JvmStatic
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager) {
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }

            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }
        })
        if (viewPager.currentItem != 0) magicIndicator.onPageSelected(viewPager.currentItem)
    }
}
