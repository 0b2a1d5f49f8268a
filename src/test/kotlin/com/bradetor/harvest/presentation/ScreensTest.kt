/*
 * Opens the app's screens under Robolectric and checks what they show: each screen's title and
 * visible content, the home screen's bottom navigation and options menu, and the settings screen's
 * preference list. Every screen is built through open, which drives the activity to its resumed,
 * visible state. It then runs the main thread's queue so that work posted during start-up has
 * happened before the assertions.
 */
package com.bradetor.harvest.presentation

import android.app.Activity
import android.content.Intent
import android.view.ViewGroup
import androidx.preference.PreferenceFragmentCompat
import androidx.test.core.app.ApplicationProvider
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.presentation.expensecategories.ExpenseCategoriesListActivity
import com.bradetor.harvest.presentation.expenses.AddEditExpenseActivity
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.login.LoginActivity
import com.bradetor.harvest.presentation.login.LoginTokenActivity
import com.bradetor.harvest.presentation.login.OauthActivity
import com.bradetor.harvest.presentation.projects.ProjectsListActivity
import com.bradetor.harvest.presentation.settings.SettingsActivity
import com.bradetor.harvest.presentation.tasks.TasksListActivity
import com.bradetor.harvest.presentation.terms.AcceptTermsActivity
import com.bradetor.harvest.presentation.terms.ViewTermsActivity
import com.bradetor.harvest.presentation.time.AddEditEntryTimeActivity
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ScreensTest : ServerTest() {

    /**
     * setup() drives create, start, post-create, resume and visible; idle then runs whatever those
     * steps posted to the main looper.
     */
    private fun open(screen: Class<out Activity>, intent: Intent = Intent(app, screen)): Activity =
        Robolectric.buildActivity(screen, intent).setup().get().also { idle() }

    @Test
    fun eachScreenOpensWithItsLayoutAndTitle() {
        // Logged in first, so screens open with the seed account's data stored.
        logIn()
        val screens = listOf(
            AcceptTermsActivity::class.java to "Terms",
            ViewTermsActivity::class.java to "Terms",
            LoginActivity::class.java to "Log In",
            LoginTokenActivity::class.java to "Personal Access Token",
            OauthActivity::class.java to "Sign In",
            HomeActivity::class.java to "Timesheet",
            SettingsActivity::class.java to "Settings",
            AddEditEntryTimeActivity::class.java to "Add Time",
            AddEditExpenseActivity::class.java to "Add Expense",
            ProjectsListActivity::class.java to "Projects",
            ExpenseCategoriesListActivity::class.java to "Expense Categories",
            OssLicensesMenuActivity::class.java to "Open source licenses",
        )
        // The screen's simple name is the assertion message, so a failure names the screen that
        // broke.
        for ((screen, title) in screens) {
            val activity = open(screen)
            assertEquals(screen.simpleName, title, activity.title.toString())
            // The first child under the content frame is the layout the activity set, and it must
            // be shown; with no layout set, getChildAt returns null and the test fails.
            assertTrue(screen.simpleName, activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0).isShown)
        }
        // The task list needs a project_id extra, so it is opened outside the loop with project
        // 100.
        val tasks = open(TasksListActivity::class.java, Intent(app, TasksListActivity::class.java).putExtra("project_id", 100L))
        assertEquals("Tasks", tasks.title.toString())
    }

    @Test
    fun homeHasBottomNavigationAndOptionsMenu() {
        logIn()
        val home = open(HomeActivity::class.java)
        val nav = home.findViewById<BottomNavigationView>(R.id.bottom_nav)
        // The bottom menu must hold exactly timesheets and then expenses, in that order.
        assertEquals(listOf(R.id.action_timesheets, R.id.action_expenses), (0 until nav.menu.size()).map { nav.menu.getItem(it).itemId })
        // Timesheets is the selected item on opening.
        assertEquals(R.id.action_timesheets, nav.selectedItemId)

        val menu = shadowOf(home).optionsMenu
        // On opening, the day picker is visible and jump-to-today is hidden; settings only has to
        // exist in the menu.
        assertTrue(menu.findItem(R.id.action_day_picker).isVisible)
        assertFalse(menu.findItem(R.id.action_jump_to_today).isVisible)
        assertTrue(menu.findItem(R.id.action_settings) != null)
    }

    @Test
    fun settingsListsItsFourPreferences() {
        // The screen is opened without a login, and the checks below must still pass.
        val settings = open(SettingsActivity::class.java) as SettingsActivity
        // single() fails unless the preference fragment is the only fragment on the screen.
        val fragment = settings.supportFragmentManager.fragments.single() as PreferenceFragmentCompat
        val screen = fragment.preferenceScreen
        // Keys are compared in screen order, so reordering the preferences fails this check.
        assertEquals(listOf("pref_about", "pref_oss_licenses", "pref_feedback", "pref_logout"),
            (0 until screen.preferenceCount).map { screen.getPreference(it).key })
        // containsAll requires the four titles to be on screen while allowing other visible texts.
        assertTrue(settings.visibleTexts().containsAll(listOf("About", "Open source licenses", "Send feedback", "Log out")))
    }
}
