/*
 * Runs the account logout through the repository and reports the outcome as a Data state on
 * read-only LiveData, which starts at Idle. logout subscribes on the IO scheduler and completes on
 * the main thread. On success the state becomes LoggedOut. A failed logout is only logged, so the
 * state stays Idle. Pending work is disposed in onCleared.
 */
package com.bradetor.harvest.presentation.settings

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bradetor.harvest.application.repo.AccountRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableCompletableObserver
import io.reactivex.schedulers.Schedulers

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import timber.log.Timber

@HiltViewModel
class SettingViewModel @Inject constructor(
    private val accountRepo: AccountRepo
): ViewModel() {
    private val disposable = CompositeDisposable()
    private val liveData = MutableLiveData<Data>(Data.createIdle())

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    val data: LiveData<Data>
        get() = liveData

    /**
     * Each call starts its own subscription, so repeated calls are not merged into one.
     */
    fun logout() {
        val observer = accountRepo.logout()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableCompletableObserver() {
                override fun onError(e: Throwable) {
                    Timber.e(e, "Failed to logout!!")
                }

                override fun onComplete() {
                    // Setting the value directly is allowed here because observeOn moved delivery
                    // to the main thread.
                    liveData.value = Data.createLoggedOut()
                }
            })
        disposable.add(observer)
    }

    enum class State {
        Idle,
        LoggedOut
    }

    class Data private constructor(val state: State) {
        companion object {
            fun createIdle() = Data(State.Idle)
            fun createLoggedOut() = Data(State.LoggedOut)
        }
    }

}
