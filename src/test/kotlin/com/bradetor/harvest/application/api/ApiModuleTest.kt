package com.bradetor.harvest.application.api

import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.api.model.Company
import com.bradetor.harvest.api.model.CreateTimeEntry
import com.bradetor.harvest.api.model.User
import com.bradetor.harvest.application.model.Auth
import io.reactivex.Single
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.Request
import okhttp3.RequestBody.Companion.asRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException

class ApiModuleTest : ServerTest() {

    @Test
    fun loginPairReturnsTheUserAndCompanyOfTheAccount() {
        val me = api.getMe(ACCOUNT_ID, "Bearer $TOKEN").onIo()
        val company = api.getCompany(ACCOUNT_ID, "Bearer $TOKEN").onIo()

        assertEquals(1L, me.id)
        assertEquals("Ada", me.firstName)
        assertEquals(1578301200000L, me.createdAt.time)
        assertEquals("Acme Studio", company.name)
        assertTrue(company.isExpenseFeature)
        assertEquals("hours_minutes", company.timeFormat)
    }

    @Test
    fun timeEntryIsCreatedListedForItsDayAndDeleted() {
        logIn()
        val created = api.createTimeEntry(CreateTimeEntry.create(100, 201, "2026-03-02", 1.25, "API work")).onIo()
        assertEquals("Website Redesign", created.project.name)
        assertEquals("Globex", created.client.name)
        assertEquals(300L, created.projectAssignment.id)
        assertEquals(401L, created.taskAssignment.id)

        val day = api.getTimeEntries("2026-03-02", "2026-03-02").onIo().timeEntries
        assertEquals(listOf(created.id), day.map { it.id })
        assertEquals(1.25, day[0].hours, 0.0)
        assertTrue(api.getTimeEntries("2026-03-03", "2026-03-03").onIo().timeEntries.isEmpty())

        api.deleteTimeEntry(created.id).onIo()
        assertTrue(api.getTimeEntries("2026-03-02", "2026-03-02").onIo().timeEntries.isEmpty())
    }

    @Test
    fun multipartExpenseKeepsItsReceiptForDownload() {
        logIn()
        val image = File(app.cacheDir, "receipt.png").apply { writeBytes(byteArrayOf(1, 2, 3, 4, 5)) }
        val parts = listOf(
            MultipartBody.Part.createFormData("project_id", "102"),
            MultipartBody.Part.createFormData("expense_category_id", "501"),
            MultipartBody.Part.createFormData("spent_date", "2026-03-02"),
            MultipartBody.Part.createFormData("notes", "Drive"),
            MultipartBody.Part.createFormData("units", "12.0"),
            MultipartBody.Part.createFormData("receipt", image.name, image.asRequestBody("image/png".toMediaType()))
        )
        val expense = api.createExpense(parts).onIo()

        assertEquals(6.0, expense.totalCost, 0.0)
        assertEquals("Mileage", expense.expenseCategory.name)
        assertEquals("receipt.png", expense.receipt.fileName)
        assertEquals("5", expense.receipt.fileSize)
        val download = Single.fromCallable { client.newCall(Request.Builder().url(expense.receipt.url).build()).execute() }.onIo()
        assertArrayEquals(byteArrayOf(1, 2, 3, 4, 5), download.body!!.bytes())
    }

    @Test
    fun wrongTokenIsRefusedWith401() {
        preferences.login(Auth(ACCOUNT_ID, "wrong"), User(), Company())
        val error = assertThrows(HttpException::class.java) { api.getTimeEntries().onIo() }
        assertEquals(401, error.code())
    }
}
