/*
 * Lists projects, lets the user filter them by search, and returns the chosen one to the hosting
 * activity. The ProjectsViewModel is scoped to the activity, and the observer registered in
 * onCreate passes projectAssignments to the adapter only when the state is Loaded. That observer
 * follows the fragment's lifecycle, so it first delivers at start, after onActivityCreated has
 * created the adapter and wired it to the RecyclerView. Text changes and submits in the search
 * view filter the adapter, and closing the search view clears the query. A click sets RESULT_OK
 * with the project's id and name on the activity and finishes it.
 */
package com.bradetor.harvest.presentation.projects

import android.app.Activity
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
import com.bradetor.harvest.data.model.Project
import com.bradetor.harvest.databinding.FragmentProjectsBinding
import com.bradetor.harvest.presentation.HarvestFragment
import com.bradetor.harvest.presentation.adapters.ProjectsAdapter

class ProjectsListFragment : HarvestFragment(),
    SearchView.OnQueryTextListener,
    SearchView.OnCloseListener,
    ProjectsAdapter.ProjectClickListener {
    companion object {
        const val PROJECT_ID = "project_id"
        const val PROJECT_NAME = "project_name"

        fun newInstance(): ProjectsListFragment {
            return ProjectsListFragment()
        }
    }

    private var _viewBinding: FragmentProjectsBinding? = null
    private val viewBinding: FragmentProjectsBinding
        get() = _viewBinding!!

    private var projectsAdapter: ProjectsAdapter? = null
    /**
     * Owned by the activity, so the same ViewModel instance is shared with the activity and its
     * other fragments and outlives this fragment's recreation.
     */
    private val viewModel: ProjectsViewModel by viewModels(ownerProducer =  { requireActivity() })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)

        viewModel.data.observe(this) {
            // Other states leave the adapter's current list as it is.
            if (ProjectsViewModel.State.Loaded == it.state) {
                projectsAdapter?.setProjects(it.projectAssignments)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _viewBinding = FragmentProjectsBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Created with the view, so every access elsewhere is null-safe in case no adapter exists
        // yet.
        projectsAdapter = ProjectsAdapter(requireActivity())

        val rv = viewBinding.projectsList
        rv.adapter = projectsAdapter
        rv.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        rv.itemAnimator = DefaultItemAnimator()

        analytics.viewedProjects()
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater
    ) {
        inflater.inflate(R.menu.projects, menu)

        (menu.findItem(R.id.action_search).actionView as SearchView).apply {
            // This fragment handles both query changes and the close event, so filtering needs no
            // separate listener objects.
            setOnQueryTextListener(this@ProjectsListFragment)
            setOnCloseListener(this@ProjectsListFragment)
        }

        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onResume() {
        super.onResume()
        // Clicks reach this fragment only while it is resumed; onPause removes the listener again.
        projectsAdapter?.setProjectClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        projectsAdapter?.setProjectClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding along with the view; viewBinding throws if read after this until
        // onCreateView runs again.
        _viewBinding = null
    }

    override fun onProjectClicked(project: Project) {
        val data = Intent().apply {
            putExtra(PROJECT_ID, project.id)
            putExtra(PROJECT_NAME, project.name)
        }
        // The caller reads the project's id and name under PROJECT_ID and PROJECT_NAME.
        requireActivity().setResult(Activity.RESULT_OK, data)
        requireActivity().finish()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        projectsAdapter?.filterProjects(newText)
        // Filters on every keystroke; returning true marks the event as handled.
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        projectsAdapter?.filterProjects(query)
        // Submitting filters the same way as typing, and also closes the soft keyboard.
        Utilities.closeSoftKeyboard(activity)
        return true
    }

    override fun onClose(): Boolean {
        // Resets the filter to an empty query when the search view is closed.
        projectsAdapter?.filterProjects("")
        return true
    }
}
