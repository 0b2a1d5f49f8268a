/*
 * Collects an account id and a personal access token that the user types in, and sends them back
 * to the calling screen. Both fields must be non-empty after trimming, and the id must parse as a
 * Long. If so, they are returned as a RESULT_OK Intent under OauthActivity's extra keys and the
 * screen closes. A second button opens a web page for creating a token, but only if some app can
 * show it.
 */
package com.bradetor.harvest.presentation.login

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.databinding.ActivityLoginTokenBinding
import com.bradetor.harvest.presentation.HarvestActivity
import com.bradetor.harvest.presentation.dialog.ErrorDialogFragment

class LoginTokenActivity : HarvestActivity() {

    override fun requiresAuth(): Boolean = false

    private var _viewBinding: ActivityLoginTokenBinding? = null
    private val viewBinding get() = _viewBinding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewBinding = ActivityLoginTokenBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        // Handle button clicks
        viewBinding.createPat.setOnClickListener { onCreatePATClick() }
        viewBinding.loginButton.setOnClickListener { onLoginClick() }
    }

    private fun onCreatePATClick() {
        val url = Uri.parse("https://id.getharvest.com/developers")
        val intent = Intent(Intent.ACTION_VIEW, url)
        // resolveActivity returns null when no installed app can view the URL; skipping the call
        // avoids the ActivityNotFoundException that startActivity would throw.
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
    }

    private fun onLoginClick() {
        attemptLogin()
    }

    private fun attemptLogin() {
        // Always attempt to close the keyboard if it happens to be open
        Utilities.closeSoftKeyboard(this, currentFocus)
        // Trimming means a field holding only spaces counts as empty.
        val accountId = viewBinding.accountId.text.toString().trim()
        val token = viewBinding.token.text.toString().trim()
        if (accountId.isEmpty() || token.isEmpty()) {
            displayEmptyFieldError()
            return
        }
        // For example, "12345" becomes 12345L, while "12a" or a number too large for a Long gives
        // null. That case shows the same missing-fields error.
        val accId = accountId.toLongOrNull()
        if (accId == null) {
            displayEmptyFieldError()
            return
        }

        // Return the account id, token to LoginActivity
        val data = Intent()
        // These are the same keys that LoginActivity.onActivityResult reads, so the id must stay a
        // Long for getLongExtra to find it.
        data.putExtra(OauthActivity.EXTRA_ACCOUNT_ID, accId)
        data.putExtra(OauthActivity.EXTRA_TOKEN, token)
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    private fun displayEmptyFieldError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_missing_fields),
        )
    }
}
