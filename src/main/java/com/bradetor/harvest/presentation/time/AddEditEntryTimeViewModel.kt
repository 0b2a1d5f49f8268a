/*
 * Backs a screen that loads, creates, edits and deletes one time entry, and starts or stops its
 * timer. Each operation runs a repository call on the io scheduler and observes it on the main
 * thread. The outcome is reported by posting a new Data value to a single LiveData, which the
 * screen reads for both the state and the loaded entry. entryId is the shared state: getData sets
 * it and starts the load, and update, delete and the timer calls all act on it, so getData comes
 * first. Every subscription goes into one CompositeDisposable, which is cleared with the view
 * model.
 */
package com.bradetor.harvest.presentation.time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.application.repo.TimeRepo
import com.bradetor.harvest.data.model.TimeEntry
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddEditEntryTimeViewModel @Inject constructor(
        private val timeRepo: TimeRepo,
        private val analytics: Analytics
) : ViewModel() {

    /**
     * Collects every subscription so onCleared can dispose of them together.
     */
    private val disposable: CompositeDisposable = CompositeDisposable()
    private val rxSubscribe: Scheduler = Schedulers.io()
    private val rxObserver: Scheduler = AndroidSchedulers.mainThread()

    /**
     * Starts in Loading, so an observer sees a loading state before the first result arrives.
     */
    private val liveData = MutableLiveData(Data.createLoading())

    // -2 until an id is requested; -1 stands for a new, unsaved entry
    private var entryId: Long = -2

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Repeated calls with the same id, for example after a rotation, return the same LiveData
     * without reloading. A different id replaces entryId and starts a new load, whose result
     * overwrites the current value.
     */
    fun getData(entryId: Long): LiveData<Data> {
        if (this.entryId != entryId) {
            this.entryId = entryId
            refresh()
        }
        return liveData
    }

    fun create(projectId: Long, taskId: Long, year: Int, dayOfYear: Int, duration: Float, description: String?) {
        // A null description is sent as an empty string. The outcome is reported only as Saved or
        // Error, never as the created entry.
        val entry = TimeRepo.CreateTimeEntry(projectId, taskId, year, dayOfYear, duration, description ?: "")

        val observer = timeRepo
                .createTimeEntry(entry)
                .subscribeOn(rxSubscribe)
                .observeOn(rxObserver)
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        liveData.postValue(Data.createSaved())
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }
                })

        disposable.add(observer)
    }

    fun update(projectId: Long, taskId: Long, year: Int, dayOfYear: Int, duration: Float, description: String?) {
        // Targets the entry chosen by getData, with the same null-to-empty description rule as
        // create.
        val entry = TimeRepo.UpdateTimeEntry(entryId, projectId, taskId, year, dayOfYear, duration, description ?: "")

        val observer = timeRepo
                .updateTimeEntry(entry)
                .subscribeOn(rxSubscribe)
                .observeOn(rxObserver)
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        liveData.postValue(Data.createSaved())
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }
                })

        disposable.add(observer)
    }

    fun toggleTimer(projectId: Long, taskId: Long, description: String) {
        // A new entry has nothing stored to toggle, so the call returns at once.
        if (entryId == -1L) return

        // Only a Loaded value carries an entry. In Loading, Saved, Error or the other states there
        // is nothing to toggle, and the call is ignored.
        val timeEntry = liveData.value?.timeEntry ?: return

        // The entry's running flag picks the action: a running timer is stopped, and a stopped one
        // is restarted.
        if (timeEntry.isRunning) {
            stopTimer(projectId, taskId, description)
        } else {
            restartTimer(projectId, taskId, description)
        }
    }

    private fun stopTimer(projectId: Long, taskId: Long, description: String) {
        analytics.trackTimeEntryStopTimer()

        // Loading is posted before the request so the screen shows progress. The result then
        // becomes Saved or Error, as with an edit.
        liveData.postValue(Data.createLoading())

        val entry = TimeRepo.ToggleTimeEntry(entryId, projectId, taskId, description)

        val observer = timeRepo
                .stopTimer(entry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        liveData.postValue(Data.createSaved())
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }
                })

        disposable.add(observer)
    }

    private fun restartTimer(projectId: Long, taskId: Long, description: String) {
        analytics.trackTimeEntryStartTimer()

        liveData.postValue(Data.createLoading())

        val entry = TimeRepo.ToggleTimeEntry(entryId, projectId, taskId, description)

        val observer = timeRepo
                .restartTimer(entry)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        liveData.postValue(Data.createSaved())
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }
                })

        disposable.add(observer)
    }

    fun delete() {
        // Throws IllegalStateException for a new, unsaved entry (id -1), which has no stored
        // record to delete.
        check(entryId != -1L) { "Entry id has not been set" }

        // Deleting is a separate state, so the screen can tell a delete in progress from a load or
        // a save.
        liveData.postValue(Data.createDeleting())

        val observer = timeRepo
                .deleteTimeEntry(entryId)
                .subscribeOn(rxSubscribe)
                .observeOn(rxObserver)
                .subscribeWith(object : DisposableCompletableObserver() {
                    override fun onComplete() {
                        liveData.postValue(Data.createDeleted())
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }
                })

        disposable.add(observer)
    }

    private fun refresh() {
        // A new entry has nothing to fetch. It is reported at once as Loaded with a null entry,
        // which is also what makes toggleTimer ignore it.
        if (entryId == -1L) {
            liveData.postValue(Data.createTimeEntry(null))
            return
        }

        val observer = timeRepo
                .getTimeEntry(entryId)
                .firstElement()
                .subscribeOn(rxSubscribe)
                .observeOn(rxObserver)
                .subscribeWith(object : DisposableMaybeObserver<TimeEntry>() {
                    override fun onSuccess(timeEntry: TimeEntry) {
                        liveData.postValue(Data.createTimeEntry(timeEntry))
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }

                    override fun onComplete() {}
                })

        disposable.add(observer)
    }

    /**
     * Pairs a screen state with the entry. The private constructor forces use of the factories,
     * and every factory except createTimeEntry leaves the entry null.
     */
    class Data private constructor(
            val state: State,
            val timeEntry: TimeEntry?
    ) {
        companion object {
            fun createLoading(): Data {
                return Data(State.Loading, null)
            }

            fun createDeleting(): Data {
                return Data(State.Deleting, null)
            }

            fun createDeleted(): Data {
                return Data(State.Deleted, null)
            }

            fun createSaved(): Data {
                return Data(State.Saved, null)
            }

            fun createError(): Data {
                return Data(State.Error, null)
            }

            fun createTimeEntry(timeEntry: TimeEntry?): Data {
                return Data(State.Loaded, timeEntry)
            }
        }
    }

    enum class State {
        Loading,
        Loaded,
        Saving,
        Saved,
        Deleting,
        Deleted,
        Error
    }
}
