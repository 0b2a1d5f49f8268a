/*
 * Android screen for creating or editing one time entry. The user picks a project, a task, a day,
 * hours and notes, and the activity passes them to AddEditEntryTimeViewModel through create,
 * update, delete or toggleTimer. It observes the view model's data for entryId and reacts to the
 * Loaded, Saved, Deleted and Error states. The selection fields (project and task ids, year,
 * dayOfYear, duration) are filled by the pickers, by the loaded entry and by the hours text, and
 * are then read when saving. An entryId of -1 marks a new entry, and a locked or closed entry
 * turns the screen read-only.
 */
package com.bradetor.harvest.presentation.time

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.format.DateFormat
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import android.widget.Toast
import androidx.activity.viewModels
import com.bradetor.harvest.R
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.application.converters.TimeConverter
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.data.model.TimeEntry
import com.bradetor.harvest.databinding.AddEditTaskBinding
import com.bradetor.harvest.presentation.HarvestActivity
import com.bradetor.harvest.presentation.dialog.ConfirmDeleteDialogFragment
import com.bradetor.harvest.presentation.dialog.ErrorDialogFragment
import com.bradetor.harvest.presentation.projects.ProjectsListActivity
import com.bradetor.harvest.presentation.projects.ProjectsListFragment
import com.bradetor.harvest.presentation.tasks.TasksListActivity
import com.bradetor.harvest.presentation.tasks.TasksListFragment
import com.bradetor.harvest.presentation.view.BottomBarView
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import timber.log.Timber

