package com.bradetor.harvest.application.work

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Installs the workers' assisted factories, which HiltWorkerFactory looks up by class name.
 */
@Module(includes = [UpdateMeWorker_HiltModule::class, UpdateCompanyWorker_HiltModule::class])
@InstallIn(SingletonComponent::class)
interface WorkModule
