/*
 * Entry screen that sends the user to terms, login or home based on stored preferences and then
 * closes itself.
 */
package com.bradetor.harvest.presentation

import android.content.Intent
import android.os.Bundle
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.login.LoginActivity
import com.bradetor.harvest.presentation.terms.AcceptTermsActivity

/**
 * Startup activity which upon building checks if the
 * user is currently logged in via locally stored prefs.
 */
class StartupActivity : HarvestActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		checkIfCurrentlyLoggedIn()
		analytics.viewedStartup()
	}

	private fun checkIfCurrentlyLoggedIn() {
		val auth = preferences.auth
		val me = preferences.getMe()
		val company = preferences.getCompany()
		analytics.identify(auth, me, company)
		// Terms come first: even a stored login goes to the terms screen until the terms are
		// accepted. A login counts only when auth, user and company are all cached.
		if (!preferences.acceptedTerms()) {
			gotoTermsActivity()
		} else if (auth == null || me == null || company == null) {
			gotoLoginScreen()
		} else {
			gotoHomeActivity()
		}
	}

	private fun gotoLoginScreen() {
		finish()
		startActivity(Intent(this, LoginActivity::class.java))
	}

	private fun gotoHomeActivity() {
		finish()
		startActivity(Intent(this, HomeActivity::class.java))
	}

	private fun gotoTermsActivity() {
		finish()
		startActivity(Intent(this, AcceptTermsActivity::class.java))
	}

	override fun requiresAuth(): Boolean {
		// Returning false keeps onResume from finishing this screen before it has routed a
		// logged-out user.
		return false
	}
}
