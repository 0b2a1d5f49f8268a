/*
 * Exposes the time entries of one chosen day as LiveData that is in a loading, error or data
 * state. setDate stores the day and year and, only when the pair differs from the stored one,
 * calls load. load replaces any running subscription with a new one to the repository stream for
 * that day, subscribed on the IO scheduler and observed on the main thread. Each emitted list
 * becomes a data state and a stream error becomes an error state, and onCleared disposes the
 * subscription.
 */
package com.bradetor.harvest.presentation.time

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradetor.harvest.application.repo.TimeRepo
import com.bradetor.harvest.data.model.TimeEntry
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import timber.log.Timber
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class TimeListViewModel @Inject constructor(
        private val timeRepo: TimeRepo
) : ViewModel() {

    private val disposable = CompositeDisposable()
    private val schedulerSubscribe: Scheduler = Schedulers.io()
    private val schedulerObserver: Scheduler = AndroidSchedulers.mainThread()

    /**
     * Both start at 0, so a first setDate(0, 0) matches them and returns without loading, leaving
     * the data in the loading state.
     */
    private var dayOfYear: Int = 0
    private var year: Int = 0

    data class Data(val isLoading: Boolean,
                    val isError: Boolean,
                    val entries: List<TimeEntry>) {
        companion object {
            /**
             * Loading and error states carry an empty list, so observers can read entries in every
             * state.
             */
            fun createLoading(): Data = Data(true, false, listOf())
            fun createError(): Data = Data(false, true, listOf())
            fun createData(entries: List<TimeEntry>): Data = Data(false, false, entries)
        }
    }

    /**
     * Starts in the loading state, so observers see it before any list arrives.
     */
    private val liveData = MutableLiveData(Data.createLoading())

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun setDate(dayOfYear: Int, year: Int) {
        if (this.dayOfYear == dayOfYear && this.year == year) {
            return
        }

        this.dayOfYear = dayOfYear
        this.year = year
        load()
    }

    val data: LiveData<Data> get() = liveData

    private fun load() {
        // Drops the previous day's subscription, so its updates can't replace the new day's list.
        disposable.clear()
        disposable.add(
                timeRepo.getTimeEntries(dayOfYear, year)
                        .subscribeOn(schedulerSubscribe)
                        .observeOn(schedulerObserver)
                        .subscribeWith(object : DisposableSubscriber<List<TimeEntry>>() {
                            override fun onNext(timeEntries: List<TimeEntry>) {
                                liveData.postValue(Data.createData(timeEntries))
                            }

                            override fun onError(e: Throwable) {
                                Timber.e(e, "Error")
                                // After onError the stream is finished, so no more lists arrive
                                // until setDate with a different date runs load again.
                                liveData.postValue(Data.createError())
                            }

                            override fun onComplete() {
                                Timber.d("onComplete")
                            }
                        })
        )
    }
}
