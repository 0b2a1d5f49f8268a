/*
 * Writes expense categories with replace-on-conflict and streams the whole table as an observable
 * list.
 */
package com.bradetor.harvest.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bradetor.harvest.data.model.ExpenseCategory;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ExpenseCategoryDao {

    /**
     * On a repeated id, the stored category is replaced instead of the insert failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ExpenseCategory... expenseCategories);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ExpenseCategory> expenseCategories);

    /**
     * The Flowable emits the full list again each time the expense_category table changes, and
     * emits an empty list for an empty table.
     */
    @Query("SELECT * FROM expense_category")
    Flowable<List<ExpenseCategory>> getAll();
}