class AddEditEntryTimeActivity : HarvestActivity(),
    ConfirmDeleteDialogFragment.OnDeleteConfirmed, DatePickerDialog.OnDateSetListener,
    BottomBarView.OnBarClickListener {
    companion object {
        private const val REQUEST_PROJECT = 1
        private const val REQUEST_TASK = 2
        const val EXTRA_ENTRY_ID: String = "entry_id"
        const val EXTRA_DAY_OF_YEAR: String = "day_of_year"
        const val EXTRA_YEAR: String = "year"
        const val SELECTED_DAY: String = "selected_day"
        private const val OUT_DAY_ENTRY = "day_entry"
        private const val OUT_NOTES = "notes"
        private const val OUT_PROJECT_ID = "project_id"
        private const val OUT_TASK_ID = "task_id"
        private const val OUT_HOURS = "hours"
        private const val OUT_MINUTES = "minutes"
        private const val OUT_TOGGLE_START = "toggle_start"
        private const val OUT_SELECTED_DAY = "selected_day"
    }

    /**
     * Entry delivered by the view model's Loaded state; it stays null for a new entry and until
     * data arrives, and isEntryEditable reads it.
     */
    private var timeEntry: TimeEntry? = null
    /**
     * Taken from EXTRA_ENTRY_ID in onCreate; -1 means a new entry and decides the title, the menu
     * items and whether saving creates or updates.
     */
    private var entryId = 0L
    /**
     * -1 means no project is chosen, and both onTaskClicked and areAllFieldsFilledOut reject that
     * value.
     */
    private var selectedProjectId = 0L
    private var selectedTaskId = 0L
    /**
     * year and dayOfYear together are the chosen day; they come from the intent, the saved state
     * or the date picker and go straight to create and update.
     */
    private var year = 0
    private var dayOfYear = 0
    /**
     * Hours as a float. It is rebuilt from the hours text by extractTime right before saving, so
     * values shown on screen only matter through that text.
     */
    private var duration = 0F

    private val viewModel: AddEditEntryTimeViewModel by viewModels()

    private var _viewBinding: AddEditTaskBinding? = null
    private val viewBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewBinding = AddEditTaskBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        entryId = intent.getLongExtra(EXTRA_ENTRY_ID, -1L)

        setTitle(R.string.add_time_title)

        viewBinding.bottomBar.setOnClickListener(this)
        viewBinding.projectButton.setOnClickListener { onProjectClicked() }
        viewBinding.taskButton.setOnClickListener { onTaskClicked() }
        viewBinding.dateButton.setOnClickListener { onDateClick() }

        setDisplayHomeAsUpEnabled(true)

        // restore the presently selected day
        if (savedInstanceState == null) {
            val c = Calendar.getInstance()
            year = intent.getIntExtra(EXTRA_YEAR, c.get(Calendar.YEAR))
            dayOfYear = intent.getIntExtra(EXTRA_DAY_OF_YEAR, c.get(Calendar.DAY_OF_YEAR))
        } else {
            year = savedInstanceState.getInt(EXTRA_YEAR)
            dayOfYear = savedInstanceState.getInt(EXTRA_DAY_OF_YEAR)
        }

        // These run before the entry loads, so a new entry starts with the keyboard for the
        // company's time format and with zero hours shown.
        updateHoursInputMethod()
        duration = 0F
        setHoursText()

        // Turns year and day of year back into a calendar so the date label can be formatted.
        val c = Calendar.getInstance()
        c.set(Calendar.YEAR, year)
        c.set(Calendar.DAY_OF_YEAR, dayOfYear)
        setCurrentDay(c)

        // The state decides the reaction: Saved sets RESULT_OK and closes, Deleted shows a toast
        // and closes, Error shows a generic dialog, and any other state is ignored.
        viewModel.getData(entryId).observe(this) { data ->
            when (data.state) {
                AddEditEntryTimeViewModel.State.Loaded -> loadEntry(data.timeEntry)
                AddEditEntryTimeViewModel.State.Saved -> {
                    setResult(RESULT_OK, buildResultIntent(RESULT_OK))
                    finish()
                }
                AddEditEntryTimeViewModel.State.Deleted -> {
                    Toast.makeText(this@AddEditEntryTimeActivity, R.string.delete_success, Toast.LENGTH_SHORT).show()
                    finish()
                }
                AddEditEntryTimeViewModel.State.Error -> {
                    showError("Error", "Error")
                }
                else -> {
                }
            }
        }

        if (entryId == -1L) {
            analytics.viewedTimeEntryAdd()
            setTitle(R.string.add_time_title)
        } else {
            analytics.viewedTimeEntryEdit()
            setTitle(R.string.edit_time_title)
        }
    }

    fun updateDayEntry() {
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_edit_entry_menu, menu)

        // New entries have no date change or delete item. For a locked entry the save button is
        // also hidden, and this relies on loadEntry invalidating the menu once the entry is known.
        if (entryId == -1L) {
            menu.removeItem(R.id.action_change_date)

            // Remove delete option from new time entries
            menu.removeItem(R.id.action_delete)
        } else if (!isEntryEditable) {
            viewBinding.bottomBar.show(BottomBarView.BUTTON_POSITIVE, false)
            menu.removeItem(R.id.action_delete)
            menu.removeItem(R.id.action_change_date)
        }

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_delete -> {
                confirmDelete()
                true
            }

            R.id.action_change_date -> {
                openDatePicker()
                true
            }

            android.R.id.home -> {
                homeClick()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * A back press reports RESULT_CANCELED and shows a toast before the default handling closes
     * the screen.
     */
    override fun onBackPressed() {
        showCancelledMessage()
        super.onBackPressed()
    }

    /**
     * The picker screens must return data with RESULT_OK, because the extras are read through a
     * non-null assertion. A missing id falls back to -1, which counts as not chosen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_PROJECT && resultCode == RESULT_OK) {
            val id = data!!.getLongExtra(ProjectsListFragment.PROJECT_ID, -1)
            val name = data.getStringExtra(ProjectsListFragment.PROJECT_NAME)
            setProject(id, name)
        } else if (requestCode == REQUEST_TASK && resultCode == RESULT_OK) {
            val id = data!!.getLongExtra(TasksListFragment.TASK_ID, -1)
            val name = data.getStringExtra(TasksListFragment.TASK_NAME)
            setTask(id, name)
        }
    }

    /**
     * The soft keyboard follows the company's time format. Without a stored company the input type
     * stays as the layout defines it.
     */
    private fun updateHoursInputMethod() {
        val company = preferences.getCompany()
        if (company != null) {
            when (company.timeFormat) {
                Company.TIME_FORMAT_DECIMAL -> viewBinding.hoursText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL

                Company.TIME_FORMAT_HOURS_MINUTES -> viewBinding.hoursText.inputType =
                    InputType.TYPE_CLASS_DATETIME or InputType.TYPE_DATETIME_VARIATION_TIME

                else -> viewBinding.hoursText.inputType =
                    InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            }
        }
    }

    private fun homeClick() {
        showCancelledMessage()
        finish()
    }

    private fun showCancelledMessage() {
        setResult(RESULT_CANCELED, buildResultIntent(RESULT_CANCELED))
        Toast.makeText(this@AddEditEntryTimeActivity, R.string.cancelled, Toast.LENGTH_SHORT)
            .show()
    }

    /**
     * Uses the same keys as the launch extras, so onCreate and onRestoreInstanceState can read
     * them back.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(EXTRA_YEAR, year)
        outState.putInt(EXTRA_DAY_OF_YEAR, dayOfYear)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        year = savedInstanceState.getInt(EXTRA_YEAR)
        dayOfYear = savedInstanceState.getInt(EXTRA_DAY_OF_YEAR)
    }

    override fun onPositiveClick(view: View?) {
        onSaveClick()
    }

    override fun onNegativeClick(view: View?) {
        homeClick()
    }

    /**
     * The neutral bar button acts as start or stop timer, with its label chosen in loadEntry.
     */
    override fun onNeutralClick(view: View?) {
        onStartStopClick(view)
    }

    /**
     * The current project id is passed in so the list can show the present choice.
     */
    private fun onProjectClicked() {
        val intent = Intent(this@AddEditEntryTimeActivity, ProjectsListActivity::class.java)
        intent.putExtra(ProjectsListFragment.PROJECT_ID, selectedProjectId)
        startActivityForResult(intent, REQUEST_PROJECT)
    }

    /**
     * A task list needs a project, so the project must be chosen first.
     */
    private fun onTaskClicked() {
        if (selectedProjectId == -1L) {
            Toast.makeText(this@AddEditEntryTimeActivity, R.string.error_select_project, Toast.LENGTH_SHORT).show()
            return
        }
        val intent = Intent(this@AddEditEntryTimeActivity, TasksListActivity::class.java)
        intent.putExtra(TasksListFragment.PROJECT_ID, selectedProjectId)
        intent.putExtra(TasksListFragment.TASK_ID, selectedTaskId)
        startActivityForResult(intent, REQUEST_TASK)
    }

    /**
     * Hides the locked header for editable entries. Otherwise it shows the header and makes the
     * inputs inert, which cannot be undone on this screen.
     */
    private fun handleLockedEntry() {
        if (isEntryEditable) {
            viewBinding.headerLocked.visibility = View.GONE
            return
        }

        viewBinding.headerLocked.visibility = View.VISIBLE
        lockAllEditableFields()
    }

    /**
     * The date button and the bottom bar are left alone; the menu and onSaveClick guard those
     * paths instead.
     */
    private fun lockAllEditableFields() {
        viewBinding.hoursText.isFocusable = false
        viewBinding.hoursText.isClickable = false
        viewBinding.projectButton.isFocusable = false
        viewBinding.projectButton.isClickable = false
        viewBinding.taskButton.isFocusable = false
        viewBinding.taskButton.isClickable = false
        viewBinding.descriptionEditText.isFocusable = false
        viewBinding.descriptionEditText.isClickable = false
    }

    /**
     * True when no entry is loaded or when the loaded entry is neither locked nor closed.
     */
    private val isEntryEditable: Boolean
        get() = !(timeEntry != null && timeEntry!!.isLockedOrClosed)

    /**
     * A null entry resets the form as blank and hides the timer button. Otherwise the fields are
     * filled from the entry. setTask must come after setProject, because setProject resets the
     * task.
     */
    private fun loadEntry(entry: TimeEntry?) {
        timeEntry = entry
        setTimerButtonEnabled(isEntryEditable)
        handleLockedEntry()
        // The menu may have been built before the entry arrived; rebuild it for the lock state.
        invalidateOptionsMenu()
        if (entry == null) {
            viewBinding.bottomBar.show(BottomBarView.BUTTON_NEUTRAL, false)
            duration = 0F
            setHoursText()
            setProject(-1, getString(R.string.select_project))
            setTask(-1, getString(R.string.select_task))
            return
        }
        // calculateHours gets the current time, so a running entry shows the hours elapsed up to
        // now.
        val now = System.currentTimeMillis()
        duration = timeEntry!!.calculateHours(now).toFloat()
        setHoursText()
        viewBinding.descriptionEditText.setText(timeEntry!!.notes)
        // Puts the cursor at the end of the loaded notes.
        viewBinding.descriptionEditText.setSelection(viewBinding.descriptionEditText.text.length)
        setProject(timeEntry!!.project.id, timeEntry!!.project.name)
        setTask(timeEntry!!.task.id, timeEntry!!.task.name)

        if (timeEntry!!.isRunning) {
            viewBinding.bottomBar.setText(BottomBarView.BUTTON_NEUTRAL, R.string.stop_timer_button)
        } else {
            viewBinding.bottomBar.setText(BottomBarView.BUTTON_NEUTRAL, R.string.start_timer_button)
        }
    }

    private fun setTimerButtonEnabled(enabled: Boolean) {
        viewBinding.bottomBar.show(BottomBarView.BUTTON_NEUTRAL, enabled)
    }


    private fun onDateClick() {
        Timber.d("onDateClick")
        openDatePicker()
    }

    /**
     * month comes from the picker and is zero-based, as Calendar expects. The indexed set assigns
     * year, month and day of month together.
     */
    override fun onDateSet(view: DatePicker, year: Int, month: Int, dayOfMonth: Int) {
        val c = Calendar.getInstance()
        c[year, month] = dayOfMonth

        // Set the toast message
        val selectedDate = DateFormat.getDateFormat(this).format(c.time)
        Toast.makeText(this, resources.getString(R.string.new_date_toast, selectedDate), Toast.LENGTH_SHORT).show()

        // Update the selected day
        this.year = year
        // Stored as day of year so it matches what the view model and onSaveInstanceState use.
        dayOfYear = c[Calendar.DAY_OF_YEAR]

        // Set the current day
        setCurrentDay(c)
    }

    /**
     * Sends the current project, task and notes with the toggle. The view model decides whether
     * this starts or stops a timer.
     */
    private fun onStartStopClick(v: View?) {
        val notes = viewBinding.descriptionEditText.text.toString()
        viewModel.toggleTimer(selectedProjectId, selectedTaskId, notes)
    }

    private fun setCurrentDay(day: Calendar) {
        // Formats in the device locale, for example day 1 of the third month gives "1 Mar" plus
        // the year in that locale.
        val dateFormat = SimpleDateFormat("d MMM y", Locale.getDefault())
        viewBinding.dateText.text = dateFormat.format(day.time)
    }

    /**
     * Picking the same project again returns early, so the chosen task is kept. A real change
     * clears the task, because a task belongs to a project.
     */
    private fun setProject(projectId: Long, projectName: String?) {
        if (projectId == selectedProjectId) {
            return
        }
        selectedProjectId = projectId
        viewBinding.projectButton.text = projectName

        // Whenever the project is set, reset the task to be 'select'
        setTask(-1, "Select a Task")
    }

    private fun setTask(taskId: Long, taskName: String?) {
        selectedTaskId = taskId
        viewBinding.taskButton.text = taskName
    }

    /**
     * The keyboard is closed first so the error dialog is not hidden behind it. Then it validates,
     * and either creates, updates or explains that the entry is locked.
     */
    private fun onSaveClick() {
        Utilities.closeSoftKeyboard(this, currentFocus)

        if (!areAllFieldsFilledOut()) {
            showMissingFieldsError()
            return
        }

        if (entryId == -1L) {
            saveNewEntry()
        } else {
            if (isEntryEditable) {
                updateEntry()
            } else {
                showLockedError()
            }
        }
    }


    /**
     * An entry that was never saved has nothing to delete. Otherwise the dialog calls back
     * onDeleteConfirmed.
     */
    private fun confirmDelete() {
        Utilities.closeSoftKeyboard(this, currentFocus)
        if (entryId == -1L) {
            showDeleteError()
            return
        }
        ConfirmDeleteDialogFragment.showConfirmDeleteDialog(
            supportFragmentManager,
            getString(R.string.delete_task_confirm_title),
            getString(R.string.delete_task_confirm_message)
        )
    }


    /**
     * The view model's Deleted state then shows a toast and closes the screen.
     */
    override fun onDeleteConfirmed(dialog: DialogInterface?) {

        viewModel.delete()
    }

    /**
     * extractTime must run first, since typed hours only reach duration here.
     */
    private fun saveNewEntry() {
        extractTime()

        val notes = viewBinding.descriptionEditText.text.toString()

        viewModel.create(selectedProjectId, selectedTaskId, year, dayOfYear, duration, notes)
    }

    private fun updateEntry() {
        extractTime()

        val notes = viewBinding.descriptionEditText.text.toString()

        viewModel.update(selectedProjectId, selectedTaskId, year, dayOfYear, duration, notes)
    }

    // Reads the hours field as "h:mm" or as a decimal number of hours
    private fun extractTime() {
        // Example "1:30": the parts are 1 and 30, so 1 + 30 / 60 = 1.5 hours. The division applies
        // only to the minutes part. A part such as "1.9" is cut to 1 by convertStringToInt.
        val text: String = viewBinding.hoursText.text.toString()
        if (text.contains(":")) {
            val time: List<String> =
                text.split(":".toRegex())
            duration = (if (time.isNotEmpty()) convertStringToInt(time[0]) else 0) + (if (time.size >= 2) convertStringToInt(
                time[1]
            ) else 0) / 60f
        } else {
            // Without a colon the text is taken as decimal hours, so "2.25" gives 2.25. Empty or
            // non-numeric text gives 0 instead of failing.
            duration = try {
                text.toFloat()
            } catch (e: NumberFormatException) {
                0F
            }
        }
    }

    /**
     * Parses as a double and truncates toward zero, so "45.7" gives 45. Bad input is logged and
     * counts as 0.
     */
    private fun convertStringToInt(str: String): Int {
        try {
            return str.toDouble().toInt()
        } catch (e: NumberFormatException) {
            Timber.e(e, "Failed to convert string to int: %s", str)
        }
        return 0
    }

    // Does the date picker
    private fun openDatePicker() {
        // The dialog needs month and day of month, so they are derived from the stored day of
        // year. For example, day 32 gives month index 1 and day 1.
        val instance = Calendar.getInstance().apply {
            set(Calendar.YEAR, year)
            set(Calendar.DAY_OF_YEAR, dayOfYear)
        }
        val month = instance.get(Calendar.MONTH)
        val dayOfMonth = instance.get(Calendar.DAY_OF_MONTH)
        DatePickerDialog(this, this, year, month, dayOfMonth).show()
    }

    /**
     * Only the project and task are required; zero hours and empty notes pass.
     */
    private fun areAllFieldsFilledOut(): Boolean {
        if (selectedProjectId == -1L) {
            return false
        }
        if (selectedTaskId == -1L) {
            return false
        }
        return true
    }

    private fun showError(title: String, message: String) {
        ErrorDialogFragment.showErrorDialog(supportFragmentManager, title, message)
    }

    private fun showMissingFieldsError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_missing_fields)
        )
    }

    private fun showSaveError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_could_not_save_task)
        )
    }

    private fun showDeleteError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_could_not_delete_task)
        )
    }

    private fun showLockedError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            resources.getString(
                R.string.error_locked_reason_message,
                timeEntry?.lockedReason ?: ""
            )
        )
    }

    private fun showToggleTimerError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_timer_toggle)
        )
    }

    private fun buildResultIntent(resultCode: Int): Intent {
        return Intent()
    }

    /**
     * TimeConverter formats duration for display, with minutes or as decimal hours according to
     * the user's preference.
     */
    private fun setHoursText() {
        val converter = TimeConverter()
        viewBinding.hoursText.setText(
            converter.convertToDisplay(duration.toDouble(), preferences.displayTimeWithMinutes())
        )
    }

}
