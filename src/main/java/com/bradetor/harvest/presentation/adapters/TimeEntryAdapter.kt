/*
 * Shows time entries as TimeEntryRowView rows in a RecyclerView and reports row clicks to an
 * optional TimeClickListener. Each row view is built in code with the current minutes setting.
 * onBindViewHolder fills it from the entry's hours, names, notes, status flags and timestamps.
 * Item ids come from the entries' own ids. The diff callback treats every matched entry as
 * changed, so each submitted list rebinds every entry whose id is still present.
 */
package com.bradetor.harvest.presentation.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.data.model.TimeEntry
import com.bradetor.harvest.presentation.view.TimeEntryRowView

class TimeEntryAdapter(
    private val context: Context,
    private var displayWithMinutes: Boolean
) : ListAdapter<TimeEntry, TimeEntryAdapter.ViewHolder>(TimeEntryDiff()) {
    
    private var timeClickListener: TimeClickListener? = null

    init {
        // Stable ids let RecyclerView track rows through getItemId, which returns the entry's id.
        setHasStableIds(true)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rowView = TimeEntryRowView(context, displayWithMinutes)
        return ViewHolder(rowView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val rowView = holder.rowView
        val timeEntry = getItem(position)

        // The flag is pushed on every bind because holders created before setDisplayWithMinutes
        // changed it still carry the old value.
        rowView.setDisplayWithMinutes(displayWithMinutes)
        rowView.setData(
            timeEntry.hours,
            timeEntry.project?.name,
            timeEntry.client?.name,
            timeEntry.task?.name,
            timeEntry.notes,
            timeEntry.isClosed,
            timeEntry.isLocked,
            timeEntry.timerStartedAt,
            timeEntry.syncedAt
        )
        rowView.updateView()
    }

    /**
     * Made public so callers can read the entry behind a clicked position.
     */
    public override fun getItem(position: Int): TimeEntry {
        return super.getItem(position)
    }

    fun setTimeClickListener(clickListener: TimeClickListener?) {
        this.timeClickListener = clickListener
    }

    override fun getItemId(position: Int): Long {
        return getItem(position).id
    }

    fun setDisplayWithMinutes(displayWithMinutes: Boolean) {
        if (this.displayWithMinutes != displayWithMinutes) {
            this.displayWithMinutes = displayWithMinutes
            // Every row is rebound so each picks up the new flag; an unchanged value skips the
            // redraw.
            notifyDataSetChanged()
        }
    }

    interface TimeClickListener {
        fun onTimeClicked(position: Int, id: Long)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {
        var rowView: TimeEntryRowView = itemView as TimeEntryRowView

        init {
            // Clicks are taken from the child view with id row inside the row view, not from the
            // whole item view.
            itemView.findViewById<View>(R.id.row).setOnClickListener(this)
        }

        override fun onClick(view: View) {
            // Reports both the current adapter position and the stable id of the entry.
            timeClickListener?.onTimeClicked(adapterPosition, itemId)
        }
    }

    private class TimeEntryDiff : DiffUtil.ItemCallback<TimeEntry>() {
        override fun areItemsTheSame(entry1: TimeEntry, entry2: TimeEntry): Boolean {
            return entry1.id == entry2.id
        }

        override fun areContentsTheSame(entry1: TimeEntry, entry2: TimeEntry): Boolean {
            // Always false, so DiffUtil reports every kept entry as changed and rebinds it.
            return false
        }
    }
}
