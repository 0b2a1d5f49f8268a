/*
 * Checks the home screen's day navigation, whether the expenses tab appears, and the way into
 * settings, against the server that ServerTest sets up. The day shown is read from the date text
 * and compared with Utilities.getHarvestDay for the same calendar.
 */
package com.bradetor.harvest.presentation.home

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.api.model.CreateTimeEntry
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.pickDate
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.row
import com.bradetor.harvest.presentation.rowTexts
import com.bradetor.harvest.presentation.settings.SettingsActivity
import com.bradetor.harvest.presentation.started
import com.bradetor.harvest.presentation.waitFor
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class HomeTest : ServerTest() {

    private fun HomeActivity.shownDay() = findViewById<TextView>(R.id.date).text.toString()

    /**
     * An entry is seeded on a past day, so picking that day fills the list. Returning to today
     * leaves the list empty, because nothing is logged today.
     */
    @Test
    fun dayPickerAndTodayChangeTheDayShown() {
        logIn()
        api.createTimeEntry(CreateTimeEntry.create(100, 201, "2026-03-02", 2.0, "Picked day")).onIo()
        val home = launch<HomeActivity>().get()
        val today = Utilities.getHarvestDay(Calendar.getInstance())
        assertEquals(today, home.shownDay())

        shadowOf(home).clickMenuItem(R.id.action_day_picker)
        val picked = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2) }
        pickDate(picked)
        assertEquals(Utilities.getHarvestDay(picked), home.shownDay())
        val list = home.findViewById<RecyclerView>(R.id.list)
        list.row("Development - Picked day")
        // The jump-to-today item is visible while a day other than today is shown.
        assertTrue(shadowOf(home).optionsMenu.findItem(R.id.action_jump_to_today).isVisible)

        shadowOf(home).clickMenuItem(R.id.action_jump_to_today)
        idle()
        assertEquals(today, home.shownDay())
        waitFor("today's empty list") { home.findViewById<View>(R.id.empty_view).isShown }
        assertTrue(home.findViewById<RecyclerView>(R.id.list).rowTexts().isEmpty())
    }

    /**
     * The default login's company has expenses, so the bottom navigation shows. Logging in again
     * with the DECIMAL account, whose company has none, hides it.
     */
    @Test
    fun expensesTabShowsOnlyWhenTheCompanyHasExpenses() {
        logIn()
        assertTrue(launch<HomeActivity>().get().findViewById<View>(R.id.bottom_nav).isShown)

        logIn(DECIMAL_ACCOUNT_ID, DECIMAL_TOKEN)
        assertFalse(launch<HomeActivity>().get().findViewById<View>(R.id.bottom_nav).isShown)
    }

    /**
     * The menu click is checked only by settings being the activity started next.
     */
    @Test
    fun settingsOpensFromTheMenu() {
        logIn()
        val home = launch<HomeActivity>().get()
        shadowOf(home).clickMenuItem(R.id.action_settings)
        home.started(SettingsActivity::class.java)
    }
}
