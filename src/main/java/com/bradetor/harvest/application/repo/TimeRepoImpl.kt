/*
 * Keeps a local database cache of time entries in step with the remote API and reports each
 * network outcome to analytics. Reads return the database stream at once and start a background
 * API fetch on the IO scheduler, whose result is written into the same tables. Writes go to the
 * API first, and only a successful response is mirrored into the database. Private extension
 * functions translate between API models, repository request classes and database models.
 */
package com.bradetor.harvest.application.repo

import androidx.lifecycle.LiveData
import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.api.model.Client
import com.bradetor.harvest.api.model.Project
import com.bradetor.harvest.api.model.Task
import com.bradetor.harvest.api.model.TimeEntries
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.model.ProjectAssignment
import com.bradetor.harvest.data.model.TaskAssignment
import com.bradetor.harvest.data.model.TimeEntry
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.text.SimpleDateFormat
import timber.log.Timber

class TimeRepoImpl(
    private val api: HarvestApi,
    private val db: AppDatabase,
    private val analytics: Analytics
) : TimeRepo {

    /**
     * Converts the day to a yyyy-MM-dd key, starts the background refresh, then returns the cached
     * rows for that date; the doOn hooks only log.
     */
    override fun getTimeEntries(dayOfYear: Int, year: Int): Flowable<List<TimeEntry>> {
        val date = getDate(dayOfYear, year)
        loadEntriesForDay(date)
        return db.timeEntryDao().getAllForDisplay(date)
                .doOnNext { Timber.d("Updating list") }
                .doOnComplete { Timber.d("Completed") }
                .doOnError { Timber.e(it, "Error") }
    }

    override fun getTimeEntriesLD(dayOfYear: Int, year: Int): LiveData<List<TimeEntry>> {
        val date = getDate(dayOfYear, year)
        loadEntriesForDay(date)
        return db.timeEntryDao().getAllLD(date)
    }

    /**
     * Uses the same pattern for a single entry: the refresh of that id runs in the background
     * while the cached row stream is returned.
     */
    override fun getTimeEntry(timeEntryId: Long): Flowable<TimeEntry> {
        loadEntry(timeEntryId)
        return db.timeEntryDao().getForDisplay(timeEntryId)
    }

    /**
     * The first doOnSuccess inserts the returned entry before the success event is tracked. If
     * that insert throws, the error reaches doOnError instead. toCompletable drops the body, so
     * callers only learn whether both the API call and the insert succeeded.
     */
    override fun createTimeEntry(timeEntry: TimeRepo.CreateTimeEntry): Completable {
        return api.createTimeEntry(timeEntry.convert())
                .doOnSuccess(saveEntry())
                .doOnSuccess { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_SAVE_TASK_SUCCESS) }
                .doOnError { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_SAVE_TASK_FAILURE) }
                .toCompletable()
    }

    /**
     * Updates the existing local row rather than inserting; an exception from that write is
     * tracked as a failure.
     */
    override fun updateTimeEntry(timeEntry: TimeRepo.UpdateTimeEntry): Completable {
        return api.updateTimeEntry(timeEntry.id, timeEntry.convert())
                .doOnSuccess(updateEntry())
                .doOnSuccess { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_UPDATE_TASK_SUCCESS) }
                .doOnError { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_UPDATE_TASK_FAILURE) }
                .toCompletable()
    }

    /**
     * The success event is tracked before the local row is deleted, because doOnComplete callbacks
     * run in the order they are attached. If the API call fails, the local row is kept.
     */
    override fun deleteTimeEntry(timeEntryId: Long): Completable {
        return api.deleteTimeEntry(timeEntryId)
                .doOnComplete { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_DELETE_TASK_SUCCESS) }
                .doOnError { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_DELETE_TASK_FAILURE) }
                .doOnComplete(deleteEntry(timeEntryId))
    }

    /**
     * Restart and stop share the toggle analytics events and overwrite the local row with the
     * entry the API returns.
     */
    override fun restartTimer(timeEntry: TimeRepo.ToggleTimeEntry): Completable {
        return api.restartTimeEntry(timeEntry.id, timeEntry.convert())
                .doOnSuccess(updateEntry())
                .doOnSuccess { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_TOGGLE_TIMER_SUCCESS) }
                .doOnError { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_TOGGLE_TIMER_FAILURE) }
                .toCompletable()
    }

    override fun stopTimer(timeEntry: TimeRepo.ToggleTimeEntry): Completable {
        return api.stopTimeEntry(timeEntry.id, timeEntry.convert())
                .doOnSuccess(updateEntry())
                .doOnSuccess { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_TOGGLE_TIMER_SUCCESS) }
                .doOnError { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_TOGGLE_TIMER_FAILURE) }
                .toCompletable()
    }

    // Refreshes the local cache from the API in the background
    private fun loadEntriesForDay(spentDate: String) {
        // The same date is passed as both bounds, so only that day's entries are requested.
        // Nothing holds the returned subscription, so the fetch runs on its own and its result
        // reaches callers only through the database.
        api.getTimeEntries(spentDate, spentDate)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(saveEntries())
                .subscribeWith(ConsumerSingleObserver(
                        Consumer<TimeEntries> { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_GET_DAILY_SUCCESS) },
                        Consumer<Throwable> { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_GET_DAILY_FAILURE) }
                ))
    }

    /**
     * Fetches one entry by id off the main thread and inserts it, tracking whether the fetch
     * succeeded.
     */
    private fun loadEntry(timeEntryId: Long) {
        api.getTimeEntry(timeEntryId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(saveEntry())
                .subscribeWith(ConsumerSingleObserver(
                        Consumer<com.bradetor.harvest.api.model.TimeEntry> { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_GET_TASK_SUCCESS) },
                        Consumer<Throwable> { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_GET_TASK_FAILURE) }
                ))
    }

    /**
     * Starts from the current time in the default time zone and overrides the day of year, then
     * the year. It formats with Locale.US so the key keeps the fixed pattern whatever the device
     * locale.
     */
    private fun getDate(dayOfYear: Int, year: Int): String {
        val c = Calendar.getInstance()
        c.set(Calendar.DAY_OF_YEAR, dayOfYear)
        c.set(Calendar.YEAR, year)
        return SimpleDateFormat(DATE_FORMAT, Locale.US).format(c.time)
    }

    /**
     * Each call stamps the row with the time the response was handled.
     */
    private fun saveEntry(): Consumer<com.bradetor.harvest.api.model.TimeEntry> {
        return Consumer { db.timeEntryDao().insertAll(it.convert(Date())) }
    }

    private fun updateEntry(): Consumer<com.bradetor.harvest.api.model.TimeEntry> {
        return Consumer { db.timeEntryDao().update(it.convert(Date())) }
    }

    private fun saveEntries(): Consumer<TimeEntries> {
        return Consumer { saveData(it) }
    }

    private fun deleteEntry(timeEntryId: Long): Action {
        return Action { db.timeEntryDao().delete(timeEntryId) }
    }

    /**
     * Builds three lists sized to the entry count, with one row of each kind per entry and one
     * timestamp shared across the batch. Assignments are inserted before the time entries that
     * carry their ids. An empty response leads to three inserts of empty lists.
     */
    private fun saveData(timeEntries: TimeEntries) {
        val time = Date()
        val timeEntryCount = timeEntries.timeEntries.size
        val projects = ArrayList<ProjectAssignment>(timeEntryCount)
        val tasks = ArrayList<TaskAssignment>(timeEntryCount)
        val times = ArrayList<TimeEntry>(timeEntryCount)
        for (timeEntry in timeEntries.timeEntries) {
            projects.add(timeEntry.projectAssignment.convert(timeEntry.client, timeEntry.project))
            // The task assignment is linked to its project assignment by the id taken from the
            // same entry.
            tasks.add(timeEntry.taskAssignment.convert(timeEntry.task, timeEntry.projectAssignment.id))
            times.add(timeEntry.convert(time))
        }
        db.projectAssignmentDao().insertAll(projects)
        db.taskAssignmentDao().insertAll(tasks)
        db.timeEntryDao().insertAll(times)
    }

    /**
     * Flattens an API entry into the database model. Its user, client, project and task become
     * embedded models, only the ids of its two assignments are kept, and now is stored last.
     */
    private fun com.bradetor.harvest.api.model.TimeEntry.convert(now: Date) = TimeEntry(
            id,
            spentDate,
            user.convert(),
            client.convert(),
            project.convert(),
            task.convert(),
            taskAssignment.id,
            projectAssignment.id,
            hours,
            notes,
            isLocked,
            lockedReason,
            isClosed,
            isBilled,
            timerStartedAt,
            startedTime,
            endedTime,
            isRunning,
            isBillable,
            billableRate,
            costRate,
            createdAt,
            updatedAt,
            now
    )

    private fun Client.convert(): com.bradetor.harvest.data.model.Client {
        return com.bradetor.harvest.data.model.Client(id, name, currency)
    }

    private fun Project.convert(): com.bradetor.harvest.data.model.Project {
        return com.bradetor.harvest.data.model.Project(id, name, code)
    }

    /**
     * The stored name joins first and last name with one space, so first name A and last name B
     * become "A B".
     */
    private fun User.convert(): TimeEntry.User {
        return TimeEntry.User(id, "$firstName $lastName")
    }

    private fun Task.convert(): com.bradetor.harvest.data.model.Task {
        return com.bradetor.harvest.data.model.Task(id, name)
    }

    private fun com.bradetor.harvest.api.model.ProjectAssignment.convert(client: Client, project: Project): ProjectAssignment {
        return ProjectAssignment(id, client.convert(), project.convert())
    }

    private fun com.bradetor.harvest.api.model.TaskAssignment.convert(
            task: Task,
            projectAssignmentId: Long
    ): TaskAssignment {
        return TaskAssignment(id, isBillable, isActive, hourlyRate, projectAssignmentId, task.convert(), createdAt, updatedAt)
    }

    /**
     * Turns the day of year and year into the API date string and widens duration from Float to
     * Double.
     */
    private fun TimeRepo.CreateTimeEntry.convert(): com.bradetor.harvest.api.model.CreateTimeEntry {
        val date = getDate(dayOfYear, year)
        return com.bradetor.harvest.api.model.CreateTimeEntry.create(projectId, taskId, date, duration.toDouble(), description)
    }

    /**
     * Sends only project, task and description; the entry id goes to the API as a separate
     * argument.
     */
    private fun TimeRepo.ToggleTimeEntry.convert(): com.bradetor.harvest.api.model.ToggleTimeEntry {
        return com.bradetor.harvest.api.model.ToggleTimeEntry.create(projectId, taskId, description)
    }

    companion object {
        /**
         * The pattern shared by the API date query, the DAO lookups and new entries.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }
}
