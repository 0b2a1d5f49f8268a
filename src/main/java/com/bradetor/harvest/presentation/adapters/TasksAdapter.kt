/*
 * Shows a list of task assignments in a RecyclerView, split into sections by whether each task is
 * billable. filterTasks copies the caller's list, drops entries whose task name does not contain
 * the filter text, and passes the rest to submitList, which sorts them before ListAdapter diffs
 * them against the current list. getItemViewType makes a row a section header when it is first or
 * when its billable flag differs from the row above, and onCreateViewHolder and onBindViewHolder
 * pick the matching holder from that type. Clicks from either holder go to the optional
 * TaskClickListener with the assignment at that position.
 */
package com.bradetor.harvest.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.data.model.TaskAssignment
import com.bradetor.harvest.databinding.TaskGroupListItemBinding
import com.bradetor.harvest.databinding.TaskListItemBinding
import java.util.Collections

class TasksAdapter(context: Context) :
    ListAdapter<TaskAssignment, RecyclerView.ViewHolder>(TaskDiff()) {
    
    private val inflater: LayoutInflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
    /**
     * Both labels are read once here and reused by every header bind.
     */
    private val labelBillable: String = context.getString(R.string.billable)
    private val labelNotBillable: String = context.getString(R.string.not_billable)
    
    private var taskClickListener: TaskClickListener? = null

    companion object {
        private const val TYPE_GROUP = 1
        private const val TYPE_ITEM = 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == TYPE_GROUP) {
            GroupViewHolder(TaskGroupListItemBinding.inflate(inflater, parent, false))
        } else {
            ItemViewHolder(TaskListItemBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val type = getItemViewType(position)
        val task = getItem(position)
        
        if (type == TYPE_GROUP) {
            (holder as GroupViewHolder).bindTo(task)
        } else {
            (holder as ItemViewHolder).bindTo(task)
        }
    }

    override fun getItemViewType(position: Int): Int {
        // Row 0 has no predecessor, so it always becomes a header. For example, billable flags
        // true, true, false give GROUP, ITEM, GROUP. A header shows the billable label together
        // with the task's name, so the header row is also that task's own row.
        val taskPrev = if (position == 0) null else getItem(position - 1)
        val task = getItem(position)
        
        if (taskPrev == null) {
            return TYPE_GROUP
        }
        return if (taskPrev.isBillable == task.isBillable) {
            TYPE_ITEM
        } else {
            TYPE_GROUP
        }
    }

    fun setTaskClickListener(clickListener: TaskClickListener?) {
        taskClickListener = clickListener
    }

    fun filterTasks(taskAssignmentsOrig: List<TaskAssignment>, filter: String?) {
        // Works on a copy so the removals and the in-place sort in submitList leave the caller's
        // list unchanged.
        val taskAssignments = taskAssignmentsOrig.toMutableList()

        // A null or empty filter keeps every assignment, including those whose task has no name.
        if (!filter.isNullOrEmpty()) {
            // Remove task assignments without a name or whose name does not match the filter string
            for (i in taskAssignments.size - 1 downTo 0) {
                if (taskAssignments[i]?.task?.name == null ||
                    !taskAssignments[i]?.task?.name!!.contains(filter, ignoreCase = true)) {
                    taskAssignments.removeAt(i)
                }
            }
        }

        submitList(taskAssignments)
    }

    override fun submitList(list: MutableList<TaskAssignment>?) {
        if (list != null) {
            // Sorts in place using TaskAssignment's own ordering. The headers from getItemViewType
            // rely on this ordering keeping equal billable flags next to each other; otherwise one
            // flag gets several headers.
            Collections.sort(list)
        }
        super.submitList(list)
    }

    interface TaskClickListener {
        fun onTaskClicked(task: TaskAssignment)    
    }

    private class TaskDiff : DiffUtil.ItemCallback<TaskAssignment>() {
        override fun areItemsTheSame(oldItem: TaskAssignment, newItem: TaskAssignment): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: TaskAssignment, newItem: TaskAssignment): Boolean {
            // Only the task name is compared, so a kept row is rebound only when its name changes.
            return oldItem.task?.name == newItem.task?.name
        }
    }

    private inner class GroupViewHolder(val viewBinding: TaskGroupListItemBinding) : 
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        
        init {
            // In a header only the task text is clickable, while ItemViewHolder listens on the
            // whole row.
            viewBinding.task.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            taskClickListener?.let { listener ->
                val task = getItem(adapterPosition)
                listener.onTaskClicked(task)
            }
        }

        fun bindTo(taskAssignment: TaskAssignment) {
            val name = taskAssignment.task?.name
            val type = if (taskAssignment.isBillable) labelBillable else labelNotBillable

            viewBinding.type.text = type
            viewBinding.task.text = name
        }
    }

    private inner class ItemViewHolder(val viewBinding: TaskListItemBinding) : 
        RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {
        
        init {
            itemView.setOnClickListener(this)
        }

        override fun onClick(view: View) {
            taskClickListener?.let { listener ->
                val task = getItem(adapterPosition)
                listener.onTaskClicked(task)
            }
        }

        fun bindTo(taskAssignment: TaskAssignment) {
            val name = taskAssignment.task?.name
            viewBinding.task.text = name
        }
    }
}
