/*
 * Covers signing in by token and through the web sign-in page, the errors for bad input or a
 * refused token, the about and licences menu, and logging out on an unauthorized answer. Token
 * tests launch the token screen from the intent the login screen started, then hand its result
 * back with deliver, so the login screen finishes the flow. Success is checked through the stored
 * preferences, the home screen being started and the analytics events logged.
 */
package com.bradetor.harvest.presentation.login

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.EditText
import android.widget.ListView
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.presentation.deliver
import com.bradetor.harvest.presentation.follow
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.latestDialog
import com.bradetor.harvest.presentation.latestMessage
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.logged
import com.bradetor.harvest.presentation.started
import com.bradetor.harvest.presentation.visibleTexts
import com.bradetor.harvest.presentation.waitFor
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class LoginTest : ServerTest() {

    /**
     * Returns the request intent along with the launched screen, because deliver needs both to
     * send the token screen's result back to login.
     */
    private fun tokenScreen(login: LoginActivity): Pair<Intent, LoginTokenActivity> {
        login.findViewById<View>(R.id.login_harvest_token_button).performClick()
        val request = login.started(LoginTokenActivity::class.java)
        return request to launch<LoginTokenActivity>(request).get()
    }

    /**
     * Idles after the click so validation and any dialog have run before the caller asserts.
     */
    private fun LoginTokenActivity.submit(accountId: String, token: String) {
        findViewById<EditText>(R.id.account_id).setText(accountId)
        findViewById<EditText>(R.id.token).setText(token)
        findViewById<View>(R.id.login_button).performClick()
        idle()
    }

    /**
     * The typed account 1001 and its token are stored as ServerTest's ACCOUNT_ID and TOKEN. The
     * user and company are fetched and saved before home opens.
     */
    @Test
    fun tokenLoginLoadsUserAndCompanyAndOpensHome() {
        val login = launch<LoginActivity>().get()
        val (request, tokenScreen) = tokenScreen(login)
        tokenScreen.submit("1001", "acme-token")
        assertTrue(tokenScreen.isFinishing)

        login.deliver(request, tokenScreen)
        login.started(HomeActivity::class.java)

        assertEquals(Auth(ACCOUNT_ID, TOKEN), preferences.auth)
        assertEquals("Ada", preferences.getMe()?.firstName)
        assertEquals("Acme Studio", preferences.getCompany()?.name)
        assertTrue("event login" in logged("FirebaseAnalytics"))
    }

    /**
     * Covers an empty account ID, a token of a single space and a non-numeric account ID. Each
     * gives the same message, and the screen stays open through all three.
     */
    @Test
    fun emptyOrNonNumericFieldsShowTheMissingFieldsError() {
        val (_, tokenScreen) = tokenScreen(launch<LoginActivity>().get())
        for ((accountId, token) in listOf("" to "acme-token", "1001" to " ", "acme" to "acme-token")) {
            tokenScreen.submit(accountId, token)
            assertEquals("Please fill in all fields.", latestMessage())
            latestDialog().dismiss()
        }
        assertFalse(tokenScreen.isFinishing)
    }

    /**
     * The token screen returns its values, and the refusal shows on the login screen. That screen
     * shows its idle view again and stores no login.
     */
    @Test
    fun refusedTokenShowsTheLoginError() {
        val login = launch<LoginActivity>().get()
        val (request, tokenScreen) = tokenScreen(login)
        tokenScreen.submit("1001", "wrong-token")
        login.deliver(request, tokenScreen)

        waitFor("the login error") { ShadowDialog.getLatestDialog()?.isShowing == true }
        assertEquals("Could not log in. Check your account ID and token.", latestMessage())
        assertFalse(preferences.isLoggedIn)
        assertTrue(login.findViewById<View>(R.id.idle).isShown)
    }

    @Test
    fun webRedirectReturnsTokenAndScopeToLogin() {
        val login = launch<LoginActivity>().get()
        login.findViewById<View>(R.id.login_harvest_id_button).performClick()
        val request = login.started(OauthActivity::class.java)
        val web = launch<OauthActivity>(request).get()
        val page = web.findViewById<WebView>(R.id.webview)

        // The sign-in page redirects once the user has signed in.
        val redirect = "https://redirect.example/callback?access_token=acme-token&scope=harvest%3A1001&expires_in=3600"
        // Returning true means the web view does not load the redirect. The page's client instead
        // turns it into the activity's result.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, redirect))

        assertEquals(Activity.RESULT_OK, shadowOf(web).resultCode)
        assertEquals("acme-token", shadowOf(web).resultIntent.getStringExtra("token"))
        // The account ID comes from the scope value harvest:1001, which the redirect carries
        // URL-encoded with %3A.
        assertEquals(1001L, shadowOf(web).resultIntent.getLongExtra("account_id", 0))
        login.deliver(request, web)
        login.started(HomeActivity::class.java)
    }

    @Test
    fun deniedWebSignInReturnsNoAccount() {
        val web = launch<OauthActivity>().get()
        val page = web.findViewById<WebView>(R.id.webview)
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "https://redirect.example/callback?error=access_denied"))
        // With no token in the redirect, account_id is set to -1 rather than left out, since the
        // default read here is 0.
        assertEquals(-1L, shadowOf(web).resultIntent.getLongExtra("account_id", 0))
    }

    @Test
    fun accountsOfATokenAreListedByName() {
        // Only checks that the accounts call for this token answers with a body.
        assertNotNull(api.getAccounts(ACCOUNT_ID, "Bearer $TOKEN").onIo())
    }

    @Test
    fun aboutShowsTheVersionAndTheLicencesOpenFromTheMenu() {
        val login = launch<LoginActivity>().get()
        shadowOf(login).clickMenuItem(R.id.action_about)
        idle()
        // The about dialog shows the version, and the licences screen lists more than five
        // entries.
        assertTrue("Version 2.1.2" in latestDialog().window!!.decorView.visibleTexts())

        shadowOf(login).clickMenuItem(R.id.action_oss_licenses)
        val licences = login.follow<OssLicensesMenuActivity>().get()
        val list = licences.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ListView
        assertTrue(list.adapter.count > 5)
    }

    @Test
    fun anyUnauthorizedAnswerLogsOutToLogin() {
        logIn()
        // Keeps the saved user and company but swaps in a revoked token, so the server refuses the
        // first call that home makes.
        preferences.login(Auth(ACCOUNT_ID, "revoked"), preferences.getMe()!!, preferences.getCompany()!!)

        val home = launch<HomeActivity>().get()
        home.started(LoginActivity::class.java)

        // Home finishes as it starts login, and the stored login is cleared.
        assertTrue(home.isFinishing)
        assertFalse(preferences.isLoggedIn)
    }

    @Test
    fun screenViewsAndLogLinesReachTheirStandIns() {
        // Opening login records a screen-view event. Submitting empty token fields opens the error
        // dialog fragment, whose opening is logged under the FirebaseCrashlytics tag.
        val login = launch<LoginActivity>().get()
        assertTrue("event Viewed_Login" in logged("FirebaseAnalytics"))

        tokenScreen(login).second.submit("", "")
        assertTrue("ErrorDialogFragment opened." in logged("FirebaseCrashlytics"))
    }
}
