/*
 * Asks the user to confirm logging out and reports a yes answer to the fragment passed to show,
 * which is stored as the target fragment. Both buttons use onClick, but only the positive one is
 * acted on, and only when the target implements IOnLogoutConfirmed; otherwise the dialog just
 * closes.
 */
package com.bradetor.harvest.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.bradetor.harvest.R

class ConfirmLogoutDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    interface IOnLogoutConfirmed {
        fun onLogoutConfirmed(dialog: DialogInterface?)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.confirm_logout_title)
        builder.setMessage(getString(R.string.confirm_logout_msg))

        // set listener for clicks for the buttons
        builder.setNegativeButton(R.string.no_button, this)
        builder.setPositiveButton(R.string.yes_button, this)
        return builder.create()
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        // A no click arrives here as BUTTON_NEGATIVE and matches no branch, so nothing happens
        // beyond the dialog's own dismissal.
        when (which) {
            DialogInterface.BUTTON_POSITIVE -> {
                // notify the target fragment if it implements the listener,
                // passing the dialog interface so the target can respond
                val targetFragment = targetFragment
                if (targetFragment is IOnLogoutConfirmed) {
                    targetFragment.onLogoutConfirmed(dialog)
                }
            }
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "confirm_logout_dialog_frag"
        @JvmStatic
        fun show(fragman: FragmentManager, fragment: Fragment?) {
            dismiss(fragman)
            val dialog = ConfirmLogoutDialogFragment()
            // With a null fragment there is no target, so a yes click is not reported anywhere;
            // onClick never reads the request code 0.
            dialog.setTargetFragment(fragment, 0)
            dialog.show(fragman, FRAGMENT_TAG)
        }

        fun dismiss(fragman: FragmentManager) {
            val ft = fragman.beginTransaction()
            val prev = fragman.findFragmentByTag(FRAGMENT_TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            // The transaction is committed even when no dialog was found under the tag.
            ft.commit()
        }
    }
}
