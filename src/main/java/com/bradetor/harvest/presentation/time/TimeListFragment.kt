/*
 * Shows one day's time entries in a list under a header with the date and total hours, and opens
 * the add/edit entry screen from a tapped row or the floating button. The day and year come from
 * the arguments set by newInstance and go to a view model shared with the host activity. That view
 * model's loading, error and entry states drive the empty-view monitor and the adapter. The
 * adapter, converter and monitor are created in onActivityCreated, so they exist only after that
 * point. While the fragment is resumed, a timer refreshes the total every ten seconds, because
 * each entry's hours are computed against the current time.
 */
package com.bradetor.harvest.presentation.time

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.bradetor.harvest.R
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.application.converters.TimeConverter
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.data.model.TimeEntry
import com.bradetor.harvest.databinding.SingleDayTimeListBinding
import com.bradetor.harvest.presentation.HarvestFragment
import com.bradetor.harvest.presentation.adapters.TimeEntryAdapter
import com.bradetor.harvest.presentation.utils.EmptyRecyclerViewMonitor
import com.bradetor.harvest.presentation.utils.FabScrollListener
import timber.log.Timber
import java.util.Calendar
import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.TimeUnit

/**
 * Receives row taps from the adapter only between onResume and onPause, when it is registered as
 * the listener.
 */
class TimeListFragment : HarvestFragment(), TimeEntryAdapter.TimeClickListener {

    private lateinit var timeConverter: TimeConverter
    private lateinit var adapter: TimeEntryAdapter
    private lateinit var emptyRecyclerViewMonitor: EmptyRecyclerViewMonitor

    /**
     * Throws if read before onCreateView or after onDestroyView, when the nullable backing field
     * is null.
     */
    private val viewBinding: SingleDayTimeListBinding
        get() = _viewBinding!!
    private var _viewBinding: SingleDayTimeListBinding? = null
    /**
     * These stay 0 when there are no arguments, and become -1 when the bundle lacks a key.
     */
    private var dayOfYear: Int = 0
    private var year: Int = 0
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null

    /**
     * Scoped to the activity rather than the fragment, so every fragment in the same activity gets
     * the same instance.
     */
    private val viewModel: TimeListViewModel by viewModels({
        requireActivity()
    })

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { bundle ->
            dayOfYear = bundle.getInt(ARGS_DAY_OF_YEAR, -1)
            year = bundle.getInt(ARGS_YEAR, -1)
        }
        viewModel.setDate(dayOfYear, year)
        // LiveData delivers only once this fragment is started, which comes after
        // onActivityCreated, so the lateinit monitor and adapter are ready when these branches
        // run.
        viewModel.data.observe(this) { data ->
            when {
                // Loading is checked before error, so a state with both flags set shows as
                // loading.
                data.isLoading -> showLoading()
                data.isError -> showError()
                else -> showTimeEntries(data.entries)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _viewBinding = SingleDayTimeListBinding.inflate(inflater, container, false)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewBinding.fab.setOnClickListener { onFabClick() }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        setHasOptionsMenu(true)
        requireActivity().setTitle(R.string.timesheet_title)

        timeConverter = TimeConverter()

        val displayWithMinutes = preferences.displayTimeWithMinutes()
        adapter = TimeEntryAdapter(requireActivity(), displayWithMinutes)
        viewBinding.list.adapter = adapter
        viewBinding.list.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        viewBinding.list.addItemDecoration(DividerItemDecoration(requireActivity(), DividerItemDecoration.VERTICAL))
        viewBinding.list.itemAnimator = DefaultItemAnimator()
        viewBinding.list.addOnScrollListener(FabScrollListener(viewBinding.fab))

        // Before any data arrives, calculateTotalTime finds no value and the header shows a zero
        // total.
        updateDate()
        updateTotalTime()

        emptyRecyclerViewMonitor = EmptyRecyclerViewMonitor(viewBinding.emptyView, viewBinding.loadingView, adapter = adapter)
        emptyRecyclerViewMonitor.setLoading(false)

        analytics.viewedTimesheet()
    }

    override fun onStart() {
        super.onStart()

        // Check if display with minutes has changed since we were last resumed
        adapter.setDisplayWithMinutes(preferences.displayTimeWithMinutes())
    }

    override fun onResume() {
        super.onResume()

        // initTimer cancels any earlier timer first, so repeated resumes never leave two timers
        // running.
        initTimer()
        adapter.setTimeClickListener(this)
    }

    override fun onPause() {
        // Stops the periodic refresh and detaches the tap listener while the fragment is not in
        // the foreground.
        cancelTimer()
        adapter.setTimeClickListener(null)

        super.onPause()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.timesheet_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    private fun initTimer() {
        cancelTimer()

        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's own background thread; posting to the list moves
                // the view update onto the main thread.
                viewBinding.list.post {
                    Timber.d("Updating timer time")

                    // Update the views if we're still loaded
                    if (!isDetached && isVisible) {
                        updateTotalTime()
                    }
                }
            }

        }

        timer = Timer().apply {
            // The first run comes one delay after scheduling and then repeats every delay at a
            // fixed rate.
            scheduleAtFixedRate(timerTask!!, TIMER_DELAY, TIMER_DELAY)
        }
    }

