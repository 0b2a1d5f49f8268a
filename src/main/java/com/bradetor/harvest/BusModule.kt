/*
 * Supplies one Otto Bus for the whole app through Hilt's singleton component.
 */
package com.bradetor.harvest

import com.squareup.otto.Bus
import com.squareup.otto.ThreadEnforcer

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
class BusModule {

    @Provides @Singleton
    fun providesBus(): Bus {
        // ThreadEnforcer.MAIN makes the bus throw if used off the main thread.
        return Bus(ThreadEnforcer.MAIN)
    }
}
