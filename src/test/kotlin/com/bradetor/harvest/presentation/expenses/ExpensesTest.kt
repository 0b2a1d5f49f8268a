/*
 * Drives the expense screens end to end against the server that ServerTest sets up. Each test logs
 * in, seeds or creates expenses through api, and works the home list and AddEditExpenseActivity
 * through their views and menus. It then reads today's expenses back from the server to check what
 * was saved. Shared helpers open the expenses tab, press save, pick a project and a category
 * through their list screens, and register an app that answers gallery or camera intents. Every
 * receipt uses the same in-memory PNG, so sizes and previews can be compared.
 */
package com.bradetor.harvest.presentation.expenses

import android.app.Activity
import android.content.ComponentName
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.content.pm.ProviderInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.RecyclerView
import com.bradetor.harvest.R
import com.bradetor.harvest.ServerTest
import com.bradetor.harvest.api.model.CreateExpense
import com.bradetor.harvest.api.model.Expense
import com.bradetor.harvest.application.repo.ExpenseRepoImpl
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.presentation.expensecategories.ExpenseCategoriesListActivity
import com.bradetor.harvest.presentation.follow
import com.bradetor.harvest.presentation.home.HomeActivity
import com.bradetor.harvest.presentation.idle
import com.bradetor.harvest.presentation.latestAlert
import com.bradetor.harvest.presentation.latestDialog
import com.bradetor.harvest.presentation.latestMessage
import com.bradetor.harvest.presentation.launch
import com.bradetor.harvest.presentation.logged
import com.bradetor.harvest.presentation.pickFrom
import com.bradetor.harvest.presentation.projects.ProjectsListActivity
import com.bradetor.harvest.presentation.row
import com.bradetor.harvest.presentation.started
import com.bradetor.harvest.presentation.visibleTexts
import com.bradetor.harvest.presentation.waitFor
import com.google.android.material.bottomnavigation.BottomNavigationView
import java.awt.image.BufferedImage
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.Calendar
import javax.imageio.ImageIO
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class ExpensesTest : ServerTest() {

    /**
     * Today in the date form that the API calls use. Every seeded expense is dated with it, and
     * serverExpenses reads back only that day.
     */
    private val today = Utilities.getHarvestDate(Calendar.getInstance())
    /**
     * A blank 40 by 30 RGB image encoded as PNG in memory. It is every receipt's content, so the
     * camera test can compare the server's file size with this array's length.
     */
    private val png: ByteArray = ByteArrayOutputStream().also {
        ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", it)
    }.toByteArray()

    /**
     * Asks for a range that starts and ends on the same day, so it returns only expenses dated
     * today.
     */
    private fun serverExpenses(): List<Expense> = api.getExpenses(today, today).onIo().expenses

    /**
     * Switches home's bottom navigation to expenses, then idles so the switch takes effect before
     * the caller looks for the list.
     */
    private fun expensesTab(): HomeActivity = launch<HomeActivity>().get().also {
        it.findViewById<BottomNavigationView>(R.id.bottom_nav).selectedItemId = R.id.action_expenses
        idle()
    }

    private fun HomeActivity.list() = findViewById<RecyclerView>(R.id.list)

    /**
     * Clicks the positive button inside the bottom bar, then idles so a validation dialog or the
     * save request has started before the caller checks.
     */
    private fun AddEditExpenseActivity.save() {
        findViewById<View>(R.id.bottom_bar).findViewById<View>(R.id.positive).performClick()
        idle()
    }

    /** Picks a project and an expense category through their lists, as a user does. */
    private fun AddEditExpenseActivity.pick(project: String, category: String) {
        pickFrom<ProjectsListActivity>(R.id.project_button, R.id.projects_list, project)
        pickFrom<ExpenseCategoriesListActivity>(R.id.expense_category_button, R.id.expense_categories_list, category)
    }

    /** Makes an app on the device answer the intent, as a gallery or camera app does. */
    private fun installAppFor(intent: Intent) {
        // Only the package and class name are set, which is enough for the package manager to list
        // this app as a match for the intent.
        val info = ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.example.pictures"; name = "Pictures" }
        }
        shadowOf(app.packageManager).addResolveInfoForIntent(intent, info)
    }

    /**
     * Drive is priced by units: 40 units at Mileage's unit price of 0.5 gives $20.00, so the day
     * total is 12.50 + 20.00 = $32.50. Taxi's row names the client, project and category behind
     * ids 100 and 500.
     */
    @Test
    fun daysExpensesAreListedWithTheDayTotal() {
        logIn()
        api.createExpense(CreateExpense(100, 500, today, null, 12.5, "Taxi", true, false)).onIo()
        api.createExpense(CreateExpense(102, 501, today, 40.0, null, "Drive", true, false)).onIo()

        val home = expensesTab()
        assertEquals("Expenses", home.title.toString())
        val taxi = home.list().row("Taxi")
        assertEquals("Globex - Website Redesign - Travel", taxi.findViewById<TextView>(R.id.row_one).text.toString())
        assertEquals("$12.50", taxi.findViewById<TextView>(R.id.cost).text.toString())
        assertEquals("$20.00", home.list().row("Drive").findViewById<TextView>(R.id.cost).text.toString())
        assertEquals("Total: $32.50", home.findViewById<TextView>(R.id.total).text.toString())
    }

    /**
     * Walks the add flow through its validation first. Saving the empty form shows the
     * missing-fields message, and so does an amount of only ".". Each dialog is dismissed before
     * the next step.
     */
    @Test
    fun newExpenseIsAddedWithProjectCategoryAmountNotesAndGalleryReceipt() {
        logIn()
        val home = expensesTab()
        home.findViewById<View>(R.id.fab).performClick()
        val add = home.follow<AddEditExpenseActivity>().get()

        add.save()
        assertEquals("Please fill in all fields.", latestMessage())
        latestDialog().dismiss()

        add.pick("[WEB] Website Redesign", "Travel")
        add.findViewById<EditText>(R.id.amount).setText(".")
        add.save()
        assertEquals("Please fill in all fields.", latestMessage())
        latestDialog().dismiss()
        add.findViewById<EditText>(R.id.amount).setText("25.5")
        add.findViewById<EditText>(R.id.description_editText).setText("Hotel")

        // The pick intent is made answerable before the menu item is clicked. The screen then
        // starts a get-content request, which the test answers with a content URI whose stream
        // yields the PNG.
        installAppFor(Intent(Intent.ACTION_PICK).setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*"))
        shadowOf(add).clickMenuItem(R.id.action_attach_receipt_gallery)
        val picked = Uri.parse("content://com.example.pictures/images/7")
        // The stream is registered before the result is delivered, because the screen reads the
        // picked URI to build its preview.
        shadowOf(app.contentResolver).registerInputStream(picked, ByteArrayInputStream(png))
        val request = add.started("the gallery") { it.action == Intent.ACTION_GET_CONTENT }
        shadowOf(add).receiveResult(request, Activity.RESULT_OK, Intent().setData(picked))
        waitFor("the receipt preview") { add.findViewById<ImageView>(R.id.receipt_attachment_imageView).drawable != null }

        add.save()
        waitFor("the screen to close") { add.isFinishing }
        // single() also fails unless exactly one expense exists for today.
        val saved = serverExpenses().single()
        assertEquals(25.5, saved.totalCost, 0.0)
        assertEquals("Hotel", saved.notes)
        // Category 500 is the Travel category picked above.
        assertEquals(500L, saved.expenseCategory.id)
        assertNotNull(saved.receipt)
        val cost = home.list().row("Hotel").findViewById<TextView>(R.id.cost)
        assertEquals("$25.50", cost.text.toString())
        // The cost text of a row whose expense has a receipt carries a start drawable.
        assertNotNull(cost.compoundDrawables[0])
    }

    /**
     * With a unit-priced category, the amount field has no key listener, so it can't be typed in.
     * Clicking it opens a dialog that names the unit and takes a units count.
     */
    @Test
    fun unitPricedCategoryTakesItsUnitsFromTheUnitsDialog() {
        logIn()
        val screen = launch<AddEditExpenseActivity>()
        screen.get().pick("[AUD] Payroll Audit", "Mileage")
        val amount = screen.get().findViewById<EditText>(R.id.amount)
        assertNull(amount.keyListener)

        amount.performClick()
        idle()
        val dialog = latestAlert()
        assertTrue("mile" in dialog.window!!.decorView.visibleTexts())
        dialog.findViewById<EditText>(R.id.units_count)!!.setText("40")
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // The field shows the units, 40.0, not money. The saved total below is 40 × 0.5 = 20.0,
        // from Mileage's unit price.
        assertEquals("40.0", amount.text.toString())

        // Turning the device recreates the screen; the category's unit price stays.
        val add = screen.recreate().get().also { idle() }
        assertEquals("40.0", add.findViewById<EditText>(R.id.amount).text.toString())
        add.save()
        waitFor("the screen to close") { add.isFinishing }
        val saved = serverExpenses().single()
        assertEquals(40.0, saved.units, 0.0)
        assertEquals(20.0, saved.totalCost, 0.0)
    }

    /**
     * Calls the receipt-upload endpoint directly. Each plain field becomes a text/plain part keyed
     * by its form name, and the receipt is a file part named receipt with a file name.
     */
    @Test
    fun expenseCreatedFromFormFieldsAndAReceiptIsReturned() {
        logIn()
        val fields = mapOf("project_id" to "102", "expense_category_id" to "502", "spent_date" to today, "total_cost" to "7.5", "notes" to "Coffee")
            .mapValues { it.value.toRequestBody("text/plain".toMediaType()) }
        val receipt = MultipartBody.Part.createFormData("receipt", "coffee.png", png.toRequestBody("image/png".toMediaType()))
        val created = api.createExpensesWithReceipt(fields, receipt).onIo()
        assertEquals("Coffee", created.notes)
        // The returned expense is the same one the server now lists for today.
        assertEquals(created.id, serverExpenses().single().id)
    }

    /**
     * The edit screen opens for expense 700 before that expense is stored locally, so its menu is
     * built while nothing is loaded. Once the locked expense arrives, the menu must hold neither
     * delete nor attachment.
     */
    @Test
    fun lockedExpenseArrivingAfterTheMenuOffersNeitherDeleteNorAttachment() {
        logIn()
        val locked = launch<AddEditExpenseActivity>(Intent(app, AddEditExpenseActivity::class.java).putExtra("expense_id", 700L)).get()
        // Waiting for the options menu makes sure it exists before the expense arrives, which is
        // the order this test covers.
        waitFor("the menu") { shadowOf(locked).optionsMenu != null }

        // The locked expense reaches the database with its day's expenses.
        ExpenseRepoImpl(api, appDb, analytics).getExpenses(5, 2026)
        // The locked header being shown means the screen has picked up the stored expense.
        waitFor("the expense to load") { locked.findViewById<View>(R.id.header_locked).isShown }
        val menu = shadowOf(locked).optionsMenu
        assertNull(menu.findItem(R.id.action_delete))
        assertNull(menu.findItem(R.id.action_add_attachment))
    }

    /**
     * Registers a FileProvider under the app's authority so the screen can hand the camera app a
     * URI to write to. The camera feature and an app answering the capture intent are both set up
     * before the screen opens.
     */
    @Test
    fun cameraPictureIsAttachedWhereACameraAppAnswers() {
        logIn()
        val fileProvider = ProviderInfo().apply { authority = Utilities.getFileProvider(); grantUriPermissions = true }
        Robolectric.buildContentProvider(FileProvider::class.java).create(fileProvider)
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_CAMERA_ANY, true)
        installAppFor(Intent(MediaStore.ACTION_IMAGE_CAPTURE))
        val add = launch<AddEditExpenseActivity>().get()
        add.pick("[WEB] Website Redesign", "Meals")
        add.findViewById<EditText>(R.id.amount).setText("9")

        shadowOf(add).clickMenuItem(R.id.action_attach_receipt_camera)
        val capture = add.started("the camera") { it.action == MediaStore.ACTION_IMAGE_CAPTURE }
        // The screen supplies the output URI. The test acts as the camera: it writes the PNG there
        // and returns OK with no data, so the screen has to read the picture from that URI.
        val output = capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT)!!
        app.contentResolver.openOutputStream(output)!!.use { it.write(png) }
        shadowOf(add).receiveResult(capture, Activity.RESULT_OK, null)
        waitFor("the receipt preview") { add.findViewById<ImageView>(R.id.receipt_attachment_imageView).drawable != null }

        add.save()
        waitFor("the screen to close") { add.isFinishing }
        // The server's file size equals the PNG's length, so the written bytes reached the upload
        // in full.
        assertEquals(png.size.toString(), serverExpenses().single().receipt.fileSize)
    }

    /**
     * Seeds a lunch expense with a receipt through the multipart-list create call. The test then
     * opens it from the list, edits its notes, and deletes it after confirming.
     */
    @Test
    fun expenseIsEditedAndDeletedAndItsReceiptIsDownloadedAndShown() {
        logIn()
        api.createExpense(listOf(
            MultipartBody.Part.createFormData("project_id", "102"),
            MultipartBody.Part.createFormData("expense_category_id", "502"),
            MultipartBody.Part.createFormData("spent_date", today),
            MultipartBody.Part.createFormData("notes", "Lunch"),
            MultipartBody.Part.createFormData("total_cost", "18.0"),
            MultipartBody.Part.createFormData("receipt", "lunch.png", png.toRequestBody("image/png".toMediaType()))
        )).onIo()
        val home = expensesTab()

        home.list().row("Lunch").findViewById<View>(R.id.row).performClick()
        val editScreen = home.follow<AddEditExpenseActivity>()
        // The container is waited for before recreating, so the recreated screen has to load the
        // receipt again by itself.
        waitFor("the receipt to download") { editScreen.get().findViewById<View>(R.id.receipt_attachment_container).isShown }
        // Turning the device loads the receipt again, before the new screen is laid out.
        val edit = editScreen.recreate().get()
        waitFor("the receipt to load again") { edit.findViewById<View>(R.id.receipt_attachment_container).isShown }
        assertNotNull(edit.findViewById<ImageView>(R.id.receipt_attachment_imageView).drawable)
        // The receipt download is reported to analytics as a success event.
        assertTrue("event get_expense_receipt_success" in logged("FirebaseAnalytics"))
        assertEquals("Edit Expense", edit.title.toString())
        // The amount field shows the stored total as a plain double, 18.0.
        assertEquals("18.0", edit.findViewById<EditText>(R.id.amount).text.toString())

        edit.findViewById<EditText>(R.id.description_editText).setText("Team lunch")
        edit.save()
        waitFor("the edit to close") { edit.isFinishing }
        assertEquals("Team lunch", serverExpenses().single().notes)

        // The row is found by its new notes, which shows the list refreshed after the edit.
        home.list().row("Team lunch").findViewById<View>(R.id.row).performClick()
        val delete = home.follow<AddEditExpenseActivity>().get()
        shadowOf(delete).clickMenuItem(R.id.action_delete)
        idle()
        // Deleting asks for confirmation; after the positive button the screen closes and today's
        // server list is empty.
        latestAlert().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the delete to close") { delete.isFinishing }
        assertTrue(serverExpenses().isEmpty())
    }
}
