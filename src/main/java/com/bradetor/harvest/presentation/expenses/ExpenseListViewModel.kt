/*
 * Loads the expenses for one day from ExpenseRepo and exposes the result as LiveData holding a
 * Data state. setDate stores the day and calls refresh, which drops any earlier subscription, runs
 * the repository query on the io scheduler and delivers results on the main thread. Each emission
 * replaces the state with a data or error value; the initial value is the loading state.
 */
package com.bradetor.harvest.presentation.expenses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradetor.harvest.application.repo.ExpenseRepo
import com.bradetor.harvest.data.model.ExpenseDetails
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class ExpenseListViewModel @Inject constructor(
        private val expenseRepo: ExpenseRepo
) : ViewModel() {

    /**
     * The private constructor limits states to the three factories: loading, error, or a list,
     * with the list empty for the first two.
     */
    class Data private constructor(
            val isLoading: Boolean,
            val isError: Boolean,
            val expenses: List<ExpenseDetails> = emptyList()
    ) {
        companion object {
            fun createLoading(): Data {
                return Data(true, false)
            }

            fun createError(): Data {
                return Data(false, true)
            }

            fun createData(expenses: List<ExpenseDetails>): Data {
                return Data(false, false, expenses)
            }
        }
    }

    private var dayOfYear: Int = 0
    private var year: Int = 0

    private val disposable = CompositeDisposable()
    private val schedulerSubscribe: Scheduler = Schedulers.io()
    private val schedulerObserver: Scheduler = AndroidSchedulers.mainThread()

    private val liveData: MutableLiveData<Data> = MutableLiveData(Data.createLoading())

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun setDate(dayOfYear: Int, year: Int) {
        this.dayOfYear = dayOfYear
        this.year = year

        refresh()
    }

    val data: LiveData<Data>
        get() = liveData


    fun refresh() {
        // Clearing first disposes any query still running for an earlier date, so its late results
        // cannot overwrite the new day's state.
        disposable.clear()

        val observer = expenseRepo.getExpenses(dayOfYear, year)
                .toObservable()
                .subscribeOn(schedulerSubscribe)
                .observeOn(schedulerObserver)
                .subscribeWith(object : DisposableObserver<List<ExpenseDetails>>() {
                    override fun onNext(expenses: List<ExpenseDetails>) {
                        // postValue hands the state to the main thread; here the callback already
                        // runs there because of observeOn.
                        liveData.postValue(Data.createData(expenses))
                    }

                    override fun onError(e: Throwable) {
                        Timber.e(e, "Error")
                        liveData.postValue(Data.createError())
                    }

                    override fun onComplete() {

                    }
                })


        disposable.add(observer)

    }
}
