/*
 * Gson target for one page of the expense categories list, adding the category array to the paging
 * fields inherited from Page.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Expense categories response for API communication.
 *
 */
@SuppressWarnings("unused")
public class ExpenseCategories extends Page {
    @SerializedName("expense_categories")
    private List<ExpenseCategory> expenseCategories;

    /**
     * Returns null when the key was missing from the JSON.
     */
    public List<ExpenseCategory> getExpenseCategories() {
        return expenseCategories;
    }

    @Override
    public String toString() {
        return "ExpenseCategories{" +
                "expenseCategories=" + expenseCategories +
                '}';
    }
}
