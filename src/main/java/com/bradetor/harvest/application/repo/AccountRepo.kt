/*
 * Declares the account contract: login resolves to the signed-in user paired with their company,
 * and logout only signals completion.
 */
package com.bradetor.harvest.application.repo

import androidx.core.util.Pair
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth
import io.reactivex.Completable
import io.reactivex.Single

interface AccountRepo {

    fun login(auth: Auth): Single<Pair<User, Company>>

    fun logout(): Completable

}
