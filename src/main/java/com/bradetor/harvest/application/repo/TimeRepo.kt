/*
 * Declares the time-entry repository contract. Reads are keyed either by day of year plus year or
 * by entry id, and return observable streams. Writes return Completables.
 */
package com.bradetor.harvest.application.repo

import androidx.lifecycle.LiveData
import com.bradetor.harvest.data.model.TimeEntry
import io.reactivex.Completable
import io.reactivex.Flowable

interface TimeRepo {
    fun getTimeEntries(dayOfYear: Int, year: Int): Flowable<List<TimeEntry>>
    fun getTimeEntriesLD(dayOfYear: Int, year: Int): LiveData<List<TimeEntry>>
    fun getTimeEntry(timeEntryId: Long): Flowable<TimeEntry>
    fun createTimeEntry(timeEntry: CreateTimeEntry): Completable
    fun updateTimeEntry(timeEntry: UpdateTimeEntry): Completable
    fun deleteTimeEntry(timeEntryId: Long): Completable
    fun restartTimer(timeEntry: ToggleTimeEntry): Completable
    fun stopTimer(timeEntry: ToggleTimeEntry): Completable

    open class CreateTimeEntry(
            var projectId: Long,
            var taskId: Long,
            var year: Int,
            var dayOfYear: Int,
            var duration: Float,
            var description: String
    )

    /**
     * An update carries every create field plus the entry id, and its notes become the inherited
     * description, so any conversion written for CreateTimeEntry also applies to updates.
     */
    class UpdateTimeEntry(var id: Long, projectId: Long, taskId: Long, year: Int, dayOfYear: Int,
                          duration: Float, notes: String)
        : TimeRepo.CreateTimeEntry(projectId, taskId, year, dayOfYear, duration, notes)

    /**
     * Carries only what the timer restart and stop calls send, with no date or duration.
     */
    class ToggleTimeEntry(
        var id: Long,
        var projectId: Long,
        var taskId: Long,
        var description: String
    )
}
