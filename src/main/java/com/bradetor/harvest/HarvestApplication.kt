/*
 * Sets up the app process. It plants a Timber tree that forwards logs to Crashlytics, then queues
 * two background jobs that refresh the user and company data once a network connection is
 * available. It also gives WorkManager a configuration that uses the Hilt-injected worker factory,
 * so those workers can receive injected dependencies.
 */
package com.bradetor.harvest

import android.app.Application

import androidx.hilt.work.HiltWorkerFactory
import androidx.work.Configuration
import androidx.work.Constraints
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.bradetor.harvest.application.logs.CrashlyticsTree
import com.bradetor.harvest.application.work.UpdateCompanyWorker
import com.bradetor.harvest.application.work.UpdateMeWorker

import dagger.hilt.android.HiltAndroidApp

import javax.inject.Inject

import timber.log.Timber

@Suppress("SpellCheckingInspection")
@HiltAndroidApp(Application::class)
class HarvestApplication: Hilt_HarvestApplication(), Configuration.Provider {

    @Inject
    lateinit var workerFactory: HiltWorkerFactory

    override fun onCreate() {
        // The Hilt base class injects workerFactory here, so this call must stay first.
        super.onCreate()
        initTimber()
        refreshUserData()
    }

    private fun initTimber() {
        Timber.plant(CrashlyticsTree(FirebaseCrashlytics.getInstance()))
    }

    private fun refreshUserData() {
        // Both requests share this constraint, so neither runs while the device is offline.
        val constraints = Constraints.Builder()
            .setRequiredNetworkType(NetworkType.CONNECTED)
            .build()

        val getMeRequest = OneTimeWorkRequest.Builder(UpdateMeWorker::class.java)
            .setConstraints(constraints)
            .build()
        val getCompanyRequest = OneTimeWorkRequest.Builder(UpdateCompanyWorker::class.java)
            .setConstraints(constraints)
            .build()

        // Enqueuing a list schedules the two requests independently, so neither waits for the
        // other. They are not unique work, so each launch enqueues another pair.
        WorkManager.getInstance(this)
            .enqueue(listOf(getMeRequest, getCompanyRequest))
    }

    /**
     * WorkManager builds its workers through this factory instead of its default reflection-based
     * one.
     */
    override fun getWorkManagerConfiguration(): Configuration =
        Configuration.Builder()
            .setWorkerFactory(workerFactory)
            .build()

}
