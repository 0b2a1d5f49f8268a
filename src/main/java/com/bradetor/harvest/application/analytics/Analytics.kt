/*
 * Declares the app's analytics contract. It has one call that attaches user and company traits,
 * one call per tracked user action or viewed screen, and a generic hook for system outcomes. The
 * companion holds success/failure label pairs for each data operation. Callers can pass these
 * labels to trackSystemAction, and AnalyticsImpl logs that argument directly as the event name.
 */
package com.bradetor.harvest.application.analytics

import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth

/**
 * Callers depend on this type, and AnalyticsImpl implements it on top of Firebase Analytics.
 */
interface Analytics {
    /**
     * All three arguments are nullable. AnalyticsImpl sets nothing unless all three are non-null.
     */
    fun identify(auth: Auth?, user: User?, company: Company?)

    /**
     * The track* calls record user actions, as opposed to the screen events below.
     */
    fun trackLoggedIn()
    fun trackLoggedOut()
    fun trackTimeEntryStartTimer()
    fun trackTimeEntryStopTimer()

    /**
     * Each viewed* call records one screen being shown, with no parameters.
     */
    fun viewedStartup()
    fun viewedLogin()
    fun viewedDayPicker()

    fun viewedTimesheet()
    fun viewedExpense()

    fun viewedTimeEntryAdd()
    fun viewedTimeEntryEdit()

    fun viewedExpenseAdd()
    fun viewedExpenseEdit()

    fun viewedProjects()
    fun viewedTasks()

    fun viewedExpenseCategories()
    fun viewedSettings()
    fun viewedSendFeedback()
    fun viewedCompanyWebsite()

    // System action tracking
    fun trackSystemAction(action: String)

    /**
     * Each label becomes an event name verbatim, so renaming one splits that event's history in
     * reports. Firebase accepts event names of up to 40 letters, digits or underscores, so new
     * labels must fit that rule.
     */
    companion object {
        const val EVENT_LABEL_SYSTEM_GET_DAILY_SUCCESS = "get_daily_success"
        const val EVENT_LABEL_SYSTEM_GET_DAILY_FAILURE = "get_daily_failure"

        const val EVENT_LABEL_SYSTEM_GET_TASK_SUCCESS = "get_task_success"
        const val EVENT_LABEL_SYSTEM_GET_TASK_FAILURE = "get_task_failure"

        const val EVENT_LABEL_SYSTEM_SAVE_TASK_SUCCESS = "save_task_success"
        const val EVENT_LABEL_SYSTEM_SAVE_TASK_FAILURE = "save_task_failure"

        const val EVENT_LABEL_SYSTEM_DELETE_TASK_SUCCESS = "delete_task_success"
        const val EVENT_LABEL_SYSTEM_DELETE_TASK_FAILURE = "delete_task_failure"

        const val EVENT_LABEL_SYSTEM_UPDATE_EXPENSE_SUCCESS = "update_expense_success"
        const val EVENT_LABEL_SYSTEM_UPDATE_EXPENSE_FAILURE = "update_expense_failure"

        const val EVENT_LABEL_SYSTEM_SAVE_EXPENSE_SUCCESS = "save_expense_success"
        const val EVENT_LABEL_SYSTEM_SAVE_EXPENSE_FAILURE = "save_expense_failure"

        const val EVENT_LABEL_SYSTEM_DELETE_EXPENSE_SUCCESS = "delete_expense_success"
        const val EVENT_LABEL_SYSTEM_DELETE_EXPENSE_FAILURE = "delete_expense_failure"

        const val EVENT_LABEL_SYSTEM_LOGIN_SUCCESS = "login_success"
        const val EVENT_LABEL_SYSTEM_LOGIN_FAILURE = "login_failure"

        const val EVENT_LABEL_SYSTEM_UPDATE_TASK_SUCCESS = "update_task_success"
        const val EVENT_LABEL_SYSTEM_UPDATE_TASK_FAILURE = "update_task_failure"

        const val EVENT_LABEL_SYSTEM_GET_EXPENSES_SUCCESS = "get_expenses_success"
        const val EVENT_LABEL_SYSTEM_GET_EXPENSES_FAILURE = "get_expenses_failure"

        const val EVENT_LABEL_SYSTEM_GET_EXPENSE_RECEIPT_SUCCESS = "get_expense_receipt_success"
        const val EVENT_LABEL_SYSTEM_GET_EXPENSE_RECEIPT_FAILURE = "get_expense_receipt_failure"

        const val EVENT_LABEL_SYSTEM_TOGGLE_TIMER_SUCCESS = "toggle_timer_success"
        const val EVENT_LABEL_SYSTEM_TOGGLE_TIMER_FAILURE = "toggle_timer_failure"
    }
}
