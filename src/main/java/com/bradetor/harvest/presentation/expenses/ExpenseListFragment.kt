/*
 * Shows one day's expenses in a list, with a header giving the date and the summed cost, and a
 * button that opens the add screen for that day. The day and year come from the arguments built by
 * newInstance and go to a view model scoped to the hosting activity, whose LiveData drives the
 * list through loading, error or expense states. onActivityCreated must run before any state
 * arrives, because the observer uses the adapter and empty-view monitor created there. Tapping a
 * row or the button starts AddEditExpenseActivity with extras naming an expense or a date.
 */
package com.bradetor.harvest.presentation.expenses

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.application.converters.CurrencyConverter
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.data.model.ExpenseDetails
import com.bradetor.harvest.databinding.SingleDayExpenseListBinding
import com.bradetor.harvest.presentation.HarvestFragment
import com.bradetor.harvest.presentation.adapters.ExpensesAdapter
import com.bradetor.harvest.presentation.utils.EmptyRecyclerViewMonitor
import com.bradetor.harvest.presentation.utils.FabScrollListener
import java.util.Calendar

class ExpenseListFragment : HarvestFragment(), ExpensesAdapter.ExpenseClickListener {

    /**
     * ownerProducer makes the view model belong to the activity, so every fragment of this class
     * in that activity gets the same instance and the same data.
     */
    private val viewModel: ExpenseListViewModel by viewModels(ownerProducer = {requireActivity()})

    private var _viewBinding: SingleDayExpenseListBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * Day and year of the list, read from the arguments in onCreate; both become -1 when the
     * arguments or their keys are missing.
     */
    private var dayOfYear = 0
    private var year = 0

    private lateinit var adapter: ExpensesAdapter
    private lateinit var currencyConverter: CurrencyConverter
    private lateinit var emptyRecyclerViewMonitor: EmptyRecyclerViewMonitor


    companion object {
        private const val ARGS_DAY_OF_YEAR = "day_of_year"
        private const val ARGS_YEAR = "year"

        @JvmStatic
        fun newInstance(dayOfYear: Int, year: Int): ExpenseListFragment {
            val args = Bundle(2)
            args.putInt(ARGS_DAY_OF_YEAR, dayOfYear)
            args.putInt(ARGS_YEAR, year)

            val fragment = ExpenseListFragment()
            fragment.arguments = args
            return fragment

        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = arguments
        // getInt falls back to -1 for a missing key, and the elvis covers a null arguments bundle.
        dayOfYear = args?.getInt(ARGS_DAY_OF_YEAR, -1) ?: -1
        year = args?.getInt(ARGS_YEAR, -1) ?: -1
        initCurrencyConverter()


        // Setting the date starts the query; the observer is tied to the fragment's lifecycle, so
        // LiveData delivers only once the fragment is started, which comes after onActivityCreated
        // has created the adapter and monitor these branches use.
        viewModel.setDate(dayOfYear, year)
        viewModel.data.observe(this) {
            if (it == null) return@observe

            if (it.isLoading)
                showLoading()
            else if (it.isError)
                showError()
            else
                showExpenses(it.expenses)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _viewBinding = SingleDayExpenseListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.fab.setOnClickListener { onFabClick() }
    }

    @Suppress("DEPRECATION")
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)
        requireActivity().setTitle(R.string.expense_title)

        // currencyConverter must already be set, which onCreate does through
        // initCurrencyConverter; the same converter formats the header total.
        adapter = ExpensesAdapter(requireActivity(), currencyConverter)
        viewBinding.list.adapter = adapter
        viewBinding.list.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
        viewBinding.list.addItemDecoration(DividerItemDecoration(activity, DividerItemDecoration.VERTICAL))
        viewBinding.list.itemAnimator = DefaultItemAnimator()
        viewBinding.list.addOnScrollListener(FabScrollListener(viewBinding.fab))
        // Before any data arrives the view model holds its initial loading state with an empty
        // list, so the header total first shows zero.
        updateDateRange()
        updateTotalExpenses()

        emptyRecyclerViewMonitor = EmptyRecyclerViewMonitor(
            viewBinding.emptyView,
            viewBinding.loadingView,
            adapter = adapter
        )

        emptyRecyclerViewMonitor.setLoading(false)
        analytics.viewedExpense()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.expensesheet_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    private fun initCurrencyConverter() {
        currencyConverter = CurrencyConverter()
    }

    override fun onResume() {
        super.onResume()
        // This fragment is registered as the adapter's click listener only between onResume and
        // onPause.
        adapter.setExpenseClickListener(this)
    }

    override fun onPause() {
        super.onPause()
        adapter.setExpenseClickListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    //region Presentation Logic
    private fun showLoading() {
        emptyRecyclerViewMonitor.setLoading(true)
    }

    /**
     * An error only clears the loading indicator; the adapter keeps whatever list it last
     * received.
     */
    private fun showError() {
        emptyRecyclerViewMonitor.setLoading(false)
    }

    private fun showExpenses(expenses: List<ExpenseDetails>) {
        emptyRecyclerViewMonitor.setLoading(false)
        // updateTotalExpenses reads viewModel.data.value, which already holds this list when the
        // observer runs, so the header matches the rows.
        adapter.submitList(expenses)

        updateTotalExpenses()
    }
    //endregion


    @Deprecated(message = "")
    fun reload() {}

    private fun updateDateRange() {
        val date = Calendar.getInstance()

        date[Calendar.DAY_OF_YEAR] = dayOfYear
        date[Calendar.YEAR] = year

        viewBinding.header.date.text = Utilities.getHarvestDay(date)
    }

    private fun updateTotalExpenses() {

        val totalExpense = calculateTotalExpenses()
        // The empty strings fill the first and third format arguments of R.string.expense_total
        // and the converted total fills the second; Html.fromHtml renders any markup in the
        // resource.
        viewBinding.header.total.text = Html.fromHtml(
            getString(
                R.string.expense_total,
                "",
                currencyConverter.convertToDisplay(totalExpense),
                ""
            )
        )
    }

    private fun calculateTotalExpenses(): Double {
        var total = 0.0
        // With no value yet the sum is 0.0; otherwise each expense's totalCost is added, so costs
        // of 12.5 and 7.5 give 20.0.
        val expenses = viewModel.data.value?.expenses ?: return total
        for (expense in expenses) {
            total += expense.totalCost
        }
        return total
    }

    // Opens the add screen preset to this list's day
    private fun onFabClick() {
        // Converts the stored day-of-year to month and day for the extras; for example day 32 of
        // 2023 gives MONTH 1, since Calendar counts months from zero for January, and DAY_OF_MONTH
        // 1.
        val date = Calendar.getInstance()
        date[Calendar.YEAR] = year
        date[Calendar.DAY_OF_YEAR] = dayOfYear

        val intent = Intent(context, AddEditExpenseActivity::class.java)
        intent.putExtra(AddEditExpenseActivity.EXTRA_YEAR, year)
        intent.putExtra(AddEditExpenseActivity.EXTRA_MONTH, date[Calendar.MONTH])
        intent.putExtra(AddEditExpenseActivity.EXTRA_DAY_OF_MONTH, date[Calendar.DAY_OF_MONTH])
        startActivity(intent)
    }

    // Interface Implementation

    override fun onExpenseClicked(position: Int, id: Long) {
        val intent = Intent(context, AddEditExpenseActivity::class.java)
        intent.putExtra(AddEditExpenseActivity.EXTRA_EXPENSE_ID, id)
        startActivity(intent)
    }

}
