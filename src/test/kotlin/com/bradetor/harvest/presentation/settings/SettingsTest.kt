/*
 * Checks the settings screen's log out, feedback and about entries. Preferences are clicked by
 * title in the list of the single PreferenceFragmentCompat. Each test then checks what the click
 * starts or changes: the stored login and time entries, a mail intent, or the about dialog and
 * licences screen.
 */
package com.bradetor.harvest.presentation.settings

import android.content.DialogInterface
import android.content.Intent
import androidx.preference.PreferenceFragmentCompat
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.api.model.CreateTimeEntry
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.latestAlert
import com.bradetor.harvest.presentation.latestDialog
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.login.LoginActivity
import com.bradetor.harvest.presentation.row
import com.bradetor.harvest.presentation.started
import com.bradetor.harvest.presentation.visibleTexts
import com.bradetor.harvest.presentation.waitFor
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import io.reactivex.Single
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class SettingsTest : ServerTest() {

    /**
     * Finds the one preference fragment the activity hosts and clicks the row with the matching
     * title. single() fails if no such fragment, or more than one, is attached.
     */
    private fun SettingsActivity.click(title: String) {
        val fragment = supportFragmentManager.fragments.filterIsInstance<PreferenceFragmentCompat>().single()
        fragment.listView.row(title).performClick()
        idle()
    }

    @Test
    fun logoutAfterConfirmingClearsLocalDataAndReturnsToLogin() {
        logIn()
        api.createTimeEntry(CreateTimeEntry.create(100, 201, Utilities.getHarvestDate(Calendar.getInstance()), 1.0, "Kept")).onIo()
        val homeController = launch<HomeActivity>()
        val home = homeController.get()
        // Waiting until the database holds the day's entry means the later empty check shows that
        // logout cleared it.
        waitFor("the day's entries to be stored") { Single.fromCallable { appDb.timeEntryDao().getAll() }.onIo().isNotEmpty() }

        shadowOf(home).clickMenuItem(R.id.action_settings)
        val settings = launch<SettingsActivity>(home.started(SettingsActivity::class.java)).get()
        // Home is paused while settings is in front. After logout it is resumed and then expected
        // to have started the login screen.
        homeController.pause()
        settings.click("Log out")
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("settings to close") { settings.isFinishing }

        assertFalse(preferences.isLoggedIn)
        assertTrue(Single.fromCallable { appDb.timeEntryDao().getAll() }.onIo().isEmpty())
        homeController.resume()
        home.started(LoginActivity::class.java)
    }

    @Test
    fun feedbackOpensAMailToTheFeedbackAddress() {
        val settings = launch<SettingsActivity>().get()
        settings.click("Send feedback")

        // The mail intent uses a mailto URI to the feedback address and a subject naming the app
        // and its version.
        val mail = settings.started("the mail app") { it.action == Intent.ACTION_SENDTO }
        assertEquals("mailto", mail.data!!.scheme)
        assertEquals("feedback@example.com", mail.data!!.schemeSpecificPart)
        assertEquals("Timesheets 2.1.2 feedback", mail.getStringExtra(Intent.EXTRA_SUBJECT))
    }

    @Test
    fun feedbackWithoutAMailAppLeavesSettingsOpen() {
        logIn()
        // With activity checks on, starting an intent that no app answers throws. Settings staying
        // open therefore shows that the failure is handled.
        shadowOf(app).checkActivities(true)
        val settings = launch<SettingsActivity>().get()
        settings.click("Send feedback")
        assertFalse(settings.isFinishing)
    }

    @Test
    fun aboutAndLicencesOpenFromSettings() {
        val settings = launch<SettingsActivity>().get()
        settings.click("About")
        assertTrue("Version 2.1.2" in latestDialog().window!!.decorView.visibleTexts())
        latestDialog().dismiss()

        settings.click("Open source licenses")
        settings.started(OssLicensesMenuActivity::class.java)
    }
}
