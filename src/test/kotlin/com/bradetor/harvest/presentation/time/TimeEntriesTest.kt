package com.bradetor.harvest.presentation.time

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.api.model.CreateTimeEntry
import com.bradetor.harvest.api.model.TimeEntry
import com.bradetor.harvest.data.model.TimeEntry as LocalTimeEntry
import com.bradetor.harvest.api.model.ToggleTimeEntry
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.presentation.follow
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.latestAlert
import com.bradetor.harvest.presentation.latestDialog
import com.bradetor.harvest.presentation.latestMessage
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.logged
import com.bradetor.harvest.presentation.pickDate
import com.bradetor.harvest.presentation.pickFrom
import com.bradetor.harvest.presentation.projects.ProjectsListActivity
import com.bradetor.harvest.presentation.row
import com.bradetor.harvest.presentation.started
import com.bradetor.harvest.presentation.tasks.TasksListActivity
import com.bradetor.harvest.presentation.visibleTexts
import com.bradetor.harvest.presentation.waitFor
import com.bradetor.harvest.application.repo.TimeRepo
import com.bradetor.harvest.application.repo.TimeRepoImpl
import com.bradetor.harvest.presentation.view.TimeEntryRowView
import io.reactivex.Completable
import io.reactivex.Flowable
import java.io.IOException
import java.util.Date
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TimeEntriesTest : ServerTest() {

    private val today = Utilities.getHarvestDate(Calendar.getInstance())

    private fun HomeActivity.list() = findViewById<RecyclerView>(R.id.list)
    private fun HomeActivity.total() = findViewById<TextView>(R.id.total).text.toString()
    private fun serverEntries(date: String = today): List<TimeEntry> = api.getTimeEntries(date, date).onIo().timeEntries

    /** Opens the entry screen from a row of the home list. */
    private fun HomeActivity.edit(rowText: String): AddEditEntryTimeActivity {
        list().row(rowText).findViewById<View>(R.id.row).performClick()
        return follow<AddEditEntryTimeActivity>().get().also { screen ->
            waitFor("the entry to load") { screen.findViewById<TextView>(R.id.project_button).text.isNotEmpty() }
        }
    }

    private fun AddEditEntryTimeActivity.button(id: Int) = findViewById<View>(R.id.bottom_bar).findViewById<Button>(id)

    private fun AddEditEntryTimeActivity.save() {
        button(R.id.positive).performClick()
        idle()
    }

    @Test
    fun daysEntriesAreListedWithTheDayTotalAndARunningEntryAdvances() {
        logIn()
        api.createTimeEntry(CreateTimeEntry.create(100, 201, today, 1.5, "Layout")).onIo()
        val running = api.createTimeEntry(CreateTimeEntry.create(102, 203, today, 0.25, "Audit")).onIo()
        api.restartTimeEntry(running.id, ToggleTimeEntry.create(102, 203, "Audit")).onIo()

        val home = launch<HomeActivity>().get()
        assertEquals(listOf("1:30", "Website Redesign (Globex)", "Development - Layout"), home.list().row("Development - Layout").visibleTexts())
        assertEquals(listOf("0:15", "Payroll Audit (Initech)", "Review - Audit"), home.list().row("Review - Audit").visibleTexts())
        waitFor("the day's total") { home.total() == "Total: 1:45 hrs" }

        // Half an hour after the last sync the running entry shows half an hour more.
        Completable.fromAction {
            appDb.runInTransaction {
                appDb.openHelper.writableDatabase.execSQL("UPDATE time_entry SET synced_at = synced_at - 1800000 WHERE id = ?", arrayOf<Any>(running.id))
            }
        }.onIo()
        waitFor("the running entry to advance") { "0:45" in home.list().row("Review - Audit").visibleTexts() }
        assertEquals("1:30", home.list().row("Development - Layout").visibleTexts().first())
        assertEquals("Total: 2:15 hrs", home.total())
    }

    @Test
    fun newEntryIsAddedWithProjectTaskHoursNotesAndDate() {
        logIn()
        val home = launch<HomeActivity>().get()
        home.findViewById<View>(R.id.fab).performClick()
        val add = home.follow<AddEditEntryTimeActivity>().get()
        idle()

        add.save()
        assertEquals("Please fill in all fields.", latestMessage())
        latestDialog().dismiss()

        add.pickFrom<ProjectsListActivity>(R.id.project_button, R.id.projects_list, "[WEB] Website Redesign")
        add.pickFrom<TasksListActivity>(R.id.task_button, R.id.tasks_list, "Development")
        assertEquals("Development", add.findViewById<TextView>(R.id.task_button).text.toString())

        add.findViewById<View>(R.id.date_button).performClick()
        pickDate(Calendar.getInstance())
        add.findViewById<EditText>(R.id.hours_text).setText("1:45")
        add.findViewById<EditText>(R.id.description_editText).setText("Wireframes")
        add.save()

        waitFor("the screen to close") { add.isFinishing }
        val saved = serverEntries().single()
        assertEquals(1.75, saved.hours, 0.0)
        assertEquals("Wireframes", saved.notes)
        assertEquals(201L, saved.task.id)
        assertEquals(listOf("1:45", "Website Redesign (Globex)", "Development - Wireframes"), home.list().row("Development - Wireframes").visibleTexts())
    }

    @Test
    fun decimalCompanyEntersAndShowsHoursAsDecimals() {
        logIn(DECIMAL_ACCOUNT_ID, DECIMAL_TOKEN)
        api.createTimeEntry(CreateTimeEntry.create(102, 203, today, 1.0, "Check")).onIo()
        val home = launch<HomeActivity>().get()
        val edit = home.edit("Review - Check")
        assertEquals("1.00", edit.findViewById<EditText>(R.id.hours_text).text.toString())

        edit.findViewById<EditText>(R.id.hours_text).setText("2.25")
        edit.save()
        waitFor("the screen to close") { edit.isFinishing }
        assertEquals(2.25, serverEntries().single().hours, 0.0)
        waitFor("the new hours") { "2.25" in home.list().row("Review - Check").visibleTexts() }
    }

    @Test
    fun entryIsEditedMovedToAnotherDayAndDeleted() {
        logIn()
        val id = api.createTimeEntry(CreateTimeEntry.create(100, 201, today, 1.0, "Draft")).onIo().id
        val home = launch<HomeActivity>().get()

        val edit = home.edit("Development - Draft")
        assertEquals("1:00", edit.findViewById<EditText>(R.id.hours_text).text.toString())
        edit.findViewById<EditText>(R.id.hours_text).setText("2:30")
        edit.findViewById<EditText>(R.id.description_editText).setText("Final")
        edit.save()
        waitFor("the edit to close") { edit.isFinishing }
        assertEquals(2.5, serverEntries().single().hours, 0.0)

        val move = home.edit("Development - Final")
        shadowOf(move).clickMenuItem(R.id.action_change_date)
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_YEAR, -1) }
        pickDate(yesterday)
        move.save()
        waitFor("the move to close") { move.isFinishing }
        assertTrue(serverEntries().isEmpty())
        assertEquals(id, serverEntries(Utilities.getHarvestDate(yesterday)).single().id)

        api.updateTimeEntry(id, CreateTimeEntry.create(100, 201, today, 2.5, "Final")).onIo()
        val delete = launch<HomeActivity>().get().edit("Development - Final")
        shadowOf(delete).clickMenuItem(R.id.action_delete)
        idle()
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the delete to close") { delete.isFinishing }
        assertTrue(serverEntries().isEmpty())
    }

    @Test
    fun lockedEntryIsReadOnlyAndShowsItsReason() {
        logIn()
        val home = launch<HomeActivity>().get()
        shadowOf(home).clickMenuItem(R.id.action_day_picker)
        pickDate(Calendar.getInstance().apply { set(2026, Calendar.JANUARY, 5) })

        val locked = home.edit("Development - Approved sprint work")
        assertTrue(locked.findViewById<View>(R.id.header_locked).isShown)
        assertFalse(locked.findViewById<View>(R.id.hours_text).isFocusable)
        assertFalse(locked.findViewById<View>(R.id.project_button).isClickable)
        assertFalse(locked.button(R.id.neutral).isShown)

        locked.save()
        assertEquals("This entry is locked: Item Approved and Locked for this Time Period", latestMessage())
        assertEquals(3.5, serverEntries("2026-01-05").single().hours, 0.0)
    }

    @Test
    fun lockedEntryArrivingAfterTheMenuRemovesDeleteAndDateChange() {
        // The second account's user can't read entry 600, so the screen waits for it.
        logIn(DECIMAL_ACCOUNT_ID, DECIMAL_TOKEN)
        val locked = launch<AddEditEntryTimeActivity>(Intent(app, AddEditEntryTimeActivity::class.java).putExtra("entry_id", 600L)).get()
        waitFor("the menu") { shadowOf(locked).optionsMenu != null }

        logIn()
        TimeRepoImpl(api, appDb, analytics).getTimeEntries(5, 2026)
        waitFor("the entry to load") { locked.findViewById<View>(R.id.header_locked).isShown }
        assertNull(shadowOf(locked).optionsMenu.findItem(R.id.action_delete))
        assertNull(shadowOf(locked).optionsMenu.findItem(R.id.action_change_date))
    }

    @Test
    fun rowReboundFromARunningTimerToALockedEntryShowsOnlyTheLock() {
        val row = TimeEntryRowView(app)
        row.setData(1.0, "Website Redesign", "Globex", "Design", null, false, false, Date(), Date())
        row.updateView()
        row.setData(1.0, "Website Redesign", "Globex", "Design", null, false, true, null, null)
        row.updateView()
        assertEquals(View.VISIBLE, row.findViewById<View>(R.id.locked_icon).visibility)
        assertEquals(View.GONE, row.findViewById<View>(R.id.timer_icon).visibility)
    }

    @Test
    fun dayThatCannotBeReadEndsTheLoadingState() {
        val failing = object : TimeRepo by TimeRepoImpl(api, db, analytics) {
            override fun getTimeEntries(dayOfYear: Int, year: Int) = Flowable.error<List<LocalTimeEntry>>(IOException("unreadable"))
        }
        val model = TimeListViewModel(failing)
        model.setDate(5, 2026)
        waitFor("the error state") { model.data.value!!.isError }
    }

    @Test
    fun timerStartsAndStopsFromTheEntryScreen() {
        logIn()
        val id = api.createTimeEntry(CreateTimeEntry.create(100, 202, today, 0.5, "Standup")).onIo().id
        val home = launch<HomeActivity>().get()

        val start = home.edit("Meetings - Standup")
        assertEquals("Start Timer", start.button(R.id.neutral).text.toString())
        start.button(R.id.neutral).performClick()
        waitFor("the timer to start") { start.isFinishing }
        assertNotNull(api.getTimeEntry(id).onIo().timerStartedAt)
        assertTrue("event time_entry_timer_start" in logged("FirebaseAnalytics"))

        val stop = home.edit("Meetings - Standup")
        assertEquals("Stop Timer", stop.button(R.id.neutral).text.toString())
        stop.button(R.id.neutral).performClick()
        waitFor("the timer to stop") { stop.isFinishing }
        assertNull(api.getTimeEntry(id).onIo().timerStartedAt)
        assertTrue("event time_entry_timer_stop" in logged("FirebaseAnalytics"))
    }

    @Test
    fun saveTheServerRefusesShowsAnErrorAndStays() {
        logIn()
        val id = api.createTimeEntry(CreateTimeEntry.create(100, 201, today, 1.0, "Gone")).onIo().id
        val edit = launch<HomeActivity>().get().edit("Development - Gone")
        api.deleteTimeEntry(id).onIo()

        edit.save()
        waitFor("the error") { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Error", latestMessage())
        assertFalse(edit.isFinishing)
    }
}
