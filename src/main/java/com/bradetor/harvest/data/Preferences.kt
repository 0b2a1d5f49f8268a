/*
 * Contract for locally kept session data and settings: terms acceptance, login credentials, the
 * cached user and company, and the time display choice.
 */
package com.bradetor.harvest.data

import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth

interface Preferences {

	fun acceptedTerms(): Boolean

	fun acceptTerms()

	val isLoggedIn: Boolean

	val auth: Auth?

	fun login(auth: Auth, me: User, company: Company)

	fun logout()

	fun saveMe(me: User)

	fun getMe(): User?

	fun saveCompany(company: Company)

	fun getCompany(): Company?

	fun displayTimeWithMinutes(): Boolean

	fun clearAll()
}
