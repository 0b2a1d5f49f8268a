package com.bradetor.harvest.presentation.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.bradetor.harvest.R
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.databinding.EditExpenseUnitsBinding

/**
 * Edits the unit count of an expense and returns the parsed value to the host activity.
 */
class ExpenseUnitsDialogFragment : DialogFragment(), DialogInterface.OnClickListener {
    // a specific callback for this dialog
    interface IExpenseUnitsCallback {
        /**
         * onClick only ever passes a successfully parsed, non-null value.
         */
        fun onExpenseUnitsSet(unitsCount: Double?)
    }

    /**
     * Set in onCreateDialog and cleared in onDestroyView; viewBinding throws outside that window.
     */
    private var _viewBinding: EditExpenseUnitsBinding? = null

    private val viewBinding: EditExpenseUnitsBinding
        get() = _viewBinding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // keep this fragment instance across configuration changes
        retainInstance = true

        // used to get a reference to the generated binding
        _viewBinding = EditExpenseUnitsBinding.inflate(LayoutInflater.from(activity))

        // set any early values
        arguments?.let {
            // Must run after the binding is inflated, since both setters write into its views.
            setUnits(it.getString(BUNDLE_UNITS))
            // getDouble returns 0.0 for a missing key, so this path shows "0.0", never an empty
            // field.
            setUnitsCount(it.getDouble(BUNDLE_UNITS_COUNT))
        }

        val builder = AlertDialog.Builder(requireActivity())
        builder.setTitle(R.string.edit_expense_unit_dialog_title)
        builder.setView(viewBinding.root)
        builder.setCancelable(false)

        // set listeners for clicks for the buttons
        builder.setNegativeButton(R.string.cancel_button, null)
        // Cancel has a null listener, so it dismisses without any callback.
        builder.setPositiveButton(R.string.okay_button, this)
        return builder.create()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        val activity = requireActivity()
        // Runs on attach, before the dialog exists; requireActivity() is valid from this point.
        Utilities.openSoftKeyboard(activity)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _viewBinding = null
    }

    override fun onClick(dialog: DialogInterface, which: Int) {
        if (activity is IExpenseUnitsCallback) {
            // Text that does not parse as a Double, e.g. "" or "abc", is dropped with no callback;
            // "2.5" is delivered as 2.5. The dialog is dismissed either way.
            viewBinding.unitsCount.text.toString().toDoubleOrNull()?.let {
                val target = activity as IExpenseUnitsCallback?
                target?.onExpenseUnitsSet(it)
            }
        }

        // close the dialog
        dialog.dismiss()
    }

    // This will set up the initial value for the units text view
    private fun setUnits(units: String?) {
        viewBinding.units.text = units ?: ""
    }

    // This will set up the initial value for the quantity text view
    private fun setUnitsCount(unitsCount: Double?) {
        if (unitsCount == null) {
            viewBinding.unitsCount.setText("")
        } else {
            // Double.toString keeps the decimal, so 3 is shown as "3.0".
            viewBinding.unitsCount.setText(unitsCount.toString())
        }

        // move the cursor to the end of the edit text
        viewBinding.unitsCount.setSelection(viewBinding.unitsCount.text.length)
    }

    companion object {
        private const val FRAGMENT_TAG = "expense_units_dialog"

        // Bundle keys
        private const val BUNDLE_UNITS = "units"
        private const val BUNDLE_UNITS_RATE = "units_rate"
        private const val BUNDLE_UNITS_COUNT = "units_count"

        /**
         * Will open the ExpenseUnitsDialogFragment with the options set up
         * according to the parameters passed in.
         *
         * @param fragman       The FragmentManager
         * @param units        The units for the expense
         * @param unitsRate    The rate for the units
         * @param unitsCount   The number of units
         */
        @JvmStatic
        fun showDialog(
            fragman: FragmentManager,
            units: String?,
            unitsRate: Double,
            unitsCount: Double
        ) {
            val dialog = ExpenseUnitsDialogFragment()

            val args = Bundle()
            args.putString(BUNDLE_UNITS, units)
            args.putDouble(BUNDLE_UNITS_RATE, unitsRate)
            args.putDouble(BUNDLE_UNITS_COUNT, unitsCount)

            dialog.arguments = args
            dialog.isCancelable = false
            dialog.show(fragman, FRAGMENT_TAG)
        }

        fun dismissDialog(fragman: FragmentManager) {
            // Commits even when nothing is found. commit() throws if the manager's state is
            // already saved.
            val ft = fragman.beginTransaction()
            val prev = fragman.findFragmentByTag(FRAGMENT_TAG)
            if (prev != null) {
                ft.remove(prev)
            }
            ft.commit()
        }
    }
}
