/*
 * Supplies expense categories from the local database and the remote API as one stream, so a
 * subscriber can get cached and fresh lists. Remote results become database entities and are
 * written back before being emitted.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.model.ExpenseCategory
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.functions.Consumer

class ExpenseCategoryRepoImpl(
    private val api: HarvestApi,
    private val db: AppDatabase
) : ExpenseCategoryRepo {

    /**
     * Whichever source emits first is forwarded first; mergeDelayError holds back an error from
     * one source until the other has terminated, so a network failure does not stop cached
     * categories.
     */
    override fun getExpenseCategories(): Observable<List<ExpenseCategory>> =
            Observable.mergeDelayError(
                    getLocalExpenseCategories().toObservable(),
                    getRemoteExpenseCategories().toObservable()
            )

    private fun getLocalExpenseCategories(): Flowable<List<ExpenseCategory>> =
            db.expenseCategoryDao().getAll()

    /**
     * Copies each server category field by field into the database entity; insertion happens
     * before the list is emitted, and a throw while inserting becomes the stream's error.
     */
    private fun getRemoteExpenseCategories(): Flowable<List<ExpenseCategory>> =
            api.getExpenseCategories()
                    .map { response ->
                        response.expenseCategories.map { serverExpenseCategory ->
                            ExpenseCategory(
                                    id = serverExpenseCategory.id,
                                    name = serverExpenseCategory.name,
                                    unitName = serverExpenseCategory.unitName,
                                    unitPrice = serverExpenseCategory.unitPrice,
                                    isActive = serverExpenseCategory.isActive,
                                    createdAt = serverExpenseCategory.createdAt,
                                    updatedAt = serverExpenseCategory.updatedAt
                            )
                        }
                    }
                    .doOnSuccess(saveCategories())
                    .toFlowable()

    private fun saveCategories(): Consumer<List<ExpenseCategory>> = Consumer { expenseCategories ->
        db.expenseCategoryDao().insertAll(expenseCategories)
    }
}
