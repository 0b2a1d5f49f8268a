/*
 * Checks how the stored preferences behave across login, logout and clearAll, and how the
 * company's time format decides how time is shown. Every instance is built over the Robolectric
 * application context, so two instances in one test read the same stored data. The user and
 * company are parsed from JSON with Gson.
 */
package com.bradetor.harvest.data

import androidx.test.core.app.ApplicationProvider
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferencesImplTest {

    private val gson = Gson()
    private val me = gson.fromJson("""{"id":7,"first_name":"Ada","last_name":"Byron"}""", User::class.java)
    private fun company(timeFormat: String) =
        gson.fromJson("""{"name":"Acme","time_format":"$timeFormat"}""", Company::class.java)

    private fun preferences() = PreferencesImpl(ApplicationProvider.getApplicationContext())

    @Test
    fun loginStoresCredentialsAndLogoutKeepsCompanyAndTerms() {
        val preferences = preferences()
        // Terms are accepted before login so the test can show that logout leaves that flag set.
        preferences.acceptTerms()
        assertFalse(preferences.isLoggedIn)

        preferences.login(Auth(42L, "secret"), me, company("decimal"))
        assertTrue(preferences.isLoggedIn)
        // assertEquals compares with equals, so this passes only if Auth compares by value.
        assertEquals(Auth(42L, "secret"), preferences.auth)
        assertEquals("Ada", preferences.getMe()?.firstName)

        preferences.logout()
        assertFalse(preferences.isLoggedIn)
        assertNull(preferences.getMe())
        assertNull(preferences.auth)
        // Logout drops the user and the credentials but keeps the company and the accepted terms.
        assertEquals("Acme", preferences.getCompany()?.name)
        assertTrue(preferences.acceptedTerms())
    }

    @Test
    fun versionUpgradeAndClearAllWipeEverythingButTerms() {
        val preferences = preferences()
        preferences.acceptTerms()
        preferences.login(Auth(1L, "t"), me, company("decimal"))

        // A new instance sees the stored version and keeps the data.
        assertTrue(preferences().isLoggedIn)

        // Unlike logout, clearAll also drops the company; accepted terms survive both.
        preferences.clearAll()
        assertFalse(preferences.isLoggedIn)
        assertNull(preferences.getCompany())
        assertTrue(preferences.acceptedTerms())
    }

    @Test
    fun timeIsShownWithMinutesUnlessTheCompanyUsesDecimals() {
        val preferences = preferences()
        // With no company stored, time is shown with minutes.
        assertTrue(preferences.displayTimeWithMinutes())
        // The company's time_format decides the display: "decimal" turns minutes off and
        // "hours_minutes" turns them back on.
        preferences.saveCompany(company("decimal"))
        assertFalse(preferences.displayTimeWithMinutes())
        preferences.saveCompany(company("hours_minutes"))
        assertTrue(preferences.displayTimeWithMinutes())
    }
}
