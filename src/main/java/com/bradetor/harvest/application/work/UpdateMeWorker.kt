/*
 * Background job that refreshes the stored current user, mirroring the company worker: it skips
 * the request when logged out and saves the fetched user otherwise.
 */
package com.bradetor.harvest.application.work

import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.data.Preferences
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import io.reactivex.Single

class UpdateMeWorker @AssistedInject constructor(
		@Assisted appContext: Context,
		@Assisted workerParams: WorkerParameters,
		private val api: HarvestApi,
		private val preferences: Preferences
) : RxWorker(appContext, workerParams) {

	override fun createWork(): Single<Result> {
		return if (!preferences.isLoggedIn) {
			Single.create { emitter -> emitter.onSuccess(Result.success()) }
		} else {
			api.me
					.doOnSuccess { me -> preferences.saveMe(me) }
					.map<Result> { Result.success() }
					.onErrorReturn { Result.failure() }
		}
	}
}
