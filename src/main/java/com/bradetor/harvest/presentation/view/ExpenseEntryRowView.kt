/*
 * A list row that shows one expense entry. setData stores the client, project, category, notes,
 * cost, date, lock flag and receipt flag, then updateView writes each of them into the inflated
 * layout through separate helpers for the text rows, amount, date, lock icon and receipt icon. A
 * CurrencyConverter set before setData or updateView controls how the cost is formatted. Without
 * one, the raw Double text is shown.
 */
package com.bradetor.harvest.presentation.view

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.bradetor.harvest.R
import com.bradetor.harvest.application.converters.CurrencyConverter
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.databinding.ExpenseEntryRowBinding
import java.text.SimpleDateFormat
import java.util.Locale

public class ExpenseEntryRowView(context: Context) : FrameLayout(context) {

    private lateinit var viewBinding: ExpenseEntryRowBinding
    private var clientName: String? = null
    private var projectName: String? = null
    private var expenseCategoryName: String? = null
    private var notes: String? = null
    private var totalCost = 0.0
    private var spentDate: String? = null
    private var lockedOrClosed = false
    private var receipt = false
    private lateinit var dateFormatter: SimpleDateFormat
    private var currencyConverter: CurrencyConverter? = null

    init {
        inflateView()
        isFocusable = true
    }

    private fun inflateView() {
        dateFormatter = SimpleDateFormat(DATE_FORMAT, Locale.getDefault())
        val inflater = LayoutInflater.from(context)
        // The binding is inflated without a parent, so the addView call is what attaches its root
        // to this row.
        viewBinding = ExpenseEntryRowBinding.inflate(inflater)
        addView(viewBinding.root)
    }

    fun setCurrencyConverter(converter: CurrencyConverter?) {
        currencyConverter = converter
    }

    fun setData(
        clientName: String?,
        projectName: String?,
        expenseCategoryName: String?,
        notes: String?,
        totalCost: Double,
        spentDate: String?,
        lockedOrClosed: Boolean,
        receipt: Boolean
    ) {
        this.clientName = clientName
        this.projectName = projectName
        this.expenseCategoryName = expenseCategoryName
        this.notes = notes
        this.totalCost = totalCost
        this.spentDate = spentDate
        this.lockedOrClosed = lockedOrClosed
        this.receipt = receipt
        // Each setData call redraws the row at once, so callers do not need to call updateView
        // afterwards.
        updateView()
    }

    public fun updateView() {
        updateRows()
        updateAmount()
        updateDate()
        updateLock()
        updateReceipt()
    }

    private fun updateRows() {
        viewBinding.rowOne.setText(
            context.getString(
                R.string.expense_entry_row_one,
                clientName,
                projectName,
                expenseCategoryName
            )
        )
        viewBinding.rowTwo.setText(notes)
    }

    private fun updateAmount() {
        val converter = currencyConverter
        if (converter == null) {
            // With no converter, a cost of 12.5 is shown as "12.5", with no currency symbol and no
            // fixed number of decimals.
            viewBinding.cost.setText(totalCost.toString())
        } else {
            viewBinding.cost.setText(converter.convertToDisplay(totalCost))
        }
    }

    private fun updateDate() {
        // A null spentDate leaves the date view's text and visibility as an earlier setData left
        // them. A date that fails to parse hides the view instead.
        if (spentDate != null) {
            try {
                val parsedDate = Utilities.parseHarvestDate(spentDate!!)
                // The date is formatted with DATE_FORMAT using the default locale captured when
                // the view was inflated.
                viewBinding.date.setText(dateFormatter.format(parsedDate.time))
                viewBinding.date.visibility = View.VISIBLE
            } catch (ignored: Exception) {
                viewBinding.date.visibility = View.GONE
            }
        }
    }

    private fun updateLock() {
        if (lockedOrClosed) {
            viewBinding.lockedIcon.visibility = View.VISIBLE
            // Both branches clear any animation on the lock icon, so the row does not keep one
            // across rebinds.
            viewBinding.lockedIcon.animation = null
        } else {
            viewBinding.lockedIcon.visibility = View.GONE
            viewBinding.lockedIcon.animation = null
        }
    }

    private fun updateReceipt() {
        if (receipt) {
            // The attachment icon goes to the left of the cost text. A resource id of 0 means no
            // drawable at that position, which is how the else branch removes it.
            viewBinding.cost.setCompoundDrawablesWithIntrinsicBounds(
                R.drawable.ic_attachment,
                0,
                0,
                0
            )
        } else {
            viewBinding.cost.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        }
    }

    companion object {
        /**
         * In an English locale this pattern gives output such as "Mar 05 (Tue)".
         */
        private const val DATE_FORMAT = "MMM dd (EEE)"
    }

}
