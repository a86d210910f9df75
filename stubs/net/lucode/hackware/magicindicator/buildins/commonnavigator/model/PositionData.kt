// Stand-in for MagicIndicator: not served by any registry; written from the app's calls.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model

/** Bounds of one title view and of its text inside the navigator. */
class PositionData(
    val left: Int, val top: Int, val right: Int, val bottom: Int,
    val contentLeft: Int, val contentRight: Int
) {
    fun width() = right - left
    fun horizontalCenter() = left + width() / 2
}
