/*
 * Checks that the startup screen finishes itself and routes by stored state: to the terms first,
 * to login once the terms are accepted, and home once logged in.
 */
package com.bradetor.harvest.presentation

import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.login.LoginActivity
import com.bradetor.harvest.presentation.terms.AcceptTermsActivity
import org.junit.Assert.assertTrue
import org.junit.Test

class StartupActivityTest : ServerTest() {

    /**
     * Each call launches a fresh startup activity and fails unless it is already finishing.
     */
    private fun startup() = launch<StartupActivity>().get().also { assertTrue(it.isFinishing) }

    @Test
    fun routesToTermsThenLoginThenHome() {
        startup().started(AcceptTermsActivity::class.java)

        preferences.acceptTerms()
        startup().started(LoginActivity::class.java)

        logIn()
        startup().started(HomeActivity::class.java)
    }
}
