/*
 * Builds the app's single HarvestApi for Hilt's singleton component: a Gson with a Date adapter
 * and one shared OkHttpClient feed the Retrofit instance in provideHarvestApi. The client asks
 * Preferences for the token and account id through callbacks, so a later login is picked up
 * without rebuilding it. Every response passes back through UnauthenticatedInterceptor, which
 * turns a 401 into an UnauthenticatedEvent on the Otto bus.
 */
package com.bradetor.harvest.application.api

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.chuckerteam.chucker.api.ChuckerInterceptor
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.api.adapter.DateAdapter
import com.bradetor.harvest.api.interceptor.AuthInterceptor
import com.bradetor.harvest.application.bus.UnauthenticatedEvent
import com.bradetor.harvest.data.Preferences
import com.squareup.otto.Bus
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.util.Date
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

@Module
@InstallIn(SingletonComponent::class)
class ApiModule {

    /**
     * Unscoped, so each injection gets a new Gson; every Date field goes through DateAdapter.
     */
    @Provides
    fun provideGson(): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Date::class.java, DateAdapter())
            .create()
    }

    @Provides
    @Singleton
    fun provideOkHttpClient(
        @ApplicationContext
        context: Context,
        preferences: Preferences,
        bus: Bus
    ): OkHttpClient {
        val cacheDirectory = File(context.cacheDir, "responses")
        // Responses are cached on disk up to 10 * 1024 * 1024 = 10,485,760 bytes, in a responses
        // folder under the app cache.
        val cache = Cache(cacheDirectory, 10 * 1024 * 1024)

        val logging = HttpLoggingInterceptor()
        // BODY logs the headers and full bodies of every request and response.
        logging.level = HttpLoggingInterceptor.Level.BODY
        // Interceptors run in the order added, so logging and Chucker see the request after
        // AuthInterceptor has handled it, and the 401 check sits closest to the network and sees
        // each response first.
        return OkHttpClient.Builder()
            .addInterceptor(AuthInterceptor(object : AuthInterceptor.Callbacks {
                override fun getToken(): String {
                    // With no stored auth, these return an empty token and account id -1 instead
                    // of throwing.
                    return preferences.auth?.token ?: ""
                }

                override fun accountId(): Long {
                    return preferences.auth?.accountId ?: -1L
                }
            }))
            .addInterceptor(logging)
            .addInterceptor(ChuckerInterceptor(context))
            .addInterceptor(UnauthenticatedInterceptor(bus))
            .cache(cache)
            .build()
    }

    @Provides
    @Singleton
    fun provideHarvestApi(gson: Gson, okHttpClient: OkHttpClient): HarvestApi {
        val retrofit = Retrofit.Builder()
            // The system property "harvest.api.url" points a run or test at another server.
            .baseUrl(System.getProperty("harvest.api.url", "https://api.harvestapp.com/api/"))
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
        return retrofit.create(HarvestApi::class.java)
    }

    inner class UnauthenticatedInterceptor(private val bus: Bus) : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val response = chain.proceed(chain.request())
            if (response.code == 401) {
                // Posted through the main looper so bus subscribers run on the main thread, not on
                // OkHttp's calling thread; the response itself is still returned unchanged.
                Handler(Looper.getMainLooper()).post { bus.post(UnauthenticatedEvent()) }
            }
            return response
        }
    }
}
