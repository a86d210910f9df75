// Stand-in for NewbieGuide: not served by any registry; written from the app's calls.
package com.app.hubert.guide

import android.app.Activity
import androidx.fragment.app.Fragment
import com.app.hubert.guide.core.Builder

/** Entry point: a guide (pages of highlights with tips) shown over an activity's content. */
object NewbieGuide {
    @JvmStatic
    fun with(activity: Activity): Builder = Builder(activity)

    @JvmStatic
    fun with(fragment: Fragment): Builder = Builder(fragment.requireActivity())
}
