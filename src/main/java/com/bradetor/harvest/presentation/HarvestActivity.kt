/*
 * Base screen that plays slide transitions on open and close, shows the main menu and enforces
 * login. Each time it resumes, it listens on the event bus for unauthenticated events and closes
 * itself if auth is required but no credentials are stored. An unauthenticated event logs the user
 * out and restarts at the login screen. Subclasses turn the check off by overriding requiresAuth.
 */
package com.bradetor.harvest.presentation

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import com.bradetor.harvest.R
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.application.bus.UnauthenticatedEvent
import com.bradetor.harvest.data.Preferences
import com.bradetor.harvest.presentation.dialog.ProgressDialogFragment
import com.bradetor.harvest.presentation.login.LoginActivity
import com.squareup.otto.Bus
import com.squareup.otto.Subscribe
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint(AppCompatActivity::class)
abstract class HarvestActivity : Hilt_HarvestActivity() {
    @Inject lateinit var bus: Bus
    @Inject lateinit var analytics: Analytics
    @Inject lateinit var preferences: Preferences

    init {
        // Called from init so that saved state handles are set up before the activity reaches the
        // created state, as the lifecycle library requires.
        enableSavedStateHandles()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = super.defaultViewModelProviderFactory.withCreationExtras(this, intent?.extras)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Transitions.defaultOpenTransition(this)
    }

    override fun onResume() {
        super.onResume()
        // Registering here and unregistering in onPause keeps the subscriber on the bus only while
        // the screen is in the foreground, so only the visible screen reacts to logout events.
        bus.register(unauthenticatedSubscriber)
        // Checked on every resume, so a screen returned to after a logout elsewhere closes itself.
        if (requiresAuth() && preferences.auth == null) {
            this.finish()
        }
    }

    override fun onPause() {
        super.onPause()
        bus.unregister(unauthenticatedSubscriber)
    }

    override fun finish() {
        super.finish()
        Transitions.defaultCloseTransition(this)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return super.onCreateOptionsMenu(menu)
    }

    fun setDisplayHomeAsUpEnabled(enabled: Boolean) {
        supportActionBar?.setDisplayHomeAsUpEnabled(enabled)
    }

    fun setHomeButtonEnabled(enabled: Boolean) {
        supportActionBar?.setHomeButtonEnabled(enabled)
    }

    protected fun onLogout() {
        preferences.logout()
        val intent = Intent(this, LoginActivity::class.java)
        // NEW_TASK combined with CLEAR_TASK empties the back stack, leaving the login screen as
        // the only activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        startActivity(intent)
        finish()
    }

    protected open fun requiresAuth(): Boolean {
        return true
    }

    /**
     * Otto looks for @Subscribe methods on the registered object's own class only, never on its
     * base classes, so the screens register this object rather than themselves.
     */
    private val unauthenticatedSubscriber = object {
        @Subscribe
        fun onUnauthenticatedEvent(event: UnauthenticatedEvent) = this@HarvestActivity.onUnauthenticatedEvent(event)
    }

    @Subscribe
    fun onUnauthenticatedEvent(event: UnauthenticatedEvent) {
        // Screens that do not require auth, such as startup, ignore the event.
        if (requiresAuth()) {
            onLogout()
        }
    }

    @Deprecated("")
    fun showProgressDialog(msg: String) {
        ProgressDialogFragment.showLoadingProgress(supportFragmentManager, msg)
    }

    @Deprecated("")
    fun showProgressDialog(resId: Int) {
        showProgressDialog(resources.getString(resId))
    }

    @Deprecated("")
    fun closeProgressDialog() {
        ProgressDialogFragment.dismissLoadingProgress(supportFragmentManager)
    }
}
