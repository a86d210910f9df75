// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide.model

import android.view.View

/** One page of a guide: the views it highlights (with corner radius and tip) over a dim layer. */
class GuidePage {
    class Highlight(val view: View, val round: Int, val options: HighlightOptions)

    val highlights = ArrayList<Highlight>()
    var everywhereCancelable = true
        private set
    val backgroundColor = 0xB3000000.toInt()

    fun addHighLightWithOptions(view: View, round: Int, options: HighlightOptions): GuidePage =
        apply { highlights.add(Highlight(view, round, options)) }

    /** When true, a tap anywhere on the page goes on to the next page. */
    fun setEverywhereCancelable(cancelable: Boolean): GuidePage = apply { everywhereCancelable = cancelable }

    companion object {
        @JvmStatic
        fun newInstance() = GuidePage()
    }
}
