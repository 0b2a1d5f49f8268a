/*
 * Runs the login screen. Both login buttons open a child screen for a result under the same
 * request code: one for entering a token by hand, one for OAuth. An OK result that carries an
 * account id and token is passed to LoginViewModel.login. The view model's data then drives the
 * screen: Ready shows the idle view, plus an error dialog if the data is flagged as an error.
 * Loading shows the progress view. LoggedIn opens HomeActivity and closes this screen.
 */
package com.bradetor.harvest.presentation.login

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.bradetor.harvest.R
import com.bradetor.harvest.databinding.ActivityLoginBinding
import com.bradetor.harvest.presentation.HarvestActivity
import com.bradetor.harvest.presentation.Transitions
import com.bradetor.harvest.presentation.dialog.AboutDialogFragment
import com.bradetor.harvest.presentation.dialog.ErrorDialogFragment
import com.bradetor.harvest.presentation.home.HomeActivity

class LoginActivity : HarvestActivity() {

    override fun requiresAuth(): Boolean = false

    private var _viewBinding: ActivityLoginBinding? = null
    private val viewBinding get() = _viewBinding!!

    private val viewModel: LoginViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewBinding = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)
        Transitions.specialOpenTransition(this)

        // Setup event handlers
        viewBinding.loginHarvestTokenButton.setOnClickListener { onLoginWithHarvestTokenClick() }
        viewBinding.loginHarvestIdButton.setOnClickListener { onLoginWithHarvestClick() }

        // The observer is tied to this activity's lifecycle and skips null data, so only a real
        // state changes which view is visible.
        viewModel.getData().observe(this) { loginData ->
            if (loginData == null) return@observe
            when (loginData.state) {
                LoginViewModel.State.Ready -> {
                    viewBinding.idle.visibility = View.VISIBLE
                    viewBinding.loading.visibility = View.GONE

                    if (loginData.isError) {
                        showGeneralLoginError()
                    }
                }

                LoginViewModel.State.Loading -> {
                    viewBinding.idle.visibility = View.GONE
                    viewBinding.loading.visibility = View.VISIBLE
                }

                // Finishing after starting HomeActivity takes the login screen off the back stack.
                // The overridden finish also plays the close transition.
                LoginViewModel.State.LoggedIn -> {
                    Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show()
                    analytics.trackLoggedIn()
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        }

        analytics.viewedLogin()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.login, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_about -> {
                AboutDialogFragment.showAboutDialog(supportFragmentManager)
                true
            }
            R.id.action_oss_licenses -> {
                startActivity(Intent(this, OssLicensesMenuActivity::class.java))
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * The close transition runs after super.finish(), so it animates this activity's exit.
     */
    override fun finish() {
        super.finish()
        Transitions.specialCloseTransition(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // We have come back from either login with a token or logging in with Harvest (oauth)
        // First the response code needs to be OK (or the user cancelled)
        if (requestCode != REQUEST_CODE_HARVEST_LOGIN || resultCode != Activity.RESULT_OK) {
            return
        }

        // Get the token and id from the extras
        data!!
        val token = data.getStringExtra(OauthActivity.EXTRA_TOKEN)
        // The default of -1 marks a missing account id, so an Intent without the extra is treated
        // the same as a missing token.
        val accountId = data.getLongExtra(OauthActivity.EXTRA_ACCOUNT_ID, -1)

        // If either is missing there is nothing to log in with
        if (accountId == -1L || token == null) {
            return
        }

        // Try to log in with these details!
        viewModel.login(accountId, token)
    }

    private fun onLoginWithHarvestTokenClick() {
        val intent = Intent(this, LoginTokenActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_HARVEST_LOGIN)
    }

    private fun onLoginWithHarvestClick() {
        val intent = Intent(this, OauthActivity::class.java)
        startActivityForResult(intent, REQUEST_CODE_HARVEST_LOGIN)
    }

    private fun showGeneralLoginError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_could_not_login_in),
        )
    }

    companion object {
        /**
         * This is used only to match the results coming back from the token and OAuth login
         * screens.
         */
        private const val REQUEST_CODE_HARVEST_LOGIN = 12
    }
}
