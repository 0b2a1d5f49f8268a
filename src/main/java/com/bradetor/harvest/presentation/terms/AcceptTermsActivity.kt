/*
 * Walks the user through two bundled HTML documents in one web view, first the terms and then the
 * privacy policy, before it records acceptance and moves on. currentScreen is the only state: the
 * load methods set it, onSaveInstanceState stores it and onCreate restores it. The accept button
 * reads it to decide between advancing to the second document and finishing. Declining only shows
 * a message and leaves the user where they are.
 */
package com.bradetor.harvest.presentation.terms

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.google.android.material.snackbar.Snackbar
import com.bradetor.harvest.R
import com.bradetor.harvest.databinding.ActivityAcceptTermsBinding
import com.bradetor.harvest.presentation.HarvestActivity
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.login.LoginActivity

class AcceptTermsActivity : HarvestActivity(), View.OnClickListener {

    private var _viewBinding: ActivityAcceptTermsBinding? = null
    private val viewBinding get() = _viewBinding!!

    /**
     * Says which document the web view shows; it stays null only until onCreate loads one.
     */
    private var currentScreen: Screen? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewBinding = ActivityAcceptTermsBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        viewBinding.decline.setOnClickListener(this)
        viewBinding.accept.setOnClickListener(this)

        // A fresh start always begins at the terms. After recreation, the saved screen is loaded
        // again so the user stays on the document they had reached.
        if (savedInstanceState == null) {
            loadTermsAndConditions()
        } else {
            // A missing or null saved value falls back to the terms, so the when below never sees
            // null.
            currentScreen = savedInstanceState.getSerializable(OUT_CURRENT_SCREEN) as Screen? ?: Screen.TermsAndConditions
            when (currentScreen!!) {
                Screen.TermsAndConditions -> loadTermsAndConditions()
                Screen.PrivacyPolicy -> loadPrivacyPolicy()
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putSerializable(OUT_CURRENT_SCREEN, currentScreen)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.decline -> decline()
            R.id.accept -> acceptAndContinue()
        }
    }

    /**
     * This screen opens without a signed-in account; acceptAndContinue routes both signed-in and
     * signed-out users.
     */
    override fun requiresAuth(): Boolean = false

    private fun decline() {
        Snackbar.make(viewBinding.webview, R.string.terms_toast_decline, Snackbar.LENGTH_LONG).show()
    }

    /**
     * The first press only moves from the terms to the privacy policy. The second press records
     * acceptance and goes home when the stored auth has an account id other than -1 and a
     * non-empty token, identifying the user to analytics first. Otherwise it goes to login. Either
     * way it finishes, so back does not return here.
     */
    private fun acceptAndContinue() {
        if (currentScreen == Screen.TermsAndConditions) {
            loadPrivacyPolicy()
        } else {
            preferences.acceptTerms()

            val auth = preferences.auth
            val me = preferences.getMe()
            val company = preferences.getCompany()

            if (auth != null && auth.accountId != -1L && auth.token.isNotEmpty()) {
                analytics.identify(auth, me, company)
                startActivity(Intent(this, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            finish()
        }
    }

    private fun loadTermsAndConditions() {
        currentScreen = Screen.TermsAndConditions
        viewBinding.webview.loadUrl(FILE_TERMS)
    }

    private fun loadPrivacyPolicy() {
        currentScreen = Screen.PrivacyPolicy
        viewBinding.webview.loadUrl(FILE_PRIVACY)
    }

    private enum class Screen {
        TermsAndConditions,
        PrivacyPolicy
    }

    companion object {
        private const val FILE_TERMS = "file:///android_asset/terms_and_conditions.html"
        private const val FILE_PRIVACY = "file:///android_asset/privacy_policy.html"

        private const val OUT_CURRENT_SCREEN = "current_screen"
    }
}
