package com.bradetor.harvest.presentation.view

import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.bradetor.harvest.R
import com.bradetor.harvest.application.converters.TimeConverter
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.databinding.TimeEntryRowBinding
import timber.log.Timber
import java.util.Date
import java.util.Timer
import java.util.TimerTask

/**
 * Text view with project, client and task.
 *
 * Displays a Hours textbox, plus a small image that shows either a
 * running timer, or a lock.
 */
class TimeEntryRowView : FrameLayout {

    private lateinit var viewBinding: TimeEntryRowBinding

    /**
     * Cached number of hours
     */
    private var hrs = 0.0

    /**
     * Cached name of project
     */
    private var projectName: String? = null

    /**
     * Cached name of client
     */
    private var clientName: String? = null

    /**
     * Cached name of task
     */
    private var taskName: String? = null

    /**
     * Cached notes text
     */
    private var notes: String? = null

    /**
     * If the entry is closed
     */
    private var closed = false

    /**
     * If the entry is locked
     */
    private var locked = false

    /**
     * When the timer was started, or null
     */
    private var timerStartedAt: Date? = null

    /**
     * When the timer was synced, or null
     */
    private var syncedAt: Date? = null

    /**
     * Timer for updating elapsed time
     */
    private var timer: Timer? = null

    /**
     * Task to display elapsed time at intervals
     */
    private var timerTask: TimerTask? = null

    /**
     * Helper for converting time
     */
    private var timeConverter = TimeConverter()

    /**
     * Refreshes the displayed hours of a running timer
     */
    private val updateHoursRunnable = Runnable {
        // Runs on the view's thread, posted from the timer thread in buildTimerTask.
        Timber.d("Updating timer time")
        val time = System.currentTimeMillis()
        updateHours(calculateHours(time))
    }

    /**
     * True to display hours and minutes, false otherwise
     */
    private var displayWithMinutes = false

    /**
     *
     * @param context
     * Context
     */
    constructor(context: Context) : super(context) {
        inflateView()
        // The one-argument constructor defaults to showing minutes.
        displayWithMinutes = true
    }

    constructor(context: Context, displayWithMinutes: Boolean) : super(context) {
        inflateView()
        this.displayWithMinutes = displayWithMinutes
    }

