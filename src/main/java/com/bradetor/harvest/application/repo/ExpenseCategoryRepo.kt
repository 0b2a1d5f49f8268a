/*
 * Declares a stream of expense category lists that may emit repeatedly.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.data.model.ExpenseCategory
import io.reactivex.Observable

interface ExpenseCategoryRepo {

    fun getExpenseCategories(): Observable<List<ExpenseCategory>>

}
