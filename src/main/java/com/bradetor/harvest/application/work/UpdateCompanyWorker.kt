/*
 * Background job that refreshes the stored company. When no login is stored it succeeds at once
 * without a network call. Otherwise it fetches the company from the API, saves it to preferences
 * and reports success.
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

class UpdateCompanyWorker @AssistedInject constructor(
		@Assisted appContext: Context,
		@Assisted workerParams: WorkerParameters,
		private val api: HarvestApi,
		private val preferences: Preferences
) : RxWorker(appContext, workerParams) {

	override fun createWork(): Single<Result> {
		return if (!preferences.isLoggedIn) {
			Single.create { emitter -> emitter.onSuccess(Result.success()) }
		} else {
			api.company
					.doOnSuccess { company -> preferences.saveCompany(company) }
					.map<Result> { Result.success() }
					.onErrorReturn { Result.failure() }
		}
	}
}
