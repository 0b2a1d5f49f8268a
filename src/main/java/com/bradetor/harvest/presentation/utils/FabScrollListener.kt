/*
 * Hides a floating action button while a RecyclerView scrolls down (positive dy) and shows it
 * again when it scrolls up.
 */
package com.bradetor.harvest.presentation.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton

class FabScrollListener(
    private val floatingActionButton: FloatingActionButton
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        // The visibility checks keep hide and show from being called again on each scroll step,
        // and a dy of 0 changes nothing.
        if (dy > 0 && floatingActionButton.visibility == View.VISIBLE) {
            floatingActionButton.hide()
        } else if (dy < 0 && floatingActionButton.visibility != View.VISIBLE) {
            floatingActionButton.show()
        }
    }
}
