package com.bradetor.harvest.presentation.dialog

import android.app.Dialog
import android.app.ProgressDialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import timber.log.Timber

/**
 * Blocking, indeterminate spinner with an optional message; it cannot be cancelled by the user.
 */
class ProgressDialogFragment : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = ProgressDialog(activity)
        dialog.setMessage(message)
        // Indeterminate, so no progress value is ever shown, only the spinner.
        dialog.isIndeterminate = true
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    /**
     * Missing arguments or a null message give an empty string, so setMessage never gets null.
     */
    private val message: String
        get() {
            val args = arguments
            val message = args?.getString(MESSAGE_KEY)
            return message ?: ""
        }

    companion object {
        private const val FRAGMENT_TAG = "progress_dialog_frag"
        private const val MESSAGE_KEY = "message"

        /**
         * If a progress dialog is already visible this removes it.
         * First we check the FragmentManager to see if there is already a showing dialog with
         * the tag FRAGMENT_TAG. If so, the fragment is removed and the transaction is
         * committed.
         */
        @JvmStatic
        fun dismissLoadingProgress(fragman: FragmentManager) {
            Timber.d("dismissLoadingProgress")
            val ft = fragman.beginTransaction()
            val prev = fragman.findFragmentByTag(FRAGMENT_TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            // commit() is asynchronous, so the dialog may remain on screen until the queued
            // transaction runs.
            ft.commit()
            Timber.d("ProgressDialogFragment closed.")
        }

        @JvmStatic
        @Suppress("unused")
        fun showLoadingProgress(fragman: FragmentManager, message: String?) {
            // Removing any earlier spinner first means repeated calls replace it rather than
            // stacking dialogs.
            dismissLoadingProgress(fragman)
            Timber.d("showLoadingProgress")
            val dialog = ProgressDialogFragment()

            // Supply message input
            val args = Bundle()
            args.putString(MESSAGE_KEY, message)
            dialog.arguments = args

            // prevent the user from canceling the dialog
            dialog.isCancelable = false
            dialog.show(fragman, FRAGMENT_TAG)
            Timber.d("ProgressDialogFragment opened.")
        }
    }
}
