/*
 * Checks the app's dependency wiring and its start-up work against the replacement API server. One
 * test opens the settings screen and checks that the activity and its fragment share the same
 * injected preferences, bus and analytics, and that a settings ViewModel comes out of the
 * activity's default factory. The other test checks that start-up planted exactly the crash log
 * tree and enqueued one refresh work per worker. It then simulates a validated network appearing
 * and waits until both works succeed and the stored user and company hold the server's values.
 */
package com.bradetor.harvest

import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import androidx.lifecycle.ViewModelProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.logs.CrashlyticsTree
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.application.work.UpdateCompanyWorker
import com.bradetor.harvest.application.work.UpdateMeWorker
import com.bradetor.harvest.presentation.settings.SettingViewModel
import com.bradetor.harvest.presentation.waitFor
import com.bradetor.harvest.presentation.settings.SettingsActivity
import com.bradetor.harvest.presentation.settings.SettingsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import timber.log.Timber

class HarvestApplicationTest : ServerTest() {

    /**
     * This is a getter rather than a stored value, so each use asks for the instance belonging to
     * the application that is running now.
     */
    private val workManager get() = WorkManager.getInstance(app)

    @Test
    fun screenFragmentAndViewModelGetTheirInjectedParts() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // single() fails if the activity holds no SettingsFragment or more than one.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        // assertSame requires the very same instances, not equal ones, so the activity and the
        // fragment must be served from one shared binding.
        assertSame(activity.preferences, fragment.preferences)
        assertSame(activity.bus, fragment.bus)
        assertSame(activity.analytics, fragment.analytics)
        // Goes through the activity's own default factory, which is the path screens use; the test
        // fails if that lookup throws or yields null.
        assertNotNull(ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)[SettingViewModel::class.java])
    }

    @Test
    fun startPlantsTheLogTreeAndItsRefreshWorkersStoreTheUserAndCompanyOnceOnline() {
        // single() fails both with no tree and with several trees, so start-up must plant exactly
        // one, and it must be the crash tree.
        assertTrue(Timber.forest().single() is CrashlyticsTree)
        // The app started without a working network; meanwhile the user is logged in with an
        // out-of-date profile and company.
        preferences.login(Auth(ACCOUNT_ID, TOKEN), User(), Company())
        // Each worker's work is found by a tag equal to its class's full name; single() fails if
        // there is none, or more than one, for a tag.
        val works = listOf(UpdateMeWorker::class.java, UpdateCompanyWorker::class.java)
            .map { workManager.getWorkInfosByTag(it.name).get().single() }
        // The works are still waiting, because no connected and validated network exists yet.
        assertTrue(works.all { it.state == WorkInfo.State.ENQUEUED })

        // The network comes up (connected and validated, as the workers' constraint asks).
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        // The !! fails the test if the shadow reports no active network.
        val network = connectivity.activeNetwork!!
        val capabilities = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        }
        // The capabilities are set on the shadow, and then each registered callback is told about
        // them so that its listener sees the change.
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities)
        shadowOf(connectivity).networkCallbacks.forEach { it.onCapabilitiesChanged(network, capabilities) }

        // Waits for the works one after the other, each up to waitFor's 15-second limit, while the
        // main looper keeps running.
        works.forEach { waitFor("both workers to succeed") { workManager.getWorkInfoById(it.id).get().state == WorkInfo.State.SUCCEEDED } }
        // Both values come from the server's seed and replace the empty user and company that the
        // login above stored.
        assertEquals("Ada", preferences.getMe()?.firstName)
        assertEquals("Acme Studio", preferences.getCompany()?.name)
    }
}
