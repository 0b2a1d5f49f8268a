/*
 * Shows the tasks of one project in a searchable list and returns the task the user taps to the
 * host activity. The project id comes from saved state or the fragment arguments and goes to an
 * activity-scoped TasksListViewModel. That view model's LiveData fills the cached taskAssignments
 * and the adapter. Search text filters the cached full list through the adapter. A tap is only
 * delivered while the fragment is resumed, because the click listener is attached in onResume and
 * removed in onPause.
 */
package com.bradetor.harvest.presentation.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.data.model.TaskAssignment
import com.bradetor.harvest.databinding.FragmentTasksBinding
import com.bradetor.harvest.presentation.HarvestFragment
import com.bradetor.harvest.presentation.adapters.TasksAdapter

class TasksListFragment : HarvestFragment(),
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener,
    TasksAdapter.TaskClickListener {

    companion object {
        const val PROJECT_ID = "project_id"
        const val TASK_ID = "task_id"
        const val TASK_NAME = "task_name"
        /**
         * The id is stored in the arguments so it survives the system recreating the fragment; a
         * -1 passed here makes onCreate fail.
         */
        fun newInstance(projectId: Long): TasksListFragment {
            val args = Bundle(1)
            args.putLong(PROJECT_ID, projectId)
            val fragment = TasksListFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Valid only between onCreateView and onDestroyView; reading it at any other time throws
     * because _viewBinding is null.
     */
    private val viewBinding get() = _viewBinding!!
    /**
     * Scoped to the activity, so the same view model and its loaded data outlive this fragment
     * instance.
     */
    private val viewModel: TasksListViewModel by viewModels({ requireActivity() })

    private var _viewBinding: FragmentTasksBinding? = null

    private var projectId: Long = 0
    private var taskAssignments: List<TaskAssignment>? = null
    private var tasksAdapter: TasksAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)

        // Saved state takes priority over the arguments; with neither, the id is -1 and the
        // require below throws IllegalArgumentException.
        projectId = savedInstanceState?.getLong(PROJECT_ID, -1)
            ?: arguments?.getLong(PROJECT_ID, -1) ?: -1

        require(projectId != -1L) { "Project id needs to be supplied" }

        // LiveData only delivers once this fragment is started, which comes after
        // onActivityCreated has built the adapter. The full list is kept for search filtering, and
        // a new mutable copy goes to the adapter.
        viewModel.getData(projectId).observe(this) { data ->
            taskAssignments = data.taskAssignments
            tasksAdapter?.submitList(taskAssignments?.toMutableList())
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        FragmentTasksBinding.inflate(inflater, container, false)
            .also { _viewBinding = it }
            .root

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.tasks, menu)

        val actionSearch = menu.findItem(R.id.action_search)
        val searchView = actionSearch.actionView as SearchView
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        tasksAdapter = TasksAdapter(requireActivity())

        viewBinding.tasksList.apply {
            adapter = tasksAdapter
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }

        analytics.viewedTasks()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(PROJECT_ID, projectId)
    }

    override fun onResume() {
        super.onResume()
        tasksAdapter?.setTaskClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        tasksAdapter?.setTaskClickListener(null)
    }

    /**
     * The fragment can outlive its view, so the binding is dropped here to stop it holding the old
     * view hierarchy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    /**
     * Sends the chosen task's id and name back under TASK_ID and TASK_NAME and finishes the host
     * activity; nothing happens if the fragment is not attached.
     */
    override fun onTaskClicked(task: TaskAssignment) {
        val selectedTask = task.task
        val intent = Intent()
        intent.putExtra(TASK_ID, selectedTask.id)
        intent.putExtra(TASK_NAME, selectedTask.name)
        activity?.run {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
    }

    override fun onQueryTextChange(newText: String): Boolean {
        // Filtering always starts from the full cached list, so deleting characters widens the
        // results again; before data arrives, an empty list is used.
        tasksAdapter?.filterTasks(taskAssignments.orEmpty(), newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        onQueryTextChange(query)
        Utilities.closeSoftKeyboard(activity)
        return true
    }

    /**
     * Returning true tells SearchView the close was handled, so its default clearing and
     * collapsing does not run.
     */
    override fun onClose(): Boolean {
        return true
    }
}
