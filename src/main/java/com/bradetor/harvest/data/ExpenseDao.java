/*
 * Reads and writes local expense rows. It has blocking single-row calls and Flowable queries that
 * join each expense with its client, project and category, so those rows arrive as ExpenseDetails.
 * Deleting by spent_date removes a whole day at once.
 */
package com.bradetor.harvest.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bradetor.harvest.data.model.Expense;
import com.bradetor.harvest.data.model.ExpenseDetails;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ExpenseDao {

    /**
     * An expense whose id already exists replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Expense... expenses);

    /**
     * Matches the row by primary key, and does nothing if no row has that id.
     */
    @Update
    void update(Expense expense);

    @Query("DELETE FROM expense WHERE id = :id")
    void delete(long id);

    /**
     * The match is on exact text, so spentAt must use the same date format as the stored
     * spent_date values.
     */
    @Query("DELETE FROM expense WHERE spent_date = :spentAt")
    void deleteAll(String spentAt);

    @Query("SELECT * FROM expense")
    List<Expense> getAll();

    /**
     * Blocking call. It returns null when no expense has this id.
     */
    @Query("SELECT * FROM expense WHERE id = :id")
    Expense get(long id);

    /**
     * Inner joins drop an expense whose client, project or category row is missing locally. The
     * aliases match the ColumnInfo names of ExpenseDetails. When no row matches, the Flowable
     * emits nothing rather than null. It re-emits whenever any of the four joined tables changes.
     */
    @Query("select expense.*, client.name as client_name, client.currency as client_currency, project.name as project_name, project.code as project_code, expense_category.name as expense_category_name, expense_category.unit_name as expense_category_unit_name, expense_category.unit_price as expense_category_unit_price from expense inner join client on client_id = client.id inner join project on project_id = project.id inner join expense_category on expense_category_id = expense_category.id where expense.id = :id")
    Flowable<ExpenseDetails> getForDisplay(long id);

    /**
     * The same joins filtered by day, so expenses with missing reference rows are left out. A day
     * with no matches emits an empty list.
     */
    @Query("select expense.*, client.name as client_name, client.currency as client_currency, project.name as project_name, project.code as project_code, expense_category.name as expense_category_name, expense_category.unit_name as expense_category_unit_name, expense_category.unit_price as expense_category_unit_price from expense inner join client on client_id = client.id inner join project on project_id = project.id inner join expense_category on expense_category_id = expense_category.id where spent_date = :spentDate")
    Flowable<List<ExpenseDetails>> getAllForDisplay(String spentDate);
}
