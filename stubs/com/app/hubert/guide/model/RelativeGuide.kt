// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide.model

import android.view.View
import androidx.annotation.LayoutRes
import com.app.hubert.guide.core.Controller

/**
 * A tip layout placed on the [gravity] side of a highlighted view, [padding] px away from it.
 * [onLayoutInflated] lets the caller fill in the inflated tip.
 */
open class RelativeGuide(@LayoutRes val layout: Int, val gravity: Int, val padding: Int) {
    open fun onLayoutInflated(view: View?, controller: Controller?) {}
}
