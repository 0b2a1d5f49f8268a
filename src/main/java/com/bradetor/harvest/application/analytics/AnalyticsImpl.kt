/*
 * Implements Analytics by forwarding each call to a FirebaseAnalytics instance passed in through
 * the constructor. Each screen and action call logs one fixed-name event with no parameters.
 * identify sets the user ID and five company flags as user properties. trackSystemAction logs
 * whatever string it receives as the event name. The only state kept is the Firebase reference.
 */
package com.bradetor.harvest.application.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth

class AnalyticsImpl(private val firebaseAnalytics: FirebaseAnalytics): Analytics {

    override fun identify(auth: Auth?, user: User?, company: Company?) {

        // If any argument is null, nothing is set, so a user ID and properties set earlier remain
        // in effect. auth is checked here but never read.
        if (auth != null && user != null && company != null) {
            // setUserId takes a String, so the id is converted with toString.
            firebaseAnalytics.setUserId(user.id.toString())

            // Each flag is stored as its toString text because user properties take String values.
            firebaseAnalytics.setUserProperty("company_approval", company.isApprovalRequired.toString())
            firebaseAnalytics.setUserProperty("company_estimates", company.isEstimateFeature.toString())
            firebaseAnalytics.setUserProperty("company_expenses", company.isExpenseFeature.toString())
            firebaseAnalytics.setUserProperty("company_invoices", company.isInvoiceFeature.toString())
            firebaseAnalytics.setUserProperty("company_timestamp_timers", company.isWantsTimestampTimers.toString())
        }
    }

    override fun viewedStartup() {
        // Screen events use capitalised names, unlike the lowercase labels in the Analytics
        // companion.
        firebaseAnalytics.logEvent("Viewed_Startup", null)
    }

    override fun viewedLogin() {
        firebaseAnalytics.logEvent("Viewed_Login", null)
    }

    override fun viewedDayPicker() {
        firebaseAnalytics.logEvent("Viewed_Day_Picker", null)
    }

    override fun viewedTimesheet() {
        firebaseAnalytics.logEvent("Viewed_Timesheet", null)
    }

    override fun viewedExpense() {
        firebaseAnalytics.logEvent("Viewed_Expense", null)
    }

    override fun viewedTimeEntryAdd() {
        firebaseAnalytics.logEvent("Viewed_Time_Entry_Add", null)
    }

    override fun viewedTimeEntryEdit() {
        firebaseAnalytics.logEvent("Viewed_Time_Entry_Edit", null)
    }

    override fun viewedExpenseAdd() {
        firebaseAnalytics.logEvent("Viewed_Expense_Add", null)
    }

    override fun viewedExpenseEdit() {
        firebaseAnalytics.logEvent("Viewed_Expense_Edit", null)
    }

    override fun viewedProjects() {
        firebaseAnalytics.logEvent("Viewed_Projects", null)
    }

    override fun viewedTasks() {
        firebaseAnalytics.logEvent("Viewed_Tasks", null)
    }

    override fun viewedExpenseCategories() {
        firebaseAnalytics.logEvent("Viewed_Expense_Categories", null)
    }

    override fun viewedSettings() {
        firebaseAnalytics.logEvent("Viewed_Settings", null)
    }

    override fun viewedSendFeedback() {
        firebaseAnalytics.logEvent("Viewed_Send_Feedback", null)
    }

    override fun viewedCompanyWebsite() {
        firebaseAnalytics.logEvent("Viewed_Company_Website", null)
    }

    override fun trackLoggedIn() {
        // This is Firebase's predefined login event, so reports show it as the standard login
        // event rather than a custom one.
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.LOGIN, null)
    }

    override fun trackLoggedOut() {
        // The logout counterpart is a custom lowercase name, not a predefined constant.
        firebaseAnalytics.logEvent("logout", null)
    }

    override fun trackTimeEntryStartTimer() {
        firebaseAnalytics.logEvent("time_entry_timer_start", null)
    }

    override fun trackTimeEntryStopTimer() {
        firebaseAnalytics.logEvent("time_entry_timer_stop", null)
    }

    override fun trackSystemAction(action: String) {
        // action is passed through unchanged, so it must already be a valid event name, such as
        // "toggle_timer_success" from the Analytics companion.
        firebaseAnalytics.logEvent(action, null)
    }
}
