package com.bradetor.harvest

import com.bradetor.harvest.apiserver.ApiServer
import org.junit.Before
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Runs a test under Robolectric with the replacement API server (stubs/api-server) behind the app:
 * the server starts once, before the first application is created, and is reset before each test.
 */
@RunWith(RobolectricTestRunner::class)
abstract class ServerTest {

    @Before
    fun resetServer() {
        server.reset()
    }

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
