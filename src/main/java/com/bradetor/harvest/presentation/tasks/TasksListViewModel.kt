/*
 * Loads a project's task assignments from ProjectRepo on the io scheduler and exposes them as a
 * LiveData of Data. That LiveData starts in the Loading state with an empty list. The first
 * getData call with a new project id subscribes. Later calls with the same id return the same
 * LiveData without reloading, which keeps the data across fragment recreation. All subscriptions
 * are disposed when the view model is cleared.
 */
package com.bradetor.harvest.presentation.tasks

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bradetor.harvest.application.repo.ProjectRepo
import com.bradetor.harvest.data.model.TaskAssignment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import timber.log.Timber

@HiltViewModel
class TasksListViewModel @Inject constructor(private val repo: ProjectRepo) : ViewModel() {

    private val disposable = CompositeDisposable()
    private val rxSubscribe = Schedulers.io()
    private val rxObserver = AndroidSchedulers.mainThread()
    private val liveData = MutableLiveData(Data.createLoading())
    /**
     * Starting at -1 means any real id triggers a load on the first getData call.
     */
    private var projectId: Long = -1

    override fun onCleared() {
        super.onCleared()
        disposable.clear()
    }

    fun getData(projectId: Long): LiveData<Data> {
        if (this.projectId != projectId) {
            this.projectId = projectId
            refresh()
        }
        return liveData
    }

    /**
     * Each emission from the repository replaces the LiveData value with a Loaded Data. An error
     * is only logged, so the last value stays in place, which is still Loading if nothing has
     * arrived.
     */
    private fun refresh() {
        disposable.add(repo.getTasks(projectId)
            .subscribeOn(rxSubscribe)
            .observeOn(rxObserver)
            .subscribeWith(object : DisposableObserver<List<TaskAssignment>>() {
                override fun onNext(tasks: List<TaskAssignment>) {
                    liveData.postValue(Data.createLoaded(tasks))
                }

                override fun onError(e: Throwable) {
                    Timber.e(e, "Failed to get tasks")
                }

                override fun onComplete() {}
            })
        )
    }

    enum class State {
        Loading, Loaded
    }

    data class Data(
        val state: State,
        val taskAssignments: List<TaskAssignment>
    ) {
        companion object {
            fun createLoading() = Data(State.Loading, emptyList())
            fun createLoaded(taskAssignments: List<TaskAssignment>) =
                Data(State.Loaded, taskAssignments)
        }
    }
}
