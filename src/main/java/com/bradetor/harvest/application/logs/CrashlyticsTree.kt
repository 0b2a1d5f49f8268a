/*
 * Timber tree that sends each log message to Crashlytics as a log line, dropping priority, tag and
 * throwable.
 */
package com.bradetor.harvest.application.logs

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

class CrashlyticsTree(private val crashlytics: FirebaseCrashlytics) : Timber.Tree() {

    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        crashlytics.log(message)
    }
}