    private fun inflateView() {
        viewBinding = TimeEntryRowBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)
    }

    fun setDisplayWithMinutes(displayWithMinutes: Boolean) {
        this.displayWithMinutes = displayWithMinutes
    }

    /**
     * Call prior to updating row
     *
     * @param hrs
     * Number of hours
     * @param projectName
     * Name of the project
     * @param clientName
     * Name of the client
     * @param taskName
     * Name of the task
     * @param notes
     * Notes for the time entry
     * @param closed
     * If the entry is closed
     * @param locked
     * If the entry is locked
     * @param timerStartedAt
     * Null or the timer start time
     * @param syncedAt
     * Null or the time entry synced time
     */
    fun setData(
        hrs: Double,
        projectName: String?,
        clientName: String?,
        taskName: String?,
        notes: String?,
        closed: Boolean,
        locked: Boolean,
        timerStartedAt: Date?,
        syncedAt: Date?
    ) {
        // This only caches the values. Call updateView afterwards; attaching to a window also
        // calls it.
        this.hrs = hrs
        this.projectName = projectName
        this.clientName = clientName
        this.taskName = taskName
        this.notes = notes
        this.closed = closed
        this.locked = locked
        this.timerStartedAt = timerStartedAt
        this.syncedAt = syncedAt
    }

    /**
     * Updates the view
     */
    fun updateView() {
        updateRowOne()
        updateRowTwo()
        // Shows the current total at once, so the row is correct before the first timer tick.
        updateHours(calculateHours(System.currentTimeMillis()))
        // Cancels any earlier timer first, so repeated updateView calls never leave two timers
        // posting updates.
        killTimer()
        // Clears the timer_row background a previous running-timer display may have set.
        setBackgroundColor(Color.TRANSPARENT)
        // A closed or locked entry takes priority over a running timer, and no timer is started
        // for it.
        if (closed || locked) {
            displayLockedEntry()
        } else {
            displayUnlockedEntry()
        }
    }

    private fun updateHours(hours: Double) {
        viewBinding.hours.text = timeConverter.convertToDisplay(hours, displayWithMinutes)
    }

    private fun updateRowOne() {
        viewBinding.rowOne.text =
            context.getString(R.string.time_entry_row_one, projectName, clientName)
    }

    private fun updateRowTwo() {
        if (notes != null && notes!!.isNotEmpty()) {
            viewBinding.rowTwo.text =
                context.getString(R.string.time_entry_row_two, taskName, notes)
        } else {
            viewBinding.rowTwo.text = taskName
        }
    }

    private fun displayLockedEntry() {
        viewBinding.lockedIcon.visibility = VISIBLE
        viewBinding.lockedIcon.animation = null
        viewBinding.timerIcon.visibility = GONE
        viewBinding.timerIcon.animation = null
    }

    private fun displayUnlockedEntry() {
        if (timerStartedAt != null) {
            displayRunningTimer()
        } else {
            displayNoLockNoTimer()
        }
    }

    private fun displayRunningTimer() {
        viewBinding.lockedIcon.visibility = GONE
        viewBinding.lockedIcon.animation = null
        setBackgroundResource(R.drawable.timer_row)

        // Start animation of running icon
        viewBinding.timerIcon.visibility = VISIBLE
        // One rotation every 1500 ms.
        val rotate = Utilities.getCenterRotationAnimation(TIMER_ANIMATION_DURATION)
        viewBinding.timerIcon.startAnimation(rotate)

        // Set timer task and start it
        buildTimerTask()
        // A fresh Timer each time, because killTimer cancels the old one and a cancelled Timer
        // cannot schedule again.
        timer = Timer()
        // The first refresh comes after 18 s, then every 18 s. That is 0.005 h per tick.
        timer?.scheduleAtFixedRate(timerTask, TIMER_START_DELAY, TIMER_START_DELAY)
    }

    private fun displayNoLockNoTimer() {
        viewBinding.lockedIcon.visibility = GONE
        viewBinding.lockedIcon.animation = null
        viewBinding.timerIcon.visibility = GONE
        viewBinding.timerIcon.animation = null
    }

    /**
     * Build timer task
     */
    private fun buildTimerTask() {
        timerTask = object : TimerTask() {
            override fun run() {
                // TimerTask runs on the Timer's background thread, so the UI update is posted to
                // the view's thread instead of touching the TextView here.
                viewBinding.hours.post(updateHoursRunnable)
            }
        }
    }

    private fun killTimer() {
        // cancel stops the timer thread and purge drops cancelled tasks from its queue.
        if (timer != null) {
            timer?.cancel()
            timer?.purge()
        }
        timerTask?.cancel()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        updateView()
    }

    override fun onDetachedFromWindow() {
        // Stopped before detaching so the timer thread stops posting to a view that is off screen.
        killTimer()
        super.onDetachedFromWindow()
    }

    /**
     *
     * @param time
     * The current time
     * @return The new duration
     */
    private fun calculateHours(time: Long): Double {
        var duration = hrs
        // Elapsed time counts from syncedAt, not timerStartedAt. If either is null, the cached hrs
        // is returned unchanged.
        if (timerStartedAt != null && syncedAt != null) {
            // There are 3,600,000 ms per hour. For example, hrs 1.5 with syncedAt 30 minutes ago
            // gives 1.5 + 0.5 = 2.0.
            duration += (time - syncedAt!!.time) / (1000 * 60 * 60).toFloat()
        }
        return duration
    }

    companion object {

        /**
         * Duration of the icon animation
         */
        private const val TIMER_ANIMATION_DURATION = 1500L

        /**
         * Delay and interval for updating the elapsed time
         */
        private const val TIMER_START_DELAY = 18000L
    }

}
