/*
 * Shows expenses as ExpenseEntryRowView rows built in code. Each row is handed the converter and
 * the expense fields on bind. Stable ids come from ExpenseDetails.id, and a click reports both the
 * position and that id to the listener. The diff callback decides which rows rebind by comparing
 * the fields the row uses.
 */
package com.bradetor.harvest.presentation.adapters

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bradetor.harvest.R
import com.bradetor.harvest.application.converters.CurrencyConverter
import com.bradetor.harvest.data.model.ExpenseDetails
import com.bradetor.harvest.presentation.view.ExpenseEntryRowView

internal class ExpensesAdapter(
  private val context: Context,
  private val currencyConverter: CurrencyConverter,
) : ListAdapter<ExpenseDetails, ExpensesAdapter.ViewHolder>(ExpenseDiff()) {

  private var expenseClickListener: ExpenseClickListener? = null

  init {
    // getItemId returns ExpenseDetails.id, so ids must be unique within the list for rows to be tracked
    // correctly.
    setHasStableIds(true)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ViewHolder(ExpenseEntryRowView(context))

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    val rowView = holder.rowView
    val expense = getItem(position)

    rowView.apply {
      // Set on every bind, since onCreateViewHolder builds the row with only the context.
      setCurrencyConverter(currencyConverter)
      setData(
        expense.clientName,
        expense.projectName,
        expense.expenseCategoryName,
        expense.notes,
        expense.totalCost,
        expense.spentDate,
        expense.isLocked || expense.isClosed,
        expense.receipt != null,
      )
    }
  }

  override fun getItemId(position: Int): Long {
    return getItem(position).id
  }

  fun setExpenseClickListener(clickListener: ExpenseClickListener?) {
    expenseClickListener = clickListener
  }

  inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    /**
     * The cast holds because onCreateViewHolder only ever builds ExpenseEntryRowView items.
     */
    var rowView: ExpenseEntryRowView = itemView as ExpenseEntryRowView

    init {
      // Only the child with id row takes clicks, not the whole item view.
      itemView.findViewById<View>(R.id.row).setOnClickListener(this)
    }

    override fun onClick(view: View) {
      // itemId is the stable id from getItemId, so the listener gets the expense id without
      // reading the list.
      expenseClickListener?.onExpenseClicked(adapterPosition, itemId)
    }
  }

  private class ExpenseDiff : DiffUtil.ItemCallback<ExpenseDetails>() {
    override fun areItemsTheSame(oldItem: ExpenseDetails, newItem: ExpenseDetails): Boolean =
      oldItem.id == newItem.id

    /**
     * Receipts are compared only by presence, matching the flag the row gets. projectCode is
     * compared although the row never receives it, so a change there still triggers a rebind.
     */
    override fun areContentsTheSame(oldItem: ExpenseDetails, newItem: ExpenseDetails): Boolean =
      oldItem.clientName == newItem.clientName
        && oldItem.projectName == newItem.projectName
        && oldItem.projectCode == newItem.projectCode
        && oldItem.expenseCategoryName == newItem.expenseCategoryName
        && oldItem.notes == newItem.notes
        && oldItem.totalCost == newItem.totalCost
        && oldItem.spentDate == newItem.spentDate
        && oldItem.isLocked == newItem.isLocked
        && oldItem.isClosed == newItem.isClosed
        && ((oldItem.receipt == null) == (newItem.receipt == null))
  }

  internal interface ExpenseClickListener {
    fun onExpenseClicked(position: Int, id: Long)
  }
}
