/*
 * Implements Preferences on the default SharedPreferences, storing credentials as plain keys and
 * the user and company as Gson JSON. Construction runs a version check that wipes everything
 * except terms acceptance when the stored version differs from the current one. Login state
 * requires both the account id and token keys to be present, and auth is built only when both
 * exist.
 */
package com.bradetor.harvest.data

import android.content.Context
import android.content.SharedPreferences
import android.preference.PreferenceManager
import com.google.gson.Gson
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth
import timber.log.Timber

class PreferencesImpl(
        context: Context
) : Preferences {

    private val settings: SharedPreferences = PreferenceManager.getDefaultSharedPreferences(context)

    /**
     * Runs after settings is assigned because Kotlin runs initializers in declaration order, so
     * moving this block above that field would read it uninitialized.
     */
    init {
        updatePrefs(prefVersion)
    }

    private fun updatePrefs(actualVersion: Int) {
        // A missing version reads as 0, so a fresh install also enters here; clearing the empty
        // store is harmless, and then version 3 is written.
        if (actualVersion != CURRENT_PREF_VERSION) {
            Timber.i("Performing Upgrade To Version 3 from Version $actualVersion")
            clearAll()
            prefVersion = CURRENT_PREF_VERSION
        }
    }

    private var prefVersion: Int
        get() = settings.getInt(KEY_PREF_VERSION, 0)
        set(version) = settings.edit().putInt(KEY_PREF_VERSION, version).apply()

    override fun clearAll() {
        // Read before clear() so that terms acceptance survives both explicit wipes and version
        // upgrades.
        val acceptedTerms = acceptedTerms()
        settings.edit()
                .clear()
                .putBoolean(KEY_ACCEPTED_TERMS, acceptedTerms).apply()
    }

    override fun acceptedTerms() = settings.getBoolean(KEY_ACCEPTED_TERMS, false)

    override fun acceptTerms() {
        settings.edit().putBoolean(KEY_ACCEPTED_TERMS, true).apply()
    }

    override val isLoggedIn: Boolean
        get() = settings.contains(KEY_ACCOUNT_ID) && settings.contains(KEY_TOKEN)

    override val auth: Auth?
        get() = if (!isLoggedIn) null else Auth(
                accountId = settings.getLong(KEY_ACCOUNT_ID, -1),
                token = settings.getString(KEY_TOKEN, null).orEmpty())

    override fun login(auth: Auth, me: User, company: Company) {
        // User and company are written before the credentials, so isLoggedIn turns true only after
        // both cached objects are in place.
        saveMe(me)
        saveCompany(company)
        settings.edit()
                .putLong(KEY_ACCOUNT_ID, auth.accountId)
                .putString(KEY_TOKEN, auth.token)
                .apply()
    }

    override fun logout() {
        // Removes only the credentials and the cached user; the cached company and terms
        // acceptance stay.
        settings.edit()
                .remove(KEY_ACCOUNT_ID)
                .remove(KEY_TOKEN)
                .remove(KEY_ME)
                .apply()
    }

    override fun saveMe(me: User) {
        val gson = Gson()
        settings.edit()
                .putString(KEY_ME, gson.toJson(me))
                .apply()
    }

    override fun getMe(): User? {
        val gson = Gson()
        val me = settings.getString(KEY_ME, null)
        return me?.let { gson.fromJson(it, User::class.java) }
    }

    override fun saveCompany(company: Company) {
        val gson = Gson()
        settings.edit()
                .putString(KEY_COMPANY, gson.toJson(company))
                .apply()
    }

    override fun getCompany(): Company? {
        val gson = Gson()
        val company = settings.getString(KEY_COMPANY, null)
        return company?.let { gson.fromJson(it, Company::class.java) }
    }

    override fun displayTimeWithMinutes(): Boolean {
        val company = getCompany()
        // With no cached company this defaults to true, meaning hours and minutes are shown.
        return company == null || Company.TIME_FORMAT_HOURS_MINUTES == company.timeFormat
    }

    companion object {

        private const val KEY_ACCOUNT_ID = "account_id"

        private const val KEY_TOKEN = "token"

        private const val KEY_ME = "me"

        private const val KEY_COMPANY = "company"

        private const val KEY_PREF_VERSION = "prefversion"

        private const val KEY_ACCEPTED_TERMS = "accepted_terms"

        private const val CURRENT_PREF_VERSION = 3
    }
}
