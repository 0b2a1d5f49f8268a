/*
 * Implements account sign-in and sign-out over the remote API, stored preferences and the local
 * database. Login fires the profile and company requests together, stores the pair in preferences,
 * then records an analytics event for success or failure. Logout wipes every database table and
 * the stored login state.
 */
package com.bradetor.harvest.application.repo

import androidx.core.util.Pair
import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.Preferences
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer

class AccountRepoImpl(
    private val api: HarvestApi,
    private val preferences: Preferences,
    private val db: AppDatabase,
    private val analytics: Analytics
) : AccountRepo {

    /**
     * Zip emits only once both requests succeed and fails if either fails; saving runs before
     * success tracking, and a throw while saving is reported as a login failure.
     */
    override fun login(auth: Auth): Single<Pair<User, Company>> =
            Single.zip(
                    api.getMe(auth.accountId, buildAuthToken(auth)),
                    api.getCompany(auth.accountId, buildAuthToken(auth)),
                    BiFunction { me: User, company: Company ->
                        Pair(me, company)
                    }
            )
                    .doOnSuccess(saveData(auth))
                    .doOnSuccess { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_LOGIN_SUCCESS) }
                    .doOnError { analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_LOGIN_FAILURE) }

    override fun logout(): Completable =
            Completable.create { emitter ->
                db.clearAllTables()
                preferences.logout()
                emitter.onComplete()
            }

    private fun saveData(auth: Auth) = Consumer<Pair<User, Company>> { pair ->
        val user = pair.first!!
        val company = pair.second!!
        preferences.login(auth, user, company)
    }

    private fun buildAuthToken(auth: Auth): String {
        // For a token abc this gives Bearer abc.
        return "Bearer " + auth.token
    }
}