    private fun cancelTimer() {
        timerTask?.cancel()
        timer?.apply {
            cancel()
            // Removes the cancelled task from the timer's queue.
            purge()
        }
    }

    override fun onTimeClicked(position: Int, id: Long) {
        // The check depends only on the company setting: a null company or an unset flag opens the
        // editor.
        if (requiresTrackingWithTimers(adapter.getItem(position), preferences.getCompany())) {
            Toast.makeText(activity, "Tracking by timers are not yet supported", Toast.LENGTH_SHORT).show()
        } else {
            // The entry id, together with the day and year, tells the editor which existing entry
            // to load.
            val addEditEntryIntent = Intent(context, AddEditEntryTimeActivity::class.java)
            addEditEntryIntent.putExtra(AddEditEntryTimeActivity.EXTRA_ENTRY_ID, id)
            addEditEntryIntent.putExtra(AddEditEntryTimeActivity.EXTRA_YEAR, year)
            addEditEntryIntent.putExtra(AddEditEntryTimeActivity.EXTRA_DAY_OF_YEAR, dayOfYear)
            startActivity(addEditEntryIntent)
        }
    }

    /**
     * True only when a company is stored and its timestamp-timer flag is true.
     */
    private fun requiresTrackingWithTimers(timeEntry: TimeEntry?, company: Company?): Boolean =
            company?.isWantsTimestampTimers == true

    private fun showLoading() {
        emptyRecyclerViewMonitor.setLoading(true)
    }

    /**
     * Only the loading indicator is cleared, so the list keeps whatever entries it showed before.
     */
    private fun showError() {
        emptyRecyclerViewMonitor.setLoading(false)
    }

    private fun showTimeEntries(entries: List<TimeEntry>) {
        emptyRecyclerViewMonitor.setLoading(false)
        adapter.submitList(entries)
        updateTotalTime()
        updateDate()
    }

    /**
     * Starts from the current moment and overrides only the day of year and year, so the
     * time-of-day fields keep their current values.
     */
    private fun updateDate() {
        val date = Calendar.getInstance()
        date[Calendar.DAY_OF_YEAR] = dayOfYear
        date[Calendar.YEAR] = year

        viewBinding.header.date.text = Utilities.getHarvestDay(date)
    }

    private fun updateTotalTime() {
        val total = calculateTotalTime()
        val formattedTotal = timeConverter.convertToDisplay(total, preferences.displayTimeWithMinutes())
        // The formatted resource string is parsed as HTML, so markup in hrs_total is rendered as
        // styling.
        viewBinding.header.total.text = Html.fromHtml(getString(R.string.hrs_total, formattedTotal))
    }

    private fun calculateTotalTime(): Double {
        val timeEntries: List<TimeEntry>? = viewModel.data.value?.entries
        // Every entry is measured against the same timestamp, so the entries in one total all use
        // one reference time.
        val currentTime = System.currentTimeMillis()

        // Returns 0.0 when the view model has no data yet.
        return timeEntries?.sumOf { it.calculateHours(currentTime) } ?: 0.0
    }

    private fun onFabClick() {
        val company = preferences.getCompany()
        if (requiresTrackingWithTimers(null, company)) {
            Toast.makeText(activity, "Tracking by timers are not yet supported", Toast.LENGTH_SHORT).show()
        } else {
            // No entry id is added, so the editor opens for a new entry on this day.
            val addEditEntryIntent = Intent(context, AddEditEntryTimeActivity::class.java)
            addEditEntryIntent.putExtra(AddEditEntryTimeActivity.EXTRA_YEAR, year)
            addEditEntryIntent.putExtra(AddEditEntryTimeActivity.EXTRA_DAY_OF_YEAR, dayOfYear)
            startActivity(addEditEntryIntent)
        }
    }

    companion object {
        private const val ARGS_DAY_OF_YEAR: String = "day_of_year"
        private const val ARGS_YEAR: String = "year"

        /**
         * Ten seconds, which is 10,000 milliseconds.
         */
        private val TIMER_DELAY = TimeUnit.SECONDS.toMillis(10)

        /**
         * The only way shown to supply the day and year that onCreate reads back from the
         * arguments.
         */
        fun newInstance(dayOfYear: Int, year: Int): TimeListFragment {
            val fragment = TimeListFragment()
            val args = Bundle(2)
            args.putInt(ARGS_DAY_OF_YEAR, dayOfYear)
            args.putInt(ARGS_YEAR, year)
            fragment.arguments = args
            return fragment
        }
    }
}
