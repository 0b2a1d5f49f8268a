/*
 * Keeps a loading view, an empty view and an optional main view in step with a RecyclerView
 * adapter, so that at most one of them is visible. At construction it registers an observer on the
 * adapter, and every adapter change notification and every setLoading call rerun the same
 * visibility check. Loading takes precedence over the item count, so while it is true only the
 * loading view shows, even if the adapter holds items.
 */
package com.bradetor.harvest.presentation.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EmptyRecyclerViewMonitor(
    private val emptyView: View,
    private val loadingView: View,
    private val mainView: View? = null,
    private val adapter: RecyclerView.Adapter<*>
) {

    private var loading = false

    private val dataObserver = object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() {
            super.onChanged()
            checkForChange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) {
            super.onItemRangeChanged(positionStart, itemCount)
            checkForChange()
        }

        override fun onItemRangeChanged(positionStart: Int, itemCount: Int, payload: Any?) {
            super.onItemRangeChanged(positionStart, itemCount, payload)
            checkForChange()
        }

        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            super.onItemRangeInserted(positionStart, itemCount)
            checkForChange()
        }

        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) {
            super.onItemRangeRemoved(positionStart, itemCount)
            checkForChange()
        }

        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) {
            super.onItemRangeMoved(fromPosition, toPosition, itemCount)
            checkForChange()
        }
    }

    /**
     * Registering does not run a check, so the views keep their layout visibility until the first
     * adapter notification or setLoading call.
     */
    init {
        adapter.registerAdapterDataObserver(dataObserver)
    }

    fun setLoading(loading: Boolean) {
        this.loading = loading
        checkForChange()
    }

    /**
     * The order of checks sets the precedence: loading true with 5 items shows only the loading
     * view, loading false with 0 items shows the empty view, and loading false with 3 items shows
     * the main view.
     */
    private fun checkForChange() {
        val count = adapter.itemCount
        if (loading) {
            loadingView.visibility = View.VISIBLE
            emptyView.visibility = View.GONE
            showMainView(false)
        } else if (count == 0) {
            loadingView.visibility = View.GONE
            emptyView.visibility = View.VISIBLE
            showMainView(false)
        } else {
            loadingView.visibility = View.GONE
            emptyView.visibility = View.GONE
            showMainView(true)
        }
    }

    private fun showMainView(show: Boolean) {
        // With no main view given, the non-empty case hides the other two views and shows nothing
        // itself.
        mainView?.visibility = if (show) View.VISIBLE else View.GONE
    }
}
