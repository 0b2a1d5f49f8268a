package com.bradetor.harvest.api;

import com.bradetor.harvest.api.model.Accounts;
import com.bradetor.harvest.api.model.Company;
import com.bradetor.harvest.api.model.CreateExpense;
import com.bradetor.harvest.api.model.CreateTimeEntry;
import com.bradetor.harvest.api.model.Expense;
import com.bradetor.harvest.api.model.ExpenseCategories;
import com.bradetor.harvest.api.model.ExpenseCategory;
import com.bradetor.harvest.api.model.Expenses;
import com.bradetor.harvest.api.model.ProjectAssignments;
import com.bradetor.harvest.api.model.TimeEntries;
import com.bradetor.harvest.api.model.TimeEntry;
import com.bradetor.harvest.api.model.ToggleTimeEntry;
import com.bradetor.harvest.api.model.User;
import com.bradetor.harvest.api.model.Users;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Harvest API interface providing basic methods to access Harvest services for an existing user.
 * API is required to be configured with host to point to (see {@link retrofit2.Retrofit.Builder#baseUrl(String)}
 * and communication interface (see {@link retrofit2.Retrofit.Builder#addConverterFactory(retrofit2.Converter.Factory)}.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public interface HarvestApi {
    /**
     * This endpoint returns information about the company.
     *
     * @return {@link Company Company}
     */
    @GET("v2/company")
    Single<Company> getCompany();

    /**
     * This endpoint returns information about the company.
     *
     * @param  accountId account identification at Harvest
     * @param  auth authentication data
     * @return {@link Company Company}
     */
    @GET("v2/company")
    Single<Company> getCompany(@Header("Harvest-Account-ID") long accountId, @Header("Authorization") String auth);

    /**
     * This endpoint returns information about a single user associated with given Harvest ID.
     *
     * @param  userId user identification at Harvest
     * @return {@link User User}
     */
    @GET("v2/users/{user_id}")
    Single<User> getUser(@Path("user_id") long userId);

    /**
     * This endpoint returns the authenticated user.
     *
     * @return {@link User User}
     */
    @GET("v2/users/me")
    Single<User> getMe();

    /**
     * This endpoint returns the authenticated user.
     *
     * @param  accountId account identification at Harvest
     * @param  auth authentication data
     * @return {@link User User}
     */
    @GET("v2/users/me")
    Single<User> getMe(@Header("Harvest-Account-ID") long accountId, @Header("Authorization") String auth);

    /**
     * This endpoint returns a list of users that are associated with the account.
     *
     * @return {@link Users Users}
     */
    @GET("v2/users")
    Single<Users> getUsers();

    /**
     * <p>This endpoint returns a list of all the project assignments associated with the authenticated user.</p>
     * <p>Results include an array of task assignments for each project.</p>
     *
     * @return {@link ProjectAssignments ProjectAssignments}
     */
    @GET("v2/users/me/project_assignments")
    Single<ProjectAssignments> getProjectAssignments();

    /**
     * This endpoint returns a list of time entries that are associated with the account.
     *
     * @return {@link TimeEntries TimeEntries}
     * @see #getTimeEntry(long) getTimeEntry(long) to fetch single item
     */
    @GET("v2/time_entries")
    Single<TimeEntries> getTimeEntries();

    /**
     * This endpoint returns a list of time entries that are associated with the account.
     *
     * @param  from start of period to query time entries
     * @param  to end of period to query time entries
     * @return {@link TimeEntries TimeEntries}
     * @see #getTimeEntry(long) getTimeEntry(long) to fetch single item
     */
    @GET("v2/time_entries")
    Single<TimeEntries> getTimeEntries(@Query("from") String from, @Query("to") String to);

    /**
     * This endpoint returns information about a single time entry associated with given ID.
     *
     * @param  timeEntryId time entry identification at Harvest
     * @return {@link TimeEntry TimeEntry}
     * @see #getTimeEntries() getTimeEntries() to fetch list of items
     */
    @GET("v2/time_entries/{time_entry_id}")
    Single<TimeEntry> getTimeEntry(@Path("time_entry_id") long timeEntryId);

    /**
     * This endpoint returns a list of expenses that are associated with the account.
     *
     * @return {@link Expenses Expenses}
     * @see #getExpense(long)  getExpense(long) for single item
     */
    @GET("v2/expenses")
    Single<Expenses> getExpenses();

    /**
     * This endpoint returns a list of expenses that are associated with the account.
     *
     * @param  from start of period to query expenses
     * @param  to end of period to query expenses
     * @return {@link Expenses Expenses}
     * @see #getExpense(long)  getExpense(long) for single item
     */
    @GET("v2/expenses")
    Single<Expenses> getExpenses(@Query("from") String from, @Query("to") String to);

    /**
     * This endpoint returns information about a single expense associated with given ID.
     *
     * @param  expenseId expense id at Harvest
     * @return {@link Expense Expense}
     * @see #getExpenses()  getExpenses() for listing items
     */
    @GET("v2/expenses/{expense_id}")
    Single<Expense> getExpense(@Path("expense_id") long expenseId);

    /**
     * This endpoint returns a list of expense categories.
     *
     * @return {@link ExpenseCategories ExpenseCategories}
     * @see #getExpenseCategory(long) to fetch single item
     */
    @GET("v2/expense_categories")
    Single<ExpenseCategories> getExpenseCategories();

    /**
     * This endpoint returns information about a single expense category associated with given ID.
     *
     * @param  expenseCategoryId expense category id at Harvest
     * @return {@link ExpenseCategory ExpenseCategory}
     * @see #getExpenseCategories()  getExpenseCategories() for listing items
     */
    @GET("v2/expense_categories/{expense_category_id}")
    Single<ExpenseCategory> getExpenseCategory(@Path("expense_category_id") long expenseCategoryId);

    /**
     * This endpoint returns a list of accounts that are associated with Harvest account.
     * Use the response <code>id</code> field as <code>Harvest-Account-Id</code> header value to access Harvest
     * API resources associated with fetched accounts. Account info holds product, name and id information.
     *
     * @return {@link Accounts Accounts} containing currently authenticated user and list of available accounts (containing product info)
     * @see Accounts
     * @see com.bradetor.harvest.api.model.Account
     */
    @GET("v2/accounts")
    Single<Accounts> getAccounts();

    // Overload for calls made before an account is chosen or without AuthInterceptor. The auth
    // value is sent verbatim, so it must already hold the full header value, e.g. "Bearer "
    // followed by the token, as AuthInterceptor would build it. OkHttp header names are
    // case-insensitive, so "Harvest-Account-ID" here and "Harvest-Account-Id" in AuthInterceptor
    // name the same header. If AuthInterceptor is also installed with a non-empty token, it
    // appends its own pair rather than replacing these, and the request carries both values.
    @GET("v2/accounts")
    Single<Accounts> getAccounts(@Header("Harvest-Account-ID") long accountId, @Header("Authorization") String auth);

    /**
     * This endpoint will create a new expense object.
     *
     * @param  data {@link CreateExpense}
     * @return {@link Expense}
     * @see #deleteExpense(long) (long) to delete existing item
     */
    @POST("v2/expenses")
    Single<Expense> createExpense(@Body CreateExpense data);

    /**
     * This endpoint will add a new expense object to the authenticated user, together with a receipt image.
     *
     * @param  data {@link CreateExpense}
     * @param  receipt receipt image
     * @return {@link Expense}
     * @see #deleteExpense(long) (long) to delete existing item
     */
    @Deprecated
    @Multipart
    @POST("v2/expenses")
    Single<Expense> createExpense(@Part("expense") CreateExpense data,
                                      @Part MultipartBody.Part receipt);

    /**
     * This endpoint will add a new expense object.
     *
     * @param  parts list of data and image parts
     * @return {@link Expense}
     * @see #updateExpense(long, List) (List) to update existing item
     * @see #deleteExpense(long) (long) to delete existing item
     */
    @Multipart
    @POST("v2/expenses")
    Single<Expense> createExpense(@Part List<MultipartBody.Part> parts);

    // Multipart create where each map entry becomes one form part named by its key. Retrofit
    // rejects a null key or a null RequestBody in the map with IllegalArgumentException before the
    // request is sent. The receipt part carries its own name and file name inside
    // MultipartBody.Part, which is why @Part has no value here. Like the other create methods, it
    // returns the single Expense that was created.
    @Multipart
    @POST("v2/expenses")
    Single<Expense> createExpensesWithReceipt(@PartMap Map<String, RequestBody> expense, @Part MultipartBody.Part receipt);

    /**
     * This endpoint will create a new time entry object.
     *
     * @param timeEntry data describing new {@link CreateTimeEntry}
     * @return {@link TimeEntry TimeEntry}
     * @see #updateTimeEntry(long, CreateTimeEntry) update time entry
     * @see #getTimeEntries()
     */
    @POST("v2/time_entries")
    Single<TimeEntry> createTimeEntry(@Body CreateTimeEntry timeEntry);

    /**
     * This endpoint will delete an expense.
     *
     * @param expenseId id of expense to be deleted
     * @see #createExpense(CreateExpense) (CreateExpense)
     */
    @DELETE("v2/expenses/{expense_id}")
    Completable deleteExpense(@Path("expense_id") long expenseId);

    /**
     * This endpoint will update an expense object.
     *
     * @param  expenseId expense id at Harvest
     * @param  data {@link CreateExpense}
     * @return {@link Expense}
     * @see #getExpenses() view all expenses for given user
     */
    @PATCH("v2/expenses/{expense_id}")
    Single<Expense> updateExpense(@Path("expense_id") long expenseId,
                                      @Body CreateExpense data);

    /**
     * This endpoint will update an expense object.
     *
     * @param expenseId expense id at Harvest
     * @param parts list of parts describing image update ( should contain expense data as described by {@link com.bradetor.harvest.api.model.CreateExpense})
     * @return {@link Expense} updated expense instance
     * @see #getExpenses() view all expenses for given user
     */
    @Multipart
    @PATCH("v2/expenses/{expense_id}")
    Single<Expense> updateExpense(@Path("expense_id") long expenseId,
                                      @Part List<MultipartBody.Part> parts);

    /**
     * This endpoint will delete an existing time entry object, that may be both running or stopped tracked time.
     *
     * @param timeEntryId identification of running or stopped time entry to delete
     * @see #getTimeEntries() for information about list of time entries
     */
    @DELETE("v2/time_entries/{time_entry_id}")
    Completable deleteTimeEntry(@Path("time_entry_id") long timeEntryId);

    /**
     * This endpoint will update an existing time entry object, that may be both running or stopped tracked time.
     *
     * @param timeEntryId identification of running or stopped time entry to update
     * @param data instance of {@link CreateTimeEntry} describing update
     * @return {@link TimeEntry} updated instance
     * @see #createTimeEntry(CreateTimeEntry) (CreateTimeEntry) creating time item
     * @see #getTimeEntries() getTimeEntries()
     */
    @PATCH("v2/time_entries/{time_entry_id}")
    Single<TimeEntry> updateTimeEntry(@Path("time_entry_id") long timeEntryId, @Body CreateTimeEntry data);

    /**
     * This endpoint will stop an already running time entry.
     * @param timeEntryId id of previously started time entry
     * @param stubTimestamp stub timestamp sent in request body
     * @return {@link TimeEntry} instance of updated time entry object
     */
    @PATCH("v2/time_entries/{time_entry_id}/stop")
    Single<TimeEntry> stopTimeEntry(@Path("time_entry_id") long timeEntryId,
                                        @SuppressWarnings("unused") @Body ToggleTimeEntry stubTimestamp);

    /**
     * This endpoint will restart a stopped time entry.
     * @param timeEntryId id of previously stopped time entry
     * @param stubTimestamp stub timestamp sent in request body
     * @return {@link TimeEntry} instance of updated time entry object
     */
    @PATCH("v2/time_entries/{time_entry_id}/restart")
    Single<TimeEntry> restartTimeEntry(@Path("time_entry_id") long timeEntryId,
                                           @SuppressWarnings("unused") @Body ToggleTimeEntry stubTimestamp);
}
