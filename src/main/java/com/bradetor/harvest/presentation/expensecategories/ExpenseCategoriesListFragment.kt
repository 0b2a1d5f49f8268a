/*
 * Shows expense categories in a searchable list and returns the tapped category to the calling
 * activity. Data from the activity-scoped view model drives the adapter once it is loaded, and the
 * search view's text feeds the adapter's filter. A row click packs the category's fields into a
 * result intent under the companion's keys, then finishes the activity.
 */
package com.bradetor.harvest.presentation.expensecategories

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
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.data.model.ExpenseCategory
import com.bradetor.harvest.databinding.FragmentExpenseCategoriesBinding
import com.bradetor.harvest.presentation.HarvestFragment
import com.bradetor.harvest.presentation.adapters.ExpenseCategoriesAdapter

class ExpenseCategoriesListFragment : HarvestFragment(), SearchView.OnQueryTextListener, SearchView.OnCloseListener, ExpenseCategoriesAdapter.ExpenseCategoryClickListener {

    private var _viewBinding: FragmentExpenseCategoriesBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the getter throws if it is read outside
     * that window.
     */
    private val viewBinding get() = _viewBinding!!
    // Shared with the hosting activity
    private val viewModel by viewModels<ExpenseCategoriesViewModel>({ requireActivity() })

    private lateinit var expenseCategoryAdapter: ExpenseCategoriesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
        // Observed with the fragment's own lifecycle, so values arrive only once it is started.
        // That is after onActivityCreated has created the adapter that processData uses.
        viewModel.data.observe(this) { data ->
            data ?: return@observe
            processData(data)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewBinding = FragmentExpenseCategoriesBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        expenseCategoryAdapter = ExpenseCategoriesAdapter(requireActivity())
        viewBinding.expenseCategoriesList.apply {
            adapter = expenseCategoryAdapter
            layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            itemAnimator = DefaultItemAnimator()
        }
        analytics.viewedExpenseCategories()
    }

    override fun onResume() {
        super.onResume()
        // The listener is set only while the fragment is resumed and is removed in onPause, so row
        // taps outside that window do nothing.
        expenseCategoryAdapter.setExpenseCategoryClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        expenseCategoryAdapter.setExpenseCategoryClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.expense_categories, menu)
        // This fragment listens to the menu's search action for both text changes and closing.
        val searchView = menu.findItem(R.id.action_search).actionView as SearchView
        searchView.setOnQueryTextListener(this)
        searchView.setOnCloseListener(this)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun processData(data: ExpenseCategoriesViewModel.Data) {
        // Only Loaded updates the list; Loading and Error leave the rows already shown unchanged.
        when (data.state) {
            ExpenseCategoriesViewModel.State.Loaded -> {
                expenseCategoryAdapter.setExpenseCategories(data.expenseCategories)
            }
            else -> { /* no-op */
            }
        }
    }

    // Handle events generated from expense category row clicks
    override fun onExpenseCategoryClicked(expenseCategory: ExpenseCategory?) {
        val dataIntent = Intent().apply {
            putExtra(EXPENSE_CATEGORY_ID, expenseCategory!!.id)
            putExtra(EXPENSE_CATEGORY_NAME, expenseCategory.name)
            putExtra(EXPENSE_CATEGORY_UNIT_NAME, expenseCategory.unitName)
            // A missing unit price is left out of the intent, so the caller can tell no price
            // apart from a zero price.
            if (expenseCategory.unitPrice != null) {
                putExtra(EXPENSE_CATEGORY_UNIT_PRICE, expenseCategory.unitPrice)
            }
        }
        // Returning OK with the extras ends this screen; the activity's up button is the path that
        // returns CANCELED instead.
        requireActivity().setResult(Activity.RESULT_OK, dataIntent)
        requireActivity().finish()
    }

    override fun onQueryTextChange(newText: String): Boolean {
        expenseCategoryAdapter.filterExpenseCategories(newText)
        return true
    }

    override fun onQueryTextSubmit(query: String): Boolean {
        // Submitting hides the keyboard and then runs the same filter as typing, so both end in
        // one adapter call.
        Utilities.closeSoftKeyboard(activity)
        onQueryTextChange(query)
        return true
    }


    override fun onClose(): Boolean {
        // Closing the search view passes an empty query to the adapter's filter.
        onQueryTextChange("")
        return true
    }

    companion object {
        const val EXPENSE_CATEGORY_ID = "expense_category_id"
        const val EXPENSE_CATEGORY_NAME = "expense_category_name"
        const val EXPENSE_CATEGORY_UNIT_NAME = "expense_category_unit_name"
        const val EXPENSE_CATEGORY_UNIT_PRICE = "expense_category_unit_price"
        const val EXPENSE_CATEGORY_LIST = "expense_category_list"

        fun newInstance(): ExpenseCategoriesListFragment {
            return ExpenseCategoriesListFragment()
        }
    }

}
