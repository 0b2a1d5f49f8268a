/*
 * Gson target for one page of the expenses list: the expense array plus the paging fields
 * inherited from Page.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of expenses for API communication.
 *
 */
@SuppressWarnings("unused")
public class Expenses extends Page {
    @SerializedName("expenses")
    private List<Expense> expenses;

    public List<Expense> getExpenses() {
        return expenses;
    }

    /**
     * Prints only the list; the inherited paging fields are left out.
     */
    @Override
    public String toString() {
        return "Expenses{" +
                "expenses=" + expenses +
                '}';
    }
}
