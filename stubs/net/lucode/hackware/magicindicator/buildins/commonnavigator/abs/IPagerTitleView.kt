// Stand-in for MagicIndicator: not served by any registry; written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs

/** A tab title; the navigator tells it when it is selected and how far a page swipe has gone. */
interface IPagerTitleView {
    fun onSelected(index: Int, totalCount: Int)
    fun onDeselected(index: Int, totalCount: Int)
    fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean)
    fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean)
}
