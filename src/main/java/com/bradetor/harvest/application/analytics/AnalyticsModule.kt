/*
 * A Hilt module installed in the singleton component that supplies the app's Analytics
 * implementation, backed by FirebaseAnalytics.
 */
package com.bradetor.harvest.application.analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class AnalyticsModule {

    @Provides
    @Singleton
    fun providesAnalytics(@ApplicationContext context: Context): Analytics =
        AnalyticsImpl(FirebaseAnalytics.getInstance(context))
}
