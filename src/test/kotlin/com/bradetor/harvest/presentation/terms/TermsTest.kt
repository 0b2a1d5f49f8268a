package com.bradetor.harvest.presentation.terms

import android.webkit.WebView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.presentation.follow
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.latestAlert
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.login.LoginActivity
import com.bradetor.harvest.presentation.started
import com.bradetor.harvest.presentation.visibleTexts
import com.google.android.material.tabs.TabLayout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class TermsTest : ServerTest() {

    private fun WebView.url() = shadowOf(this).lastLoadedUrl

    @Test
    fun acceptShowsThePrivacyPolicyThenStoresAcceptanceAndMovesOn() {
        val terms = launch<AcceptTermsActivity>().get()
        val page = terms.findViewById<WebView>(R.id.webview)
        assertEquals("file:///android_asset/terms_and_conditions.html", page.url())

        terms.findViewById<android.view.View>(R.id.accept).performClick()
        assertEquals("file:///android_asset/privacy_policy.html", page.url())
        assertFalse(preferences.acceptedTerms())

        terms.findViewById<android.view.View>(R.id.accept).performClick()
        assertTrue(preferences.acceptedTerms())
        assertTrue(terms.isFinishing)
        terms.started(LoginActivity::class.java)
    }

    @Test
    fun declineShowsAMessageAndStays() {
        val terms = launch<AcceptTermsActivity>().get()
        terms.findViewById<android.view.View>(R.id.decline).performClick()
        idle()

        assertTrue("You need to accept to use the app" in terms.visibleTexts())
        assertFalse(terms.isFinishing)
        assertFalse(preferences.acceptedTerms())
    }

    @Test
    fun aboutDialogTermsOpenTheTwoPagesInTabs() {
        val login = launch<LoginActivity>().get()
        shadowOf(login).clickMenuItem(R.id.action_about)
        idle()
        latestAlert().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick()

        val view = login.follow<ViewTermsActivity>().get()
        val tabs = view.findViewById<TabLayout>(R.id.tabs)
        assertEquals(listOf("Terms and Conditions", "Privacy Policy"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })

        tabs.getTabAt(1)!!.select()
        idle()
        assertEquals(1, view.findViewById<ViewPager>(R.id.view_pager).currentItem)
        val pages: Map<Class<*>, String?> = view.supportFragmentManager.fragments.associate { it.javaClass to it.webUrl() }
        assertEquals("file:///android_asset/terms_and_conditions.html", pages[ViewTermsActivity.TermsFragment::class.java])
        assertEquals("file:///android_asset/privacy_policy.html", pages[ViewTermsActivity.PrivacyFragment::class.java])
    }

    private fun Fragment.webUrl() = requireView().findViewById<WebView>(R.id.webview).url()
}
