/*
 * Shows project assignments grouped by client. Each list is sorted in place by client name, then
 * by project name. The first row of each run of a client gets a header layout that shows the
 * client name above the project. setProjects keeps a full copy, and filterProjects narrows that
 * copy on each call and resubmits it. A click on either kind of row reports the project of the
 * item at that position.
 */
package com.bradetor.harvest.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bradetor.harvest.data.model.Project
import com.bradetor.harvest.data.model.ProjectAssignmentWithTasks
import com.bradetor.harvest.databinding.ProjectClientListItemBinding
import com.bradetor.harvest.databinding.ProjectListItemBinding

internal class ProjectsAdapter(context: Context) :
  ListAdapter<ProjectAssignmentWithTasks, RecyclerView.ViewHolder>(ProjectAssignmentDiff()) {

  private val inflater = LayoutInflater.from(context)

  /**
   * Unfiltered source for filterProjects; only setProjects replaces it.
   */
  private val projectsOrig: MutableList<ProjectAssignmentWithTasks> = mutableListOf()

  private var projectClickListener: ProjectClickListener? = null

  // The first project of each client is shown with a client header row
  override fun getItemViewType(position: Int): Int {
    // Compares client ids with the previous row, so the grouping depends on the sort keeping each
    // client's projects together. For clients A, A, B the types are GROUP, ITEM, GROUP.
    val previous: ProjectAssignmentWithTasks? =
      if (position == 0) null else getItem(position - 1)
    val current = getItem(position)

    return if (previous == null || previous.client.id != current.client.id) {
      TYPE_GROUP
    } else {
      TYPE_ITEM
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return if (viewType == TYPE_GROUP) {
      GroupViewHolder(
        ProjectClientListItemBinding.inflate(inflater, parent, false)
      )
    } else {
      ItemViewHolder(
        ProjectListItemBinding.inflate(inflater, parent, false)
      )
    }
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Recomputed from the neighbouring rows rather than stored. This gives the same type that
    // chose the holder in onCreateViewHolder for this position.
    val type = getItemViewType(position)
    val item = getItem(position)

    if (type == TYPE_GROUP) {
      (holder as GroupViewHolder).apply {
        bindTo(item)
      }
    } else {
      val project = item.projectAssignment.project

      (holder as ItemViewHolder).apply {
        bindTo(project)
      }
    }
  }

  /**
   * Sorts in place before diffing, so the headers from getItemViewType follow the sorted order; a
   * null list is passed on as is.
   */
  override fun submitList(list: MutableList<ProjectAssignmentWithTasks>?) {
    list?.sortWith(ProjectAssignmentComparator())
    super.submitList(list)
  }

  /**
   * A null or empty filter restores the full list. Otherwise it keeps assignments whose formatted
   * project name contains the filter, ignoring case, and submitList sorts the survivors again.
   */
  fun filterProjects(filter: String?) {
    val projects = mutableListOf<ProjectAssignmentWithTasks>()
    projects.addAll(projectsOrig)
    if (filter != null) {
      if (filter.isNotEmpty()) {
        for (i in projects.indices.reversed()) {
          val projectAssignment = projects[i]
          val formattedProjectName =
            Project.formatProjectName(projectAssignment.projectAssignment.project)
          if (!formattedProjectName.contains(filter, true)) {
            projects.removeAt(i)
          }
        }
      }
    }
    submitList(projects)
  }

  /**
   * Keeps the full list for filterProjects, then shows it.
   */
  fun setProjects(projects: List<ProjectAssignmentWithTasks>) {
    projectsOrig.clear()
    projectsOrig.addAll(projects)
    submitList(projects.toMutableList())
  }

  fun setProjectClickListener(clickListener: ProjectClickListener?) {
    projectClickListener = clickListener
  }

  private inner class GroupViewHolder(val viewBinding: ProjectClientListItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

    init {
      // In a header row only the project text takes clicks, while ItemViewHolder listens on its
      // whole row.
      viewBinding.project.setOnClickListener(this)
    }

    fun bindTo(projectAssignment: ProjectAssignmentWithTasks) {
      val project = projectAssignment.projectAssignment.project
      val client = projectAssignment.client

      val projectName = Project.formatProjectName(project)
      // The client name is left blank when the project is null.
      val clientName = if (project == null) "" else client.name

      viewBinding.apply {
        this.client.text = clientName
        this.project.text = projectName
      }
    }

    override fun onClick(view: View) {
      // The position is read at click time, so it matches the list now shown.
      projectClickListener?.onProjectClicked(getItem(adapterPosition).projectAssignment.project)
    }
  }

  private inner class ItemViewHolder(val viewBinding: ProjectListItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

    init {
      itemView.setOnClickListener(this)
    }

    fun bindTo(project: Project) {
      val projectName = Project.formatProjectName(project)
      viewBinding.project.text = projectName
    }

    override fun onClick(view: View) {
      projectClickListener?.onProjectClicked(getItem(adapterPosition).projectAssignment.project)
    }
  }

  /**
   * Both identity and content come from the project alone, so a change to other fields of the
   * assignment, such as its client, does not count as a change.
   */
  private class ProjectAssignmentDiff : DiffUtil.ItemCallback<ProjectAssignmentWithTasks>() {
    override fun areItemsTheSame(oldItem: ProjectAssignmentWithTasks, newItem: ProjectAssignmentWithTasks): Boolean {
      return oldItem.projectAssignment.project.id == newItem.projectAssignment.project.id
    }

    override fun areContentsTheSame(oldItem: ProjectAssignmentWithTasks, newItem: ProjectAssignmentWithTasks): Boolean {
      return oldItem.projectAssignment.project == newItem.projectAssignment.project
    }
  }

  /**
   * Case-sensitive compareTo on the client name, then on the project name when client names are
   * equal. For ("Acme", "Web") and ("Acme", "App") the second sorts first.
   */
  private class ProjectAssignmentComparator : Comparator<ProjectAssignmentWithTasks> {
    override fun compare(assignment1: ProjectAssignmentWithTasks, assignment2: ProjectAssignmentWithTasks): Int {
      val clientName1 = assignment1.client.name
      val clientName2 = assignment2.client.name

      val comparison = clientName1.compareTo(clientName2)

      if (comparison == 0) {
        val projectName1 = assignment1.projectAssignment.project.name
        val projectName2 = assignment2.projectAssignment.project.name
        return projectName1.compareTo(projectName2)
      }

      return comparison
    }
  }

  internal interface ProjectClickListener {
    fun onProjectClicked(project: Project)
  }

  companion object {
    /**
     * The values only need to differ so that onCreateViewHolder picks the matching binding.
     */
    private const val TYPE_GROUP = 1
    private const val TYPE_ITEM = 2
  }
}
