/*
 * Loads expense categories from the repository once, when the view model is created, and exposes
 * the outcome as observable Data holding a state and a list. The Rx stream runs on an IO thread
 * and its results come back on the main thread. Each emission or error replaces the current value.
 * The subscription is held until the view model is cleared.
 */
package com.bradetor.harvest.presentation.expensecategories

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradetor.harvest.application.repo.ExpenseCategoryRepo
import com.bradetor.harvest.data.model.ExpenseCategory
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class ExpenseCategoriesViewModel @Inject constructor(
    private val expenseCategoryRepo: ExpenseCategoryRepo
) : ViewModel() {

    enum class State {
        Loading,
        Loaded,
        Error,
    }

    /**
     * Loading and Error values carry an empty list, so observers read the list only for Loaded.
     */
    data class Data(val state: State, val expenseCategories: List<ExpenseCategory> = emptyList()) {
        companion object {
            fun createLoading(): Data {
                return Data(State.Loading)
            }
            fun createLoaded(expenseCategories: List<ExpenseCategory>): Data {
                return Data(State.Loaded, expenseCategories)
            }
        }
    }

    private val disposable = CompositeDisposable()
    private val rxSubscribe: Scheduler = Schedulers.io()
    private val rxObserver: Scheduler = AndroidSchedulers.mainThread()
    private val liveData: MutableLiveData<Data> = MutableLiveData(Data.createLoading())

    val data: LiveData<Data>
        get() = liveData

    init {
        liveData.postValue(Data.createLoading())
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Called only from init, so the list is fetched once per view model; each onNext replaces the
     * whole list rather than appending to it.
     */
    private fun refresh() {
        val observer = expenseCategoryRepo.getExpenseCategories()
            .subscribeOn(rxSubscribe)
            .observeOn(rxObserver)
            .subscribeWith(object : DisposableObserver<List<ExpenseCategory>>() {
                override fun onNext(expenseCategories: List<ExpenseCategory>) {
                    liveData.postValue(Data.createLoaded(expenseCategories))
                }

                override fun onError(e: Throwable) {
                    liveData.postValue(Data(State.Error))
                }

                override fun onComplete() {}
            })
        // Kept so that onCleared can dispose the subscription and stop posting to a view model
        // that is gone.
        disposable.add(observer)
    }
}
