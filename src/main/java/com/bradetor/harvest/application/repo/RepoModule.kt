/*
 * Registers Hilt providers in the application-wide singleton component, binding each repository
 * interface to its implementation. Every provider is scoped @Singleton, so one instance per
 * component is shared by all injection sites. Hilt supplies the API, database, analytics and
 * preferences arguments from other modules.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.Preferences
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class RepoModule {

    @Provides
    @Singleton
    fun provideAccountRepo(api: HarvestApi, preferences: Preferences, db: AppDatabase, analytics: Analytics)
        : AccountRepo {
        return AccountRepoImpl(api, preferences, db, analytics)
    }

    @Provides
    @Singleton
    fun provideTimeRepo(api: HarvestApi, db: AppDatabase, analytics: Analytics): TimeRepo {
        return TimeRepoImpl(api, db, analytics)
    }

    @Provides
    @Singleton
    fun provideExpenseRepo(api: HarvestApi, db: AppDatabase, analytics: Analytics): ExpenseRepo {
        return ExpenseRepoImpl(api, db, analytics)
    }

    @Provides
    @Singleton
    fun provideProjectRepo(api: HarvestApi, db: AppDatabase): ProjectRepo {
        return ProjectRepoImpl(api, db)
    }

    @Provides
    @Singleton
    fun provideExpenseCategoryRepo(api: HarvestApi, db: AppDatabase): ExpenseCategoryRepo {
        return ExpenseCategoryRepoImpl(api, db)
    }
}
