/*
 * Shows a non-cancelable error dialog whose title, message and optional icon come from fragment
 * arguments, with a single close button. Closing it notifies the host activity if that activity
 * implements OnErrorDialogClose. The static show and dismiss helpers wrap their fragment
 * transactions in try/catch, so a failure to open or close is only logged and is not thrown to the
 * caller.
 */
package com.bradetor.harvest.presentation.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bradetor.harvest.R
import timber.log.Timber

class ErrorDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    interface OnErrorDialogClose {
        fun onErrorDialogClose(dialog: DialogInterface)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireActivity())
        val args = arguments

        val title: String? = args?.getString(TITLE_KEY)
        val message: String? = args?.getString(MESSAGE_KEY)
        // 0 means no icon: it is the default when the key is absent or the arguments are null, and
        // the check below then skips setIcon.
        val icon: Int = args?.getInt(ICON_KEY, 0) ?: 0

        // A missing title or message leaves that part unset instead of showing empty text.
        if (title != null) {
            builder.setTitle(title)
        }

        if (message != null) {
            builder.setMessage(message)
        }

        if (icon != 0) {
            builder.setIcon(icon)
        }

        builder.setNegativeButton(R.string.close_button, this)
        // Neither the back key nor a touch outside closes it, so the user can only leave through
        // the close button, which runs onClick.
        builder.setCancelable(false)
        val dialog: Dialog = builder.create()
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity is OnErrorDialogClose) {
            (activity as OnErrorDialogClose?)?.onErrorDialogClose(dialog)
        }
    }

    companion object {
        private const val FRAGMENT_TAG = "error_dialog_frag"
        private const val TITLE_KEY = "title_key"
        private const val MESSAGE_KEY = "message_key"
        private const val ICON_KEY = "icon_key"

        /**
         * Shows the error dialog popup with the title/message text.
         */
        @JvmStatic
        @Suppress("unused")
        fun showErrorDialog(fragman: FragmentManager, title: String?, message: String?) {
            try {
                val dialog = ErrorDialogFragment()
                val args = Bundle()
                // The strings are stored through putSerializable but are still String values, so
                // getString in onCreateDialog reads them back.
                args.putSerializable(TITLE_KEY, title)
                args.putSerializable(MESSAGE_KEY, message)
                dialog.arguments = args

                // prevent the user from canceling the dialog (the cancel button needs to be hit)
                dialog.isCancelable = false

                dialog.show(fragman, FRAGMENT_TAG)
                Timber.d("ErrorDialogFragment opened.")
            } catch (e: Exception) {
                Timber.e("Caught an Exception trying to open the error dialog!")
            }
        }

        fun dismissErrorDialog(fragman: FragmentManager) {
            try {
                val ft = fragman.beginTransaction()
                val prev = fragman.findFragmentByTag(FRAGMENT_TAG)
                if (prev != null) {
                    ft.remove(prev)
                }
                // The transaction is committed even when nothing was found under the tag.
                ft.commit()
                Timber.d("ErrorDialogFragment closed.")
            } catch (e: Exception) {
                Timber.e("Caught an Exception trying to close the error dialog!")
            }
        }
    }
}
