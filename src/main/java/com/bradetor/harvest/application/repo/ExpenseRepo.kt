/*
 * Declares expense reads by day or id and expense writes, with input classes for creating and
 * updating.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.data.model.ExpenseDetails
import io.reactivex.Completable
import io.reactivex.Flowable
import java.util.Date

interface ExpenseRepo {

    /**
     * Open so the update input can reuse its fields; only units and imagePath may be null.
     */
    open class CreateExpense(
        val projectId: Long,
        val expenseCategoryId: Long,
        val spentDate: Date,
        val units: Double?,
        val totalCost: Double,
        val notes: String,
        val billable: Boolean,
        val imagePath: String?
    )

    /**
     * Adds the expense id and passes the remaining fields unchanged to the create input.
     */
    class UpdateExpense(
        val id: Long,
        projectId: Long,
        expenseCategoryId: Long,
        spentDate: Date,
        units: Double?,
        totalCost: Double,
        notes: String,
        billable: Boolean,
        imagePath: String?
    ) : CreateExpense(
        projectId,
        expenseCategoryId,
        spentDate,
        units,
        totalCost,
        notes,
        billable,
        imagePath
    )

    /**
     * Selects expenses by a day-of-year and year pair rather than by a date.
     */
    fun getExpenses(dayOfYear: Int, year: Int): Flowable<List<ExpenseDetails>>

    fun getExpense(expenseId: Long): Flowable<ExpenseDetails>

    fun createExpense(expense: CreateExpense): Completable

    fun updateExpense(expense: UpdateExpense): Completable

    fun deleteExpense(expenseId: Long): Completable

}
