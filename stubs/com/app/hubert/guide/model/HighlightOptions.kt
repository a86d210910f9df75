// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide.model

/** Options of one highlight: the tip layout placed next to it. */
class HighlightOptions private constructor(val relativeGuide: RelativeGuide?) {
    class Builder {
        private var relativeGuide: RelativeGuide? = null

        fun setRelativeGuide(guide: RelativeGuide): Builder = apply { relativeGuide = guide }

        fun build() = HighlightOptions(relativeGuide)
    }
}
