/*
 * Runs an OAuth sign-in in a WebView and hands the outcome back to the calling activity. onCreate
 * wipes cookies and the WebView cache on a fresh start, installs a WebViewClient and loads the
 * authorize page. When the WebView is about to open the redirect address, the client reads the
 * access_token and scope query parameters, derives an account id from the scope, puts both in the
 * result Intent under EXTRA_TOKEN and EXTRA_ACCOUNT_ID, and finishes with RESULT_OK. requiresAuth
 * is overridden to return false.
 */
package com.bradetor.harvest.presentation.login

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.CookieSyncManager
import android.webkit.WebView
import android.webkit.WebViewClient

import com.bradetor.harvest.databinding.ActivityOauthBinding
import com.bradetor.harvest.presentation.HarvestActivity

import timber.log.Timber

class OauthActivity : HarvestActivity() {
    companion object {
        const val EXTRA_ACCOUNT_ID = "account_id"
        const val EXTRA_TOKEN = "token"

        private const val URL_ACCESS_TOKEN = "access_token"
        private const val URL_EXPIRES_IN = "expires_in"
        private const val URL_SCOPE = "scope"
    }

    private var _viewBinding: ActivityOauthBinding? = null
    /**
     * Throws if read before onCreate has inflated the binding.
     */
    private val viewBinding: ActivityOauthBinding
        get() = _viewBinding!!

    override fun requiresAuth(): Boolean {
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _viewBinding = ActivityOauthBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        val webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Any URL containing this text counts as the redirect; every other URL gets the
                // default WebViewClient handling.
                if (url.contains("redirect.example")) {
                    val urlUri = Uri.parse(url)
                    // Null when the redirect has no access_token parameter, and then a null token
                    // is what goes into the result.
                    val token = urlUri.getQueryParameter(URL_ACCESS_TOKEN)
                    // A scope containing "all" gives -1. Otherwise every non-digit is stripped, so
                    // "x:123" becomes 123; a missing scope or one without digits also gives -1.
                    val accountId = (urlUri.getQueryParameter(URL_SCOPE) ?: "").let { scope ->
                        if (scope.contains("all")) {
                            -1L
                        } else {
                            scope.replace("[^\\d]".toRegex(), "").toLongOrNull() ?: -1L
                        }
                    }
                    Timber.d("Account ID: %s", accountId)
                    val data = Intent()
                    data.putExtra(EXTRA_TOKEN, token)
                    data.putExtra(EXTRA_ACCOUNT_ID, accountId)
                    // The result must be set before finish so the caller receives the token and
                    // account id.
                    setResult(RESULT_OK, data)
                    finish()
                    // Returning true stops the WebView from loading the redirect address itself.
                    return true
                }
                return super.shouldOverrideUrlLoading(view, url)
            }
        }

        // Clear cookies and cache only on a fresh start, not after a configuration change.
        if (savedInstanceState == null) {
            CookieSyncManager.createInstance(this)
            // With the old cookies gone, the authorize page cannot reuse an earlier session and
            // shows a fresh sign-in.
            CookieManager.getInstance().removeAllCookie()
            viewBinding.webview.clearCache(true)
        }

        viewBinding.webview.webViewClient = webViewClient
        viewBinding.webview.loadUrl("https://id.getharvest.com/oauth2/authorize?client_id=YOUR_CLIENT_ID&response_type=token")
    }
}
