/*
 * Keeps a local copy of the user's expenses in step with the remote API and reports each outcome
 * to analytics. Reads come only from the expense DAO. getExpenses also starts a background fetch
 * for that day, and the fetched result replaces the day's rows inside one transaction. Create,
 * update and delete go to the API first and change the database only after the server succeeds,
 * then log a success or failure event. Dates travel as year-month-day strings, both as the key for
 * a day's cached rows and as the spent_date form field.
 */
package com.bradetor.harvest.application.repo

import com.bradetor.harvest.api.HarvestApi
import com.bradetor.harvest.api.model.Expenses
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.data.AppDatabase
import com.bradetor.harvest.data.model.ExpenseDetails
import com.bradetor.harvest.data.model.Receipt
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * Holds no mutable state of its own; each public method builds a new Rx chain over the injected
 * api, db and analytics.
 */
class ExpenseRepoImpl(private val api: HarvestApi,
                      private val db: AppDatabase,
                      private val analytics: Analytics) : ExpenseRepo {

    companion object {
        /**
         * Used by both getDate and createSpentDate, so a day's cache key and the spent_date sent
         * to the server have the same text form: a four-digit year, then a two-digit month and
         * day.
         */
        private const val DATE_FORMAT = "yyyy-MM-dd"
    }

    /**
     * The day is turned into a date string once and used for both the remote refresh and the DAO
     * query, so both address the same rows. Nothing from the refresh reaches the caller directly;
     * its outcome only goes to analytics.
     */
    override fun getExpenses(dayOfYear: Int, year: Int): Flowable<List<ExpenseDetails>> {
        val date = getDate(dayOfYear, year)

        // Refreshes the day's expenses in the background; the local flowable emits the result
        loadExpensesForDay(date)

        return db.expenseDao().getAllForDisplay(date)
    }

    override fun getExpense(expenseId: Long): Flowable<ExpenseDetails> {
        return this.db.expenseDao().getForDisplay(expenseId)
    }

    /**
     * The API's single result passes through two success hooks in order: first the returned
     * expense is inserted locally, then the success event is logged. toCompletable drops the
     * value, so callers only learn whether the call worked. An exception from the insert becomes a
     * downstream error, so the failure event is logged in that case too.
     */
    override fun createExpense(expense: ExpenseRepo.CreateExpense): Completable {
        return this.api.createExpense(this.convertToParts(expense))
                .doOnSuccess(saveExpenseInDB())
                .doOnSuccess(logAction(Analytics.EVENT_LABEL_SYSTEM_SAVE_EXPENSE_SUCCESS))
                .doOnError(logError(Analytics.EVENT_LABEL_SYSTEM_SAVE_EXPENSE_FAILURE))
                .toCompletable()
    }

    /**
     * An UpdateExpense is accepted by convertToParts, which takes a CreateExpense, so it is sent
     * with the same form fields; the id goes to the API call separately. The cached row is updated
     * rather than inserted.
     */
    override fun updateExpense(expense: ExpenseRepo.UpdateExpense): Completable {
        return this.api.updateExpense(expense.id, this.convertToParts(expense))
                .doOnSuccess(updateExpenseInDB())
                .doOnSuccess(logAction(Analytics.EVENT_LABEL_SYSTEM_UPDATE_EXPENSE_SUCCESS))
                .doOnError(logError(Analytics.EVENT_LABEL_SYSTEM_UPDATE_EXPENSE_FAILURE))
                .toCompletable()
    }

    /**
     * The cached row is removed only after the server confirms the deletion; on error it stays in
     * place.
     */
    override fun deleteExpense(expenseId: Long): Completable {
        return this.api.deleteExpense(expenseId)
                .doOnComplete(deleteExpenseFromDB(expenseId))
                .doOnComplete(logCompletion(Analytics.EVENT_LABEL_SYSTEM_DELETE_EXPENSE_SUCCESS))
                .doOnError(logError(Analytics.EVENT_LABEL_SYSTEM_DELETE_EXPENSE_FAILURE))
    }

    /**
     * Starts from the current calendar and overwrites only the day-of-year and year fields; the
     * format prints just the date. For example, dayOfYear 32 formats with month 02 and day 01.
     */
    private fun getDate(dayOfYear: Int, year: Int): String {
        val calendar = Calendar.getInstance()
        calendar.set(Calendar.DAY_OF_YEAR, dayOfYear)
        calendar.set(Calendar.YEAR, year)
        return SimpleDateFormat(DATE_FORMAT, Locale.US).format(calendar.time)
    }

    /**
     * Subscribes immediately on the io scheduler and returns without a handle. The same date is
     * passed as both range bounds, so only that one day is requested. Rows are saved before the
     * success event is logged. Errors, including any thrown while saving, go to the observer's
     * error consumer and end up as the failure event, not with the caller.
     */
    private fun loadExpensesForDay(date: String) {
        this.api.getExpenses(date, date)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .doOnSuccess(saveExpenses(date))
                .subscribeWith(ConsumerSingleObserver(logAction(Analytics.EVENT_LABEL_SYSTEM_GET_EXPENSES_SUCCESS), logError(Analytics.EVENT_LABEL_SYSTEM_GET_EXPENSES_FAILURE)))
    }

    /**
     * Replaces the day's rows rather than merging into them. The delete and all re-inserts run in
     * one transaction, so an expense that is no longer returned by the server disappears locally.
     */
    private fun saveExpenses(date: String): Consumer<Expenses> {
        return Consumer { expenses ->
            this.db.runInTransaction {
                this.db.expenseDao().deleteAll(date)

                expenses.expenses.forEach { expense ->
                    saveClient(expense.client)
                    saveProject(expense.project)
                    saveExpenseCategory(expense.expenseCategory)
                    saveExpense(expense)
                }
            }
        }
    }

    private fun saveExpense(expense: com.bradetor.harvest.api.model.Expense) {
        this.db.expenseDao().insertAll(convert(expense))
    }

    private fun saveClient(client: com.bradetor.harvest.api.model.Client) {
        this.db.clientDao().insertAll(convert(client))
    }

    private fun saveProject(project: com.bradetor.harvest.api.model.Project) {
        this.db.projectDao().insertAll(convert(project))
    }

    private fun saveExpenseCategory(category: com.bradetor.harvest.api.model.ExpenseCategory) {
        this.db.expenseCategoryDao().insertAll(convert(category))
    }

    /**
     * Flattens the nested client, project, category and user to their ids. The receipt goes
     * through the nullable overload, so a missing receipt stays null.
     */
    private fun convert(expense: com.bradetor.harvest.api.model.Expense): com.bradetor.harvest.data.model.Expense {
        return com.bradetor.harvest.data.model.Expense(expense.id,
                expense.client.id,
                expense.project.id,
                expense.expenseCategory.id,
                expense.user.id,
                convert(expense.receipt),
                expense.totalCost,
                expense.units,
                expense.notes,
                expense.isBillable,
                expense.isClosed,
                expense.isLocked,
                expense.isBilled,
                expense.lockedReason,
                expense.spentDate,
                expense.createdAt,
                expense.updatedAt)
    }

    private fun convert(receipt: com.bradetor.harvest.api.model.Receipt?): Receipt? {
        return if (receipt == null) {
            null
        } else Receipt(receipt.url,
                receipt.fileName,
                receipt.fileSize,
                receipt.contentType)
    }

    private fun convert(client: com.bradetor.harvest.api.model.Client): com.bradetor.harvest.data.model.Client {
        return com.bradetor.harvest.data.model.Client(client.id,
                client.name,
                client.currency)
    }

    private fun convert(project: com.bradetor.harvest.api.model.Project): com.bradetor.harvest.data.model.Project {
        return com.bradetor.harvest.data.model.Project(project.id,
                project.name,
                project.code)
    }

    private fun convert(category: com.bradetor.harvest.api.model.ExpenseCategory): com.bradetor.harvest.data.model.ExpenseCategory {
        return com.bradetor.harvest.data.model.ExpenseCategory(category.id,
                category.name,
                category.unitName,
                category.unitPrice,
                category.isActive,
                category.createdAt,
                category.updatedAt)
    }

    private fun convert(expense: ExpenseRepo.CreateExpense): com.bradetor.harvest.api.model.CreateExpense {
        return com.bradetor.harvest.api.model.CreateExpense(
                expense.projectId,
                expense.expenseCategoryId,
                this.createSpentDate(expense.spentDate),
                expense.units,
                expense.totalCost,
                expense.notes,
                expense.billable,
                false
        )
    }

    /**
     * Builds the multipart form used by both create and update. Ids and amounts are sent as their
     * toString text.
     */
    private fun convertToParts(expense: ExpenseRepo.CreateExpense): List<MultipartBody.Part> {
        val parts = mutableListOf<MultipartBody.Part>()

        parts.add(MultipartBody.Part.createFormData("project_id", expense.projectId.toString()))
        parts.add(MultipartBody.Part.createFormData("expense_category_id", expense.expenseCategoryId.toString()))
        parts.add(MultipartBody.Part.createFormData("spent_date", createSpentDate(expense.spentDate)))
        parts.add(MultipartBody.Part.createFormData("notes", expense.notes))

        // Either a unit count or a total cost is sent, never both
        if (expense.units == null) {
            // When units is null, for example with totalCost 12.5, the form carries
            // total_cost=12.5 and no units field.
            parts.add(MultipartBody.Part.createFormData("total_cost", expense.totalCost.toString()))
        } else {
            parts.add(MultipartBody.Part.createFormData("units", expense.units.toString()))
        }

        // The receipt part is added only when a path is given. asRequestBody reads the file only
        // when the request body is written, so a missing file fails during the request, not here.
        expense.imagePath?.let {
            val receiptFile = File(it)
            val fileRequestBody = receiptFile.asRequestBody("image/*".toMediaType())
            val part = MultipartBody.Part.createFormData("receipt", receiptFile.name, fileRequestBody)
            parts.add(part)
        }

        return parts
    }

    private fun createSpentDate(spentDate: Date): String {
        return SimpleDateFormat(DATE_FORMAT, Locale.US).format(spentDate)
    }

    /**
     * The server's response is stored, not the request, so fields the server sets, such as the id,
     * end up in the cache.
     */
    private fun saveExpenseInDB(): Consumer<com.bradetor.harvest.api.model.Expense> {
        return Consumer {
            this.db.expenseDao().insertAll(convert(it))
        }
    }

    private fun updateExpenseInDB(): Consumer<com.bradetor.harvest.api.model.Expense> {
        return Consumer {
            this.db.expenseDao().update(convert(it))
        }
    }

    private fun deleteExpenseFromDB(expenseId: Long): Action {
        return Action {
            this.db.expenseDao().delete(expenseId)
        }
    }

    /**
     * Action form for Completable hooks, which carry no value.
     */
    private fun logCompletion(action: String): Action {
        return Action {
            analytics.trackSystemAction(action)
        }
    }

    /**
     * Generic so one helper can serve any success value type; the value itself is ignored.
     */
    private fun <T> logAction(action: String): Consumer<T> {
        return Consumer {
            analytics.trackSystemAction(action)
        }
    }

    /**
     * Only the event label is tracked; the throwable's details are dropped.
     */
    private fun logError(action: String): Consumer<Throwable> {
        return Consumer {
            analytics.trackSystemAction(action)
        }
    }
}
