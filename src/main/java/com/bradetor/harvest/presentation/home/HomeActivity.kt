package com.bradetor.harvest.presentation.home

import android.app.DatePickerDialog
import android.content.Intent
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.DatePicker
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.databinding.ActivityHomeBinding
import com.bradetor.harvest.presentation.HarvestActivity
import com.bradetor.harvest.presentation.expenses.ExpenseListFragment
import com.bradetor.harvest.presentation.login.LoginActivity
import com.bradetor.harvest.presentation.settings.SettingsActivity
import com.bradetor.harvest.presentation.time.TimeListFragment
import java.util.Calendar
import java.util.Date

class HomeActivity :
    HarvestActivity(),
    DatePickerDialog.OnDateSetListener,
    BottomNavigationView.OnNavigationItemSelectedListener {

    private var _viewBinding: ActivityHomeBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * The date we're currently looking at entries for
     */
    private var currentDay: Date = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isFinishing) {
            return
        }
        _viewBinding = ActivityHomeBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        viewBinding.bottomNav.setOnNavigationItemSelectedListener(this)

        // Check to see if we can show Expenses
        checkForExpensesEnabled()

        if (savedInstanceState == null) {
            // Show timesheets on initial load
            viewBinding.bottomNav.selectedItemId = R.id.action_timesheets
        }
    }

    override fun onResume() {
        super.onResume()

        // Always check for login - if this is gone, show login again.
        if (preferences.getMe() == null) {
            gotoLogin()
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.home, menu)

        // Hide the 'Today' menu option if the current date is today
        menu.findItem(R.id.action_jump_to_today).isVisible = !DateUtils.isToday(currentDay.time)

        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_day_picker -> {
                openDatePicker()
                true
            }
            R.id.action_jump_to_today -> {
                jumpToToday()
                true
            }
            R.id.action_settings -> {
                startActivity(Intent(this, SettingsActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(OUT_CURRENT_DAY, currentDay.time)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        currentDay = Date(savedInstanceState.getLong(OUT_CURRENT_DAY))
    }

    // Handle bottom nav changes
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        val calendar = Calendar.getInstance()
        calendar.time = currentDay
        val day = calendar[Calendar.DAY_OF_YEAR]
        val year = calendar[Calendar.YEAR]

        when (item.itemId) {
            R.id.action_timesheets -> {
                if (showingTimeEntries()) {
                    return true
                }
                switchContent(TimeListFragment.newInstance(day, year), TAG_TIME_ENTRIES)
                return true
            }

            R.id.action_expenses -> {
                if (showingExpenses()) {
                    return true
                }
                switchContent(ExpenseListFragment.newInstance(day, year), TAG_EXPENSES)
                return true
            }

            else -> return false
        }
    }

    private fun checkForExpensesEnabled() {
        val company = preferences.getCompany() ?: return

        val enabled = company.isExpenseFeature
        if (enabled) {
            viewBinding.bottomNav.visibility = View.VISIBLE
        } else {
            viewBinding.bottomNav.visibility = View.GONE
            viewBinding.bottomNav.selectedItemId = R.id.action_timesheets
        }
    }

    private fun gotoLogin() {
        finish()
        val intent = Intent(this, LoginActivity::class.java)
        startActivity(intent)
    }

    private fun openDatePicker() {
        val cal = Calendar.getInstance()
        cal.time = currentDay
        val year = cal[Calendar.YEAR]
        val month = cal[Calendar.MONTH]
        val day = cal[Calendar.DATE]
        val dialog = DatePickerDialog(this, this, year, month, day)
        dialog.show()
        analytics.viewedDayPicker()
    }

    private fun jumpToToday() {
        val today = Calendar.getInstance()
        val now = today.time
        if (!Utilities.isSameDay(now, currentDay)) {
            setCurrentDay(today)
        }
    }

    override fun onDateSet(view: DatePicker, year: Int, monthOfYear: Int, dayOfMonth: Int) {
        // If the chosen date is the same as the one currently shown, ignore it

        val calendar = Calendar.getInstance()
        calendar[year, monthOfYear] = dayOfMonth
        val selected = calendar.time
        if (!Utilities.isSameDay(selected, currentDay)) {
            setCurrentDay(calendar)
        }
    }

    private fun setCurrentDay(day: Calendar) {
        currentDay = day.time
        val year = day[Calendar.YEAR]
        val dayOfYear = day[Calendar.DAY_OF_YEAR]
        if (showingTimeEntries()) {
            switchContent(TimeListFragment.newInstance(dayOfYear, year), TAG_TIME_ENTRIES)
        } else {
            switchContent(ExpenseListFragment.newInstance(dayOfYear, year), TAG_EXPENSES)
        }
        invalidateOptionsMenu()
    }

    private fun switchContent(fragment: Fragment, tag: String) {
        supportFragmentManager
            .beginTransaction()
            .replace(R.id.content_frame, fragment, tag)
            .commit()
    }

    /**
     * Since we swap between the Time and Expenses fragments when we move between days,
     * we need a way to determine which one is currently being displayed. So we attach 'tags'
     * to the fragments we insert, and use this to find out which one we're currently on.
     *
     * This returns true if the time entries fragment is currently attached.
     */
    private fun showingTimeEntries(): Boolean {
        return supportFragmentManager.findFragmentByTag(TAG_TIME_ENTRIES) != null
    }

    /**
     * Since we swap between the Time and Expenses fragments when we move between days,
     * we need a way to determine which one is currently being displayed. So we attach 'tags'
     * to the fragments we insert, and use this to find out which one we're
     * currently on.
     *
     * This returns true if the expenses fragment is currently attached.
     */
    private fun showingExpenses(): Boolean {
        return supportFragmentManager.findFragmentByTag(TAG_EXPENSES) != null
    }

    companion object {
        private const val OUT_CURRENT_DAY = "current_day"
        private const val TAG_EXPENSES = "expenses"
        private const val TAG_TIME_ENTRIES = "time_entries"
    }
}
