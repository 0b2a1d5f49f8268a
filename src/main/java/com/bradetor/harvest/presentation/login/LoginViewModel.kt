/*
 * Runs the login screen's sign-in and exposes its state as a single Data snapshot through getData.
 * login first posts Loading, then asks AccountRepo to log in with an Auth built from the account
 * id and token, subscribing on an IO thread and observing on the main thread. The result is posted
 * as LoggedIn carrying the user, or as an error. Each request's subscription is added to a
 * CompositeDisposable, which onCleared clears so that pending callbacks stop once the ViewModel is
 * gone.
 */
package com.bradetor.harvest.presentation.login

import androidx.core.util.Pair
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.application.repo.AccountRepo

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

@HiltViewModel
class LoginViewModel @Inject constructor(
    private val accountRepo: AccountRepo,
) : ViewModel() {
    class Data private constructor (
        val state: State,
        val me: User?,
        val isError: Boolean,
    ) {
        companion object {
            fun createReady() = Data(State.Ready, null, false)
            fun createLoading() = Data(State.Loading, null, false)
            fun createLoggedIn(me: User) = Data(State.LoggedIn, me, false)
            /**
             * An error is not a separate State: it returns to Ready with isError set and no user.
             */
            fun createError() = Data(State.Ready, null, true)
        }
    }

    enum class State {
        Ready,
        Loading,
        LoggedIn,
    }

    private val disposable = CompositeDisposable()

    private val liveData = MutableLiveData(Data.createReady())

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun getData(): LiveData<Data> {
        return liveData
    }

    fun login(accountId: Long, token: String) {
        // Posted before the request is built, so observers see Loading before any result is
        // posted.
        liveData.postValue(Data.createLoading())

        val auth = Auth(accountId, token)

        accountRepo
            .login(auth)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeWith(object : DisposableSingleObserver<Pair<User, Company>>() {
                override fun onSuccess(userCompany: Pair<User, Company>) {
                    // Both halves of the pair must be present; a user without a company is
                    // reported as an error, not as LoggedIn.
                    if (userCompany.first != null && userCompany.second != null) {
                        liveData.postValue(Data.createLoggedIn(userCompany.first))
                    } else {
                        liveData.postValue(Data.createError())
                    }
                }

                override fun onError(e: Throwable) {
                    liveData.postValue(Data.createError())
                }
            }).also {
                // Tracking the subscription here is what lets onCleared dispose of it.
                disposable.add(it)
            }
    }
}
