// Stand-in for IndicatorSeekBar: not served by any registry; written from the app's calls.
package com.warkiz.widget

/** A user move of the seek bar: the value rounded to an int, and as a float. */
class SeekParams(
    @JvmField val seekBar: IndicatorSeekBar,
    @JvmField val progress: Int,
    @JvmField val progressFloat: Float,
    @JvmField val fromUser: Boolean
)
