/*
 * Base for the app's fragments. Hilt fills the three fields, and the default ViewModel factory is
 * wrapped so that each ViewModel gets this fragment as owner and its arguments, when present.
 */
package com.bradetor.harvest.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.enableSavedStateHandles
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.data.Preferences
import com.squareup.otto.Bus
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base fragment with the app's preferences, bus and analytics injected.
 */
@AndroidEntryPoint(Fragment::class)
abstract class HarvestFragment : Hilt_HarvestFragment() {
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var bus: Bus
    @Inject lateinit var analytics: Analytics

    /**
     * This runs in the constructor because the wrapped factory needs its owner to have enabled
     * saved-state handles while it was being created.
     */
    init {
        enableSavedStateHandles()
    }

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = super.defaultViewModelProviderFactory.withCreationExtras(this, arguments)
}
