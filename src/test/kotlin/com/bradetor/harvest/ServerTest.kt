package com.bradetor.harvest

import android.app.Application
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import androidx.work.impl.WorkManagerImpl
import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.application.analytics.AnalyticsModule
import com.bradetor.harvest.application.api.ApiModule
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.apiserver.ApiServer
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.DataModule
import com.bradetor.harvest.data.PreferencesImpl
import com.squareup.otto.Bus
import dagger.hilt.internal.GeneratedComponentManager
import com.squareup.otto.ThreadEnforcer
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Provider
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import timber.log.Timber

/**
 * Runs a test under Robolectric with the replacement API server (stubs/api-server) behind the app:
 * the server starts once, before the first application is created, and is reset before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    protected val app: Application = ApplicationProvider.getApplicationContext()

    /** The app's own modules, built as its component builds them. */
    protected val preferences by lazy { PreferencesImpl(app) }
    protected val apiModule = ApiModule()
    protected val client by lazy { apiModule.provideOkHttpClient(app, preferences, Bus(ThreadEnforcer.ANY)) }
    protected val api: HarvestApi by lazy { apiModule.provideHarvestApi(apiModule.provideGson(), client) }
    protected val db by lazy { DataModule().provideAppDatabase(app) }
    protected val analytics by lazy { AnalyticsModule().providesAnalytics(app) }

    /** The database instance the app's own component holds (its screens watch this one). */
    protected val appDb: AppDatabase by lazy {
        val component = (app as GeneratedComponentManager<*>).generatedComponent()
        val field = component.javaClass.declaredFields.first { it.name == "provideAppDatabaseProvider" }
        (field.apply { isAccessible = true }.get(component) as Provider<*>).get() as AppDatabase
    }

    @Before
    fun resetServer() {
        server.reset()
        // Robolectric's framework clock starts in 1970; set it to now, as on a device.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
    }

    /**
     * Each test runs in a fresh application, as after a process start: WorkManager's process-wide
     * instance and Timber's trees are dropped so the next application sets up its own.
     */
    @After
    fun endProcess() {
        for (field in listOf("sDefaultInstance", "sDelegatedInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(field).apply { isAccessible = true }.set(null, null)
        }
        Timber.uprootAll()
    }

    /** Stores the seed's login in the app's preferences, as a login does. */
    protected fun logIn(accountId: Long = ACCOUNT_ID, token: String = TOKEN) {
        val me = api.getMe(accountId, "Bearer $token").onIo()
        val company = api.getCompany(accountId, "Bearer $token").onIo()
        preferences.acceptTerms()
        preferences.login(Auth(accountId, token), me, company)
    }

    // Calls run off the main thread, as the app runs them (Room and Chucker refuse the main thread).
    protected fun <T> Single<T>.onIo(): T = subscribeOn(Schedulers.io()).blockingGet()
    protected fun Completable.onIo() = subscribeOn(Schedulers.io()).blockingAwait()

    /** The first emission that passes the test, waiting for it off the main thread. */
    protected fun <T : Any> Flowable<T>.first(test: (T) -> Boolean): T =
        subscribeOn(Schedulers.io()).filter(test).timeout(10, TimeUnit.SECONDS).blockingFirst()
    protected fun <T : Any> Observable<T>.first(test: (T) -> Boolean): T =
        subscribeOn(Schedulers.io()).filter(test).timeout(10, TimeUnit.SECONDS).blockingFirst()

    companion object {
        const val ACCOUNT_ID = 1001L
        const val TOKEN = "acme-token"
        const val DECIMAL_ACCOUNT_ID = 2002L
        const val DECIMAL_TOKEN = "decimal-token"

        val server: ApiServer by lazy {
            ApiServer.start(0).also { System.setProperty("harvest.api.url", it.baseUrl()) }
        }

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server
        }
    }
}
