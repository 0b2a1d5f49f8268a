/*
 * Loads the user's project assignments as soon as the view model is created and publishes each
 * outcome as a Data snapshot through read-only LiveData, which starts at Loading. The repository
 * stream is subscribed on the IO scheduler and delivered on the main thread. Each emission
 * replaces the snapshot with Loaded, and a failure replaces it with Error. The one subscription is
 * kept in a CompositeDisposable that onCleared clears.
 */
package com.bradetor.harvest.presentation.projects

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.bradetor.harvest.application.repo.ProjectRepo
import com.bradetor.harvest.data.model.ProjectAssignmentWithTasks

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import timber.log.Timber

@HiltViewModel
class ProjectsViewModel @Inject constructor(
    private val projectRepo: ProjectRepo
) : ViewModel() {
    private val disposable = CompositeDisposable()
    private val rxSubscribe = Schedulers.io()
    private val rxObserver = AndroidSchedulers.mainThread()
    private val liveData: MutableLiveData<Data> =
        MutableLiveData<Data>(Data.createLoading())

    /**
     * Must stay below the property declarations, because Kotlin runs initialisers and init blocks
     * in source order and refresh reads disposable and both schedulers at once.
     */
    init {
        refresh()
    }

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    /**
     * Only the read-only type leaves the class, so state changes come only from the callbacks
     * below.
     */
    val data: LiveData<Data>
        get() = liveData

    private fun refresh() {
        val observer = projectRepo.getProjectAssignments()
            .subscribeOn(rxSubscribe)
            .observeOn(rxObserver)
            .subscribeWith(object : DisposableObserver<List<ProjectAssignmentWithTasks>>() {
                override fun onComplete() {}
                // Replaces whatever was shown before, including an earlier Loaded list.
                override fun onError(e: Throwable) {
                    Timber.e(e, "Failed to load projects")
                    liveData.postValue(Data.createError())
                }

                // Every emission overwrites the previous snapshot, and an empty list still counts
                // as Loaded, not Error.
                override fun onNext(projectAssignments: List<ProjectAssignmentWithTasks>) {
                    liveData.postValue(Data.createLoaded(projectAssignments))
                }
            })
        disposable.add(observer)
    }

    enum class State {
        Loading, Loaded, Error
    }

    /**
     * The constructor is private, so Loading and Error always carry an empty list.
     */
    class Data private constructor(
        val state: State,
        val projectAssignments: List<ProjectAssignmentWithTasks>
    ) {
        companion object {
            fun createLoading(): Data {
                return Data(State.Loading, listOf())
            }

            fun createLoaded(projectAssignments: List<ProjectAssignmentWithTasks>): Data {
                return Data(State.Loaded, projectAssignments)
            }

            fun createError(): Data {
                return Data(State.Error, listOf())
            }
        }
    }
}
