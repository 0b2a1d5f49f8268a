/*
 * Shows expense categories as a clickable list sorted by name, with text filtering.
 * setExpenseCategories keeps a full copy of the categories. filterExpenseCategories narrows that
 * copy on each call. Both hand their result to submitList, which sorts it by name before
 * ListAdapter diffs it against the rows shown. A click reports the category at the tapped row of
 * the list now shown, filtered or not.
 */
package com.bradetor.harvest.presentation.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bradetor.harvest.data.model.ExpenseCategory
import com.bradetor.harvest.databinding.ExpenseCategoryListItemBinding

internal class ExpenseCategoriesAdapter(context: Context) :
  ListAdapter<ExpenseCategory, ExpenseCategoriesAdapter.ViewHolder>(ExpenseCategoryDiff()) {

  private val inflater = LayoutInflater.from(context)

  /**
   * Unfiltered source for filterExpenseCategories. Only setExpenseCategories changes it, so a
   * second filter never narrows an already filtered list.
   */
  private val expenseCategoriesOrig: MutableList<ExpenseCategory> = mutableListOf()

  private var expenseCategoryClickListener: ExpenseCategoryClickListener? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
    ExpenseCategoryListItemBinding.inflate(inflater, parent, false)
      .let { ViewHolder(it) }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    holder.bindTo(getItem(position))
  }

  /**
   * Sorts the given list in place before ListAdapter sees it, so every path that shows data ends
   * up ordered by name; a null list is passed on as is.
   */
  override fun submitList(list: MutableList<ExpenseCategory>?) {
    list?.sortWith(ExpenseCategoryComparator())
    super.submitList(list)
  }

  /**
   * Starts again from the full stored list on each call. A null or empty filter shows everything.
   * Otherwise it keeps only names that contain the filter, ignoring case, so "tra" keeps "Travel"
   * and "Extra meals" and drops entries with no name.
   */
  fun filterExpenseCategories(filter: String?) {
    val newExpenseCategories = mutableListOf<ExpenseCategory>()
    newExpenseCategories.addAll(expenseCategoriesOrig)
    filter?.let { filter ->
      if (filter.isNotEmpty()) {
        // Walk backwards so removals don't shift the indices still to visit
        for (i in newExpenseCategories.indices.reversed()) {
          val expenseCategory = newExpenseCategories[i]
          if (expenseCategory == null || expenseCategory.name == null) {
            newExpenseCategories.removeAt(i)
          } else if (!expenseCategory.name.contains(filter, true)) {
            newExpenseCategories.removeAt(i)
          }
        }
      }
    }
    submitList(newExpenseCategories)
  }

  /**
   * Keeps the full list for filterExpenseCategories, then shows it.
   */
  fun setExpenseCategories(expenseCategories: List<ExpenseCategory>) {
    expenseCategoriesOrig.clear()
    expenseCategoriesOrig.addAll(expenseCategories)
    submitList(expenseCategories.toMutableList())
  }

  fun setExpenseCategoryClickListener(clickListener: ExpenseCategoryClickListener?) {
    expenseCategoryClickListener = clickListener
  }

  inner class ViewHolder(val viewBinding: ExpenseCategoryListItemBinding) :
    RecyclerView.ViewHolder(viewBinding.root), View.OnClickListener {

    init {
      itemView.setOnClickListener(this)
    }

    /**
     * Looks up the item at the holder's current position in the list now shown, so after filtering
     * the click still maps to the visible category.
     */
    override fun onClick(view: View) {
      expenseCategoryClickListener?.onExpenseCategoryClicked(getItem(adapterPosition))
    }

    fun bindTo(expenseCategory: ExpenseCategory) {
      viewBinding.label.text = expenseCategory.name
    }
  }

  private class ExpenseCategoryDiff : DiffUtil.ItemCallback<ExpenseCategory>() {
    override fun areItemsTheSame(oldItem: ExpenseCategory, newItem: ExpenseCategory): Boolean =
      oldItem.id == newItem.id

    override fun areContentsTheSame(oldItem: ExpenseCategory, newItem: ExpenseCategory): Boolean =
      oldItem == newItem
  }

  /**
   * Uses plain String.compareTo, so the order is case-sensitive: "Zoo" sorts before "apple"
   * because uppercase letters have lower char values.
   */
  private class ExpenseCategoryComparator : Comparator<ExpenseCategory> {
    override fun compare(expenseCategory1: ExpenseCategory, expenseCategory2: ExpenseCategory): Int {
      return expenseCategory1.name.compareTo(expenseCategory2.name)
    }
  }

  internal interface ExpenseCategoryClickListener {
    fun onExpenseCategoryClicked(expenseCategory: ExpenseCategory?)
  }
}
