/*
 * Binds Preferences to a single PreferencesImpl built with the application context, so the version
 * check in its constructor runs once per process.
 */
package com.bradetor.harvest.data

import android.content.Context
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class PreferencesModule {
	@Provides
	@Singleton
	fun providesPreferences(
			@ApplicationContext context: Context
	): Preferences = PreferencesImpl(context)
}
