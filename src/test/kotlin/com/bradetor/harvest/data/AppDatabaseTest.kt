/*
 * Exercises the repositories against the replacement API server and the test's own database. Each
 * test logs in with the seed account, writes through the API, and reads back through a repository.
 * A repository's stream may emit before the server's data has been stored, so reads wait through
 * first for an emission of the expected shape rather than taking the first one. The tests cover a
 * day's time entries joined with client, project and task; an expense with a receipt; project
 * assignments grouped with their tasks; and logout emptying the tables.
 */
package com.bradetor.harvest.data

import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.api.model.CreateTimeEntry
import com.bradetor.harvest.application.model.Auth
import com.bradetor.harvest.application.repo.AccountRepoImpl
import com.bradetor.harvest.application.repo.ExpenseRepo
import com.bradetor.harvest.application.repo.ExpenseRepoImpl
import com.bradetor.harvest.application.repo.ProjectRepoImpl
import com.bradetor.harvest.application.repo.TimeRepoImpl
import io.reactivex.Single
import java.io.File
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test

class AppDatabaseTest : ServerTest() {

    // 2 March 2026 is day 61 of the year.
    private val day = 61
    /**
     * Repositories take the day as a day of the year together with the year, so (61, 2026) selects
     * the same date as the "2026-03-02" strings below.
     */
    private val year = 2026

    /**
     * Waits until all three assignments carry their tasks: the local copy can emit once the
     * assignments are stored and before the remote refresh has written their tasks.
     */
    private fun loadProjectAssignments() =
        ProjectRepoImpl(api, db).getProjectAssignments().first { list -> list.size == 3 && list.all { it.taskAssignments.isNotEmpty() } }

    @Test
    fun dayOfTimeEntriesIsSavedAndReadBackWithClientProjectAndTask() {
        logIn()
        // Entries are created only through the API, so the read below must fetch them from the
        // server.
        api.createTimeEntry(CreateTimeEntry.create(100, 201, "2026-03-02", 1.5, "Layout")).onIo()
        api.createTimeEntry(CreateTimeEntry.create(102, 203, "2026-03-02", 2.0, "Ledger")).onIo()

        // first skips any emission with fewer than two entries. Sorting by hours then puts the
        // 1.5-hour entry ahead of the 2.0-hour one.
        val entries = TimeRepoImpl(api, db, analytics).getTimeEntries(day, year).first { it.size == 2 }
            .sortedBy { it.hours }

        val layout = entries[0]
        assertEquals("Layout", layout.notes)
        assertEquals("Ada Lovelace", layout.user.name)
        assertEquals("Globex", layout.client.name)
        assertEquals("USD", layout.client.currency)
        assertEquals("WEB", layout.project.code)
        assertEquals("Development", layout.task.name)
        // 300 is the assignment for project 100, the same one listed first in the assignments
        // test, and 401 is its task assignment for task 201.
        assertEquals(300L, layout.projectAssignmentId)
        assertEquals(401L, layout.taskAssignmentId)
        // A stored row carries the time it was synced; a null value fails here.
        assertNotNull(layout.syncedAt)
        assertEquals("Payroll Audit", entries[1].project.name)
        assertEquals("Review", entries[1].task.name)
    }

    @Test
    fun expenseWithReceiptIsSavedAndReadBackAsExpenseDetails() {
        logIn()
        val repo = ExpenseRepoImpl(api, db, analytics)
        // The file is written with three bytes, which is why the expected file size below is "3".
        val receipt = File(app.cacheDir, "taxi.jpg").apply { writeBytes(byteArrayOf(9, 8, 7)) }
        // set(year, month, day) leaves the current time of day in place, and none of the
        // assertions look at it.
        val spent = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 2) }.time
        repo.createExpense(ExpenseRepo.CreateExpense(102, 500, spent, null, 12.5, "Taxi", true, receipt.path)).onIo()

        // Waits for a non-empty list; single() then fails unless exactly one expense falls on that
        // day.
        val expense = repo.getExpenses(day, year).first { it.isNotEmpty() }.single()

        assertEquals("Initech", expense.clientName)
        assertEquals("EUR", expense.clientCurrency)
        assertEquals("Payroll Audit", expense.projectName)
        assertEquals("AUD", expense.projectCode)
        assertEquals("Travel", expense.expenseCategoryName)
        assertEquals(12.5, expense.totalCost, 0.0)
        assertEquals("2026-03-02", expense.spentDate)
        assertEquals("taxi.jpg", expense.receipt.fileName)
        assertEquals("3", expense.receipt.fileSize)
        assertTrue(expense.receipt.url.endsWith("/receipts/${expense.id}/taxi.jpg"))
    }

    @Test
    fun projectAssignmentsAreReadBackGroupedWithTheirTasks() {
        logIn()
        // Loaded while the token is still accepted, so the database holds all three assignments
        // with their tasks before the server starts refusing.
        loadProjectAssignments()

        // With the server refusing the login, only the local copy answers.
        preferences.login(Auth(ACCOUNT_ID, "revoked"), preferences.getMe()!!, preferences.getCompany()!!)
        val repo = ProjectRepoImpl(api, db)
        // first { true } takes whatever is emitted first, and sorting by id makes the order
        // independent of how the rows were stored.
        val local = repo.getProjectAssignments().first { true }.sortedBy { it.projectAssignment.id }

        assertEquals(listOf(300L, 301L, 302L), local.map { it.projectAssignment.id })
        assertEquals("Globex", local[0].client.name)
        assertEquals("Website Redesign", local[0].projectAssignment.project.name)
        assertEquals(listOf("Design", "Development", "Meetings"), local[0].taskAssignments.map { it.task.name }.sorted())
        // Sorted by id, the first two task assignments of assignment 300 are billable and the
        // third is not.
        assertEquals(listOf(true, true, false), local[0].taskAssignments.sortedBy { it.id }.map { it.isBillable })
        // Project 102's tasks come from the same local copy; they are sorted because the stored
        // order isn't asserted.
        assertEquals(listOf("Meetings", "Review"), repo.getTasks(102).first { true }.map { it.task.name }.sorted())
    }

    @Test
    fun logoutClearsAllTables() {
        logIn()
        // The assignment and time entry tables are filled first, so the checks below see rows
        // removed rather than tables that were never filled.
        loadProjectAssignments()
        api.createTimeEntry(CreateTimeEntry.create(100, 201, "2026-03-02", 1.0, "")).onIo()
        TimeRepoImpl(api, db, analytics).getTimeEntries(day, year).first { it.isNotEmpty() }

        AccountRepoImpl(api, preferences, db, analytics).logout().onIo()

        // DAO calls that return plain lists block, so they are wrapped in a Single and run on the
        // io scheduler.
        Single.fromCallable {
            assertTrue(db.timeEntryDao().getAll().isEmpty())
            assertTrue(db.taskAssignmentDao().getAllForProjectAssignment(300).isEmpty())
        }.onIo()
        // This DAO returns a stream, so first reads its current value off the main thread.
        assertTrue(db.projectAssignmentDao().getAll().first { true }.isEmpty())
        // Logout through the repository also clears the stored login.
        assertTrue(!preferences.isLoggedIn)
    }
}
