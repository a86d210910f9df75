// Stand-in for MagicIndicator: not served by any registry; written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/** The mark under the selected title; it gets the titles' positions and the pager's scroll. */
interface IPagerIndicator {
    fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int)
    fun onPageSelected(position: Int)
    fun onPageScrollStateChanged(state: Int)
    fun onPositionDataProvide(dataList: List<PositionData>)
}
