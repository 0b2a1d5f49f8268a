/*
 * Shows the preference screen built from R.xml.settings and handles clicks by preference key: the
 * licences screen, the about dialog, a feedback email, or a logout confirmation. A confirmed
 * logout goes to SettingViewModel. When its state reaches LoggedOut, the fragment finishes the
 * host activity and records the logout.
 */
package com.bradetor.harvest.presentation.settings

import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.fragment.app.viewModels
import androidx.preference.Preference

import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.presentation.HarvestPreferenceFragment
import com.bradetor.harvest.presentation.dialog.AboutDialogFragment
import com.bradetor.harvest.presentation.dialog.ConfirmLogoutDialogFragment
import timber.log.Timber

class SettingsFragment : HarvestPreferenceFragment(), ConfirmLogoutDialogFragment.IOnLogoutConfirmed {
    /**
     * Scoped to the activity rather than the fragment, so the instance and its logout state
     * outlive recreation of this fragment.
     */
    private val viewModel: SettingViewModel by viewModels(
        ownerProducer = { requireActivity() }
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The fragment is the lifecycle owner, so updates arrive only while it is started and stop
        // once it is destroyed.
        viewModel.data.observe(this) { data -> if (data != null) processData(data) }
    }

    private fun processData(data: SettingViewModel.Data) {
        // Idle needs no action; only LoggedOut triggers anything.
        when (data.state) {
            SettingViewModel.State.LoggedOut -> logOut()
            else -> {}
        }
    }

    override fun onCreatePreferences(savedInstanceState: Bundle?, rootKey: String?) {
        // Load the preferences from an XML resource
        setPreferencesFromResource(R.xml.settings, rootKey)
    }

    override fun onPreferenceTreeClick(preference: Preference): Boolean {
        when (preference.key) {
            "pref_oss_licenses" -> {
                startActivity(Intent(requireActivity(), OssLicensesMenuActivity::class.java))
            }
            "pref_about" -> AboutDialogFragment.showAboutDialog(parentFragmentManager)
            "pref_feedback" -> {
                val appName = getString(R.string.app_name)
                val version =
                    Utilities.getBuildVersion(requireActivity())
                val email = getString(R.string.feedback_email)
                val subject =
                    getString(R.string.feedback_email_subject, appName, version)
                // The feedback address becomes the scheme-specific part of a mailto URI with no
                // fragment, and ACTION_SENDTO with that URI limits the handlers to mail apps.
                val uri = Uri.fromParts("mailto", email, null)
                val emailIntent = Intent(Intent.ACTION_SENDTO, uri).apply {
                    putExtra(Intent.EXTRA_SUBJECT, subject)
                }
                // Without a mail app, startActivity throws. The exception is only logged, and the
                // click is still counted for analytics below.
                try {
                    startActivity(emailIntent)
                } catch (e: ActivityNotFoundException) {
                    Timber.w(e, "No app handles mailto links")
                }
                analytics.viewedSendFeedback()
            }
            "pref_logout" -> {
                // This fragment implements IOnLogoutConfirmed and is passed as the listener, and
                // logout only starts from onLogoutConfirmed.
                ConfirmLogoutDialogFragment.show(
                    parentFragmentManager,
                    this
                )
            }
        }
        // Every key, handled here or not, still goes through the base class, and its return value
        // is passed on.
        return super.onPreferenceTreeClick(preference)
    }

    override fun onLogoutConfirmed(dialog: DialogInterface?) {
        viewModel.logout()
    }

    private fun logOut() {
        // Unlike the home and back paths in SettingsActivity, this path calls finish without
        // setting a result first.
        requireActivity().finish()
        analytics.trackLoggedOut()
    }
}
