/*
 * Base for the app's dialogs. Hilt fills analytics, and because it is lateinit, reading it before
 * injection has run throws.
 */
package com.bradetor.harvest.presentation.dialog

import androidx.fragment.app.DialogFragment
import com.bradetor.harvest.application.analytics.Analytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * Base dialog with analytics injected.
 */
@AndroidEntryPoint(DialogFragment::class)
abstract class HarvestDialogFragment : Hilt_HarvestDialogFragment() {
    @Inject lateinit var analytics: Analytics
}
