/*
 * Asks the user to confirm a delete, using a title and message supplied by the caller and carried
 * in the fragment arguments. Only the delete button routes back to this fragment. It then forwards
 * the dialog to the hosting activity if that activity implements OnDeleteConfirmed, while cancel
 * just closes.
 */
package com.bradetor.harvest.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bradetor.harvest.R

class ConfirmDeleteDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    interface OnDeleteConfirmed {
        fun onDeleteConfirmed(dialog: DialogInterface?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        // Arguments are null only if the fragment was created without showConfirmDeleteDialog, and
        // then title and message are both null.
        val args = arguments

        builder.setTitle(args?.getString(TITLE_KEY))
        builder.setMessage(args?.getString(MESSAGE_KEY))

        // set listener for clicks for the buttons
        builder.setNegativeButton(R.string.cancel_button, null)
        builder.setPositiveButton(R.string.delete_button, this)
        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // If the host activity does not implement the callback, the click only closes the dialog.
        if (activity is OnDeleteConfirmed) {
            (activity as OnDeleteConfirmed?)?.onDeleteConfirmed(dialog)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "confirm_delete_dialog_frag"
        private const val TITLE_KEY = "title_key"
        private const val MESSAGE_KEY = "message_key"
        @JvmStatic
        fun showConfirmDeleteDialog(fragman: FragmentManager, title: String?, message: String?) {
            // Any dialog already under this tag is removed first, so a second confirmation is not
            // stacked on top of it.
            dismissConfirmDeleteDialog(fragman)

            val dialog = ConfirmDeleteDialogFragment()
            val args = Bundle()
            args.putString(TITLE_KEY, title)
            args.putString(MESSAGE_KEY, message)
            // Stored as arguments so the title and message survive the fragment being recreated.
            dialog.arguments = args

            // prevent the user from canceling the dialog (the cancel button needs to be hit)
            dialog.isCancelable = false

            dialog.show(fragman, FRAGMENT_TAG)
        }

        fun dismissConfirmDeleteDialog(fragman: FragmentManager) {
            val ft = fragman.beginTransaction()
            val prev = fragman.findFragmentByTag(FRAGMENT_TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.commit()
        }
    }
}
