package com.bradetor.harvest

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.logs.CrashlyticsTree
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.application.work.UpdateCompanyWorker
import com.bradetor.harvest.application.work.UpdateMeWorker
import com.bradetor.harvest.presentation.settings.SettingViewModel
import com.bradetor.harvest.presentation.settings.SettingsActivity
import com.bradetor.harvest.presentation.settings.SettingsFragment
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import timber.log.Timber

class HarvestApplicationTest : ServerTest() {

    private val workManager get() = WorkManager.getInstance(app)

    private fun awaitFinished(id: UUID): WorkInfo {
        val deadline = System.currentTimeMillis() + 10_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            val info = workManager.getWorkInfoById(id).get()
            if (info.state.isFinished || System.currentTimeMillis() > deadline) return info
            Thread.sleep(20)
        }
    }

    @Test
    fun startPlantsTheLogTreeAndEnqueuesBothRefreshWorkers() {
        assertTrue(Timber.forest().single() is CrashlyticsTree)
        for (worker in listOf(UpdateMeWorker::class.java, UpdateCompanyWorker::class.java)) {
            assertEquals(1, workManager.getWorkInfosByTag(worker.name).get().size)
        }
    }

    @Test
    fun screenFragmentAndViewModelGetTheirInjectedParts() {
        val activity = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<SettingsFragment>().single()

        assertSame(activity.preferences, fragment.preferences)
        assertSame(activity.bus, fragment.bus)
        assertSame(activity.analytics, fragment.analytics)
        assertNotNull(ViewModelProvider(activity.viewModelStore, activity.defaultViewModelProviderFactory)[SettingViewModel::class.java])
    }

    @Test
    fun hiltWorkerFactoryBuildsUpdateMeWorkerThatStoresTheUser() {
        preferences.login(Auth(ACCOUNT_ID, TOKEN), User(), Company())

        val request = OneTimeWorkRequest.from(UpdateMeWorker::class.java)
        workManager.enqueue(request)

        assertEquals(WorkInfo.State.SUCCEEDED, awaitFinished(request.id).state)
        assertEquals("Ada", preferences.getMe()?.firstName)
    }
}
