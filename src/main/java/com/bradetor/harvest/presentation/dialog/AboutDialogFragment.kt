/*
 * Shows an about dialog built from an inflated layout. The layout gets the version text, a hidden
 * debug label, a company website link that reports an analytics event, a close button and a button
 * that opens the terms screen. The static helpers find the dialog by a fixed tag, so showing first
 * removes any copy already added.
 */
package com.bradetor.harvest.presentation.dialog

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.bradetor.harvest.R
import com.bradetor.harvest.databinding.AboutDialogBinding
import com.bradetor.harvest.presentation.terms.ViewTermsActivity

class AboutDialogFragment : HarvestDialogFragment() {
    /**
     * Set in onCreateDialog; the non-null getter below throws if it is read before that.
     */
    private var _viewBinding: AboutDialogBinding? = null

    private val viewBinding: AboutDialogBinding
        get() = _viewBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())

        _viewBinding = AboutDialogBinding.inflate(LayoutInflater.from(activity))
        builder.setView(viewBinding.root)

        // track clicks on the company website
        viewBinding.companyWebsite.setOnClickListener {
            // track the event
            analytics.viewedCompanyWebsite()
        }

        // set the version
        viewBinding.versionTv.text = getString(R.string.about_version, "2.1.2")

        // hide the debug build label
        viewBinding.debugBuildTv.visibility = View.GONE

        // set listener for clicks for the close button
        builder.setNegativeButton(R.string.close_button, null)

        // The terms activity is started from the fragment, and the AlertDialog closes itself after
        // this handler, as it does for any builder button.
        builder.setNeutralButton("Terms") { dialog, which ->
            val intent = Intent(activity, ViewTermsActivity::class.java)
            startActivity(intent)
        }

        return builder.create()
    }

    companion object {
        private const val FRAGMENT_TAG = "about_dialog_frag"
        @JvmStatic
        fun showAboutDialog(fragman: FragmentManager) {
            // Removing the old instance first keeps at most one about dialog under this tag.
            dismissAboutDialog(fragman)

            val dialog = AboutDialogFragment()
            dialog.show(fragman, FRAGMENT_TAG)
        }

        fun dismissAboutDialog(fragman: FragmentManager) {
            val ft = fragman.beginTransaction()
            val prev = fragman.findFragmentByTag(FRAGMENT_TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.commit()
        }
    }
}
