/*
 * Applies enter and exit animation pairs to the activity change just started or finished. Each
 * open call has a close counterpart that uses the swapped animation pair.
 */
package com.bradetor.harvest.presentation

import android.app.Activity
import com.bradetor.harvest.R

object Transitions {

    fun defaultOpenTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun defaultCloseTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    fun specialOpenTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_bottom, R.anim.slide_out_top)
    }

    fun specialCloseTransition(activity: Activity) {
        activity.overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom)
    }
}
