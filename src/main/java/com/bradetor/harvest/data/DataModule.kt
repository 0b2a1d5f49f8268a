/*
 * Provides one process-wide Room database, stored in the file "timesheets.db", to the app's
 * singleton component.
 */
package com.bradetor.harvest.data

import android.content.Context
import androidx.room.Room
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class DataModule {
    @Provides
    @Singleton
    fun provideAppDatabase(
            @ApplicationContext context: Context
    ): AppDatabase {
        return Room.databaseBuilder(context, AppDatabase::class.java, "timesheets.db")
                .fallbackToDestructiveMigration()
                .build()
    }
}
