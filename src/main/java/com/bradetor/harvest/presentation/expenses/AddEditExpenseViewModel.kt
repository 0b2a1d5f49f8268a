/*
 * Drives an add/edit expense screen through one MutableLiveData of Data that moves through
 * Loading, Loaded, Saving, Saved, Deleting, Deleted and Error. getData records the requested id
 * and triggers a load only when that id changes. create, update and delete set a busy state at
 * once, run a repository Completable on the io scheduler and post the outcome on the main thread.
 * delete reads the id stored by the latest getData call, so getData must come first. Every
 * subscription goes into one CompositeDisposable that onCleared clears.
 */
package com.bradetor.harvest.presentation.expenses

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.application.repo.ExpenseRepo
import com.bradetor.harvest.application.util.FileUtils
import com.bradetor.harvest.data.model.ExpenseDetails
import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.observers.DisposableMaybeObserver
import io.reactivex.schedulers.Schedulers
import java.util.Date
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class AddEditExpenseViewModel @Inject constructor(
    private val expenseRepo: ExpenseRepo,
    private val analytics: Analytics
) : ViewModel() {
    private val disposable = CompositeDisposable()
    private val rxSubscribe: Scheduler = Schedulers.io()
    private val rxObserver: Scheduler = AndroidSchedulers.mainThread()
    /**
     * Starts in Loading, so an observer attached before the first load finishes sees a loading
     * state rather than nothing.
     */
    private val liveData = MutableLiveData(Data.createLoading())

    // -2 means no expense has been requested yet, -1 means a new expense
    private var expenseId: Long = -2L

    /**
     * Only createExpense gives a Loaded state with an expense, and even that expense is null for a
     * new entry; every other state carries null.
     */
    data class Data(
        val state: State,
        val expense: ExpenseDetails?
    ) {
        companion object {
            fun createLoading(): Data = Data(State.Loading, null)
            fun createDeleting(): Data = Data(State.Deleting, null)
            fun createDeleted(): Data = Data(State.Deleted, null)
            fun createSaving(): Data = Data(State.Saving, null)
            fun createSaved(): Data = Data(State.Saved, null)
            fun createError(): Data = Data(State.Error, null)
            fun createExpense(expense: ExpenseDetails?): Data = Data(State.Loaded, expense)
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

    override fun onCleared() {
        super.onCleared()
        // Clearing disposes in-flight repository calls, so no result is posted after the ViewModel
        // is gone.
        disposable.clear()
    }

    /**
     * Reloads only when the id differs from the stored one. For example, a first call with 5
     * changes -2 to 5 and loads, and a second call with 5 just returns the same LiveData. A call
     * with -2 never loads anything.
     */
    fun getData(entryId: Long): LiveData<Data> {
        if (expenseId != entryId) {
            expenseId = entryId
            refresh()
        }
        return liveData
    }

    fun create(
        projectId: Long,
        expenseCategoryId: Long,
        spentDate: Date,
        units: Double?,
        totalCost: Double?,
        notes: String?,
        billable: Boolean,
        imagePath: String?
    ) {
        // Uses setValue, which is synchronous and must run on the main thread, so observers see
        // Saving before the request starts.
        liveData.value = Data.createSaving()
        // A null totalCost becomes 0.0 and null notes become an empty string, while units stays
        // null.
        val createData = ExpenseRepo.CreateExpense(
            projectId = projectId,
            expenseCategoryId = expenseCategoryId,
            spentDate = spentDate,
            units = units,
            totalCost = totalCost ?: 0.0,
            notes = notes ?: "",
            billable = billable,
            imagePath = imagePath
        )
        val subscriber = expenseRepo.createExpense(createData)
            .doOnComplete {
                // Runs only after the repository completes without error, so on failure the image
                // file at imagePath is kept.
                if (imagePath != null) {
                    FileUtils.deleteFileAtPath(imagePath)
                }
            }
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
        disposable.add(subscriber)
    }

    fun update(
        expenseId: Long,
        projectId: Long,
        expenseCategoryId: Long,
        spentDate: Date,
        units: Double?,
        totalCost: Double?,
        notes: String?,
        billable: Boolean,
        imagePath: String?
    ) {
        liveData.value = Data.createSaving()
        val updateData = ExpenseRepo.UpdateExpense(
            id = expenseId,
            projectId = projectId,
            expenseCategoryId = expenseCategoryId,
            spentDate = spentDate,
            units = units,
            totalCost = totalCost ?: 0.0,
            notes = notes ?: "",
            billable = billable,
            imagePath = imagePath
        )
        // Uses the expenseId parameter rather than the stored field, and unlike create, deletes no
        // image file afterwards.
        val subscriber = expenseRepo.updateExpense(updateData)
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
        disposable.add(subscriber)
    }

    fun delete() {
        liveData.value = Data.createDeleting()
        // Passes the id stored by the most recent getData call.
        val subscriber = expenseRepo.deleteExpense(expenseId)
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
        disposable.add(subscriber)
    }

    private fun refresh() {
        // For -1 the repository is skipped and Loaded is posted with a null expense, giving an
        // empty form.
        if (expenseId == -1L) {
            liveData.postValue(Data.createExpense(null))
        } else {
            // firstElement takes only the first emission and then unsubscribes, so later changes
            // to the stored expense do not overwrite what is loaded.
            val subscriber = expenseRepo.getExpense(expenseId)
                .firstElement()
                .subscribeOn(rxSubscribe)
                .observeOn(rxObserver)
                .subscribeWith(object : DisposableMaybeObserver<ExpenseDetails>() {
                    override fun onSuccess(t: ExpenseDetails) {
                        liveData.postValue(Data.createExpense(t))
                    }

                    override fun onError(e: Throwable) {
                        liveData.postValue(Data.createError())
                    }

                    // If the source completes without emitting, nothing is posted and the LiveData
                    // keeps its previous state, such as Loading.
                    override fun onComplete() {
                    }
                })
            disposable.add(subscriber)
        }
    }
}
