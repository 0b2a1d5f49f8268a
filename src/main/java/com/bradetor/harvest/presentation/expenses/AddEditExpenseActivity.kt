/*
 * Lets the user add a new expense or edit an existing one: project, category, date, amount, notes
 * and an optional receipt image. onCreate reads the expense id and date from the intent or from
 * saved state, then observes AddEditExpenseViewModel; processData turns each State into a progress
 * dialog, a filled form, or finishing with RESULT_OK. Project and category come back from list
 * screens through onActivityResult. The category's unit price decides whether the amount is a
 * typed total or a units count from a dialog. Receipt files pass through a backup, restore or
 * delete cycle, and closeScreen deletes them when leaving without saving.
 */
package com.bradetor.harvest.presentation.expenses

import android.app.DatePickerDialog
import android.app.DatePickerDialog.OnDateSetListener
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import android.text.method.KeyListener
import android.view.Menu
import android.view.MenuItem
import android.view.SubMenu
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.DatePicker
import android.widget.Toast

import androidx.activity.viewModels
import androidx.core.content.FileProvider
import androidx.core.net.toUri

import com.bradetor.harvest.R
import com.bradetor.harvest.application.analytics.Analytics
import com.bradetor.harvest.application.util.CameraUtils
import com.bradetor.harvest.application.util.FileUtils
import com.bradetor.harvest.application.util.Utilities
import com.bradetor.harvest.data.model.ExpenseDetails
import com.bradetor.harvest.databinding.AddEditExpenseBinding
import com.bradetor.harvest.presentation.HarvestActivity
import com.bradetor.harvest.presentation.dialog.ConfirmDeleteDialogFragment
import com.bradetor.harvest.presentation.dialog.ErrorDialogFragment
import com.bradetor.harvest.presentation.dialog.ExpenseUnitsDialogFragment
import com.bradetor.harvest.presentation.expensecategories.ExpenseCategoriesListActivity
import com.bradetor.harvest.presentation.expensecategories.ExpenseCategoriesListFragment
import com.bradetor.harvest.presentation.expenses.AddEditExpenseViewModel.Data
import com.bradetor.harvest.presentation.expenses.AddEditExpenseViewModel.State
import com.bradetor.harvest.presentation.projects.ProjectsListActivity
import com.bradetor.harvest.presentation.projects.ProjectsListFragment
import com.bradetor.harvest.presentation.view.BottomBarView
import com.squareup.picasso.Callback
import com.squareup.picasso.OkHttp3Downloader
import com.squareup.picasso.Picasso

import dagger.hilt.android.AndroidEntryPoint

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Provider

import okhttp3.OkHttpClient

import timber.log.Timber

/**
 * Activity for add and edit expense entries.
 */
@AndroidEntryPoint(HarvestActivity::class)
class AddEditExpenseActivity :
    Hilt_AddEditExpenseActivity(),
    ExpenseUnitsDialogFragment.IExpenseUnitsCallback,
    ConfirmDeleteDialogFragment.OnDeleteConfirmed,
    BottomBarView.OnBarClickListener {
    /**
     * EXTRA_* keys are read from the launching intent and are also reused as Bundle keys for the
     * date in onSaveInstanceState.
     */
    companion object {
        /**
         * Missing from the intent, the id defaults to -1, which every check in this class treats
         * as add mode.
         */
        const val EXTRA_EXPENSE_ID = "expense_id"
        const val EXTRA_YEAR = "year"
        /**
         * Month follows Calendar numbering, so 0 is January.
         */
        const val EXTRA_MONTH = "month"
        const val EXTRA_DAY_OF_MONTH = "day_of_month"

        /**
         * Keys for the Bundle written by onSaveInstanceState and read back in onCreate and
         * onRestoreInstanceState.
         */
        private const val OUT_AMOUNT = "amount"
        private const val OUT_CATEGORY_ID = "category_id"
        private const val OUT_CATEGORY_NAME = "category_name"
        private const val OUT_CATEGORY_UNIT_NAME = "category_unit_name"
        private const val OUT_CATEGORY_UNIT_PRICE = "category_unit_price"
        private const val OUT_DATE_POSITION = "date_position"
        private const val OUT_EXPENSE_ID = "expense_id"
        /**
         * Whether this key holds a path decides whether onCreate calls initReceiptImage.
         */
        private const val OUT_IMAGE_FILE_PATH = "imageFilePath"
        private const val OUT_LAST_IMAGE_FILE_PATH = "lastImageFilePath"
        private const val OUT_NOTES = "notes"
        private const val OUT_PROJECT_ID = "project_id"

        /**
         * Request codes for startActivityForResult; each handle* method in onActivityResult reacts
         * only to its own code.
         */
        private const val REQUEST_PICTURE_FROM_GALLERY = 100
        private const val REQUEST_PICTURE_FROM_CAMERA = 101
        private const val REQUEST_PROJECT = 102
        private const val REQUEST_EXPENSE_CATEGORY = 103

        /**
         * 24 × 60 × 60 × 1000 milliseconds; daysBetween divides by it.
         */
        private const val MILLISECONDS_PER_DAY = 86400000L
    }

    /**
     * Nullable backing field; the viewBinding getter throws if it is used before onCreate inflates
     * the layout.
     */
    private var _viewBinding: AddEditExpenseBinding? = null
    private val viewBinding get() = _viewBinding!!

    @Inject
    lateinit var okHttpClient: Provider<OkHttpClient>
    private val viewModel: AddEditExpenseViewModel by viewModels()

    /**
     * -1 for a new expense, otherwise the id of the expense being edited and passed to
     * viewModel.update.
     */
    private var expenseId: Long = 0
    /**
     * -1 means no project chosen, which areAllFieldsFilledOut rejects.
     */
    private var selectedProjectId: Long = 0
    private var selectedProjectName: String? = null
    private var selectedExpenseCategoryId: Long = 0
    private var selectedExpenseCategoryName: String? = null
    /**
     * 0.0 means the amount field holds the total cost; any other value means it holds a units
     * count.
     */
    private var selectedExpenseCategoryUnitPrice: Double = 0.0
    private var selectedExpenseCategoryUnitName: String? = null
    /**
     * -1 in any of the three parts means no date is set; displaySpentDate and
     * areAllFieldsFilledOut both test for it.
     */
    private var spentYear: Int = 0
    private var spentMonth: Int = 0
    private var spentDayOfMonth: Int = 0
    /**
     * Used only for the first text in onCreate; displaySpentDate replaces it with the locale's
     * date format.
     */
    private val dateFormat: DateFormat = SimpleDateFormat("MMM dd (EEE)", Locale.getDefault())
    /**
     * Local file of the current receipt image; it is passed to create or update, and closeScreen
     * deletes it.
     */
    private var imageFilePath: String? = null
    /**
     * When set, loadReceiptImage shows this image in preference to remoteImageUrl.
     */
    private var imageFileUri: Uri? = null
    /**
     * Receipt URL of an already stored expense, set in showLoaded.
     */
    private var remoteImageUrl: String? = null
    /**
     * The previous image while the camera or gallery is open, so a cancel can restore it and a
     * success can delete its file.
     */
    private var lastImageFilePath: String? = null
    private var lastImageFileUri: Uri? = null
    /**
     * Set from the loaded expense; it blocks saving and removes the delete and attach menu items.
     */
    private var isExpenseLocked = false
    private var lockedReason: String? = null
    /**
     * Built on the first loadReceiptImage call and shut down in onDestroy.
     */
    private var picasso: Picasso? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _viewBinding = AddEditExpenseBinding.inflate(layoutInflater)
        setContentView(viewBinding.root)

        setTitle(R.string.add_expense_title)

        // A fresh launch takes the date parts from the intent, defaulting to today; a recreation
        // reads the same keys from the Bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            expenseId = intent.getLongExtra(EXTRA_EXPENSE_ID, -1)
            val calendar: Calendar = Calendar.getInstance()
            spentYear = intent.getIntExtra(EXTRA_YEAR, calendar[Calendar.YEAR])
            spentMonth = intent.getIntExtra(EXTRA_MONTH, calendar[Calendar.MONTH])
            spentDayOfMonth = intent.getIntExtra(EXTRA_DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH])
            viewBinding.dateText.setText(dateFormat.format(calendar.time))
        } else {
            expenseId = savedInstanceState.getLong(OUT_EXPENSE_ID)
            selectedProjectId = savedInstanceState.getLong(OUT_PROJECT_ID, -1)
            selectedExpenseCategoryId = savedInstanceState.getLong(OUT_CATEGORY_ID, -1)
            val calendar: Calendar = Calendar.getInstance()
            spentYear = savedInstanceState.getInt(EXTRA_YEAR, calendar[Calendar.YEAR])
            spentMonth = savedInstanceState.getInt(EXTRA_MONTH, calendar[Calendar.MONTH])
            spentDayOfMonth = savedInstanceState.getInt(EXTRA_DAY_OF_MONTH, calendar[Calendar.DAY_OF_MONTH])
        }

        // Both branches leave project and category at -1. The real values come later from
        // processData (showLoadedAdd or showLoaded) or from onRestoreInstanceState, which runs
        // after onCreate.
        if (expenseId == -1L) {
            analytics.viewedExpenseAdd()
            selectedProjectId = -1
            selectedExpenseCategoryId = -1
        } else {
            analytics.viewedExpenseEdit()
            setTitle(R.string.edit_expense_title)
            selectedProjectId = -1
            selectedExpenseCategoryId = -1
        }

        viewBinding.dateButton.setOnClickListener { onDateClicked() }
        viewBinding.projectButton.setOnClickListener { onProjectClicked() }
        viewBinding.expenseCategoryButton.setOnClickListener { onExpenseCategoryClicked() }
        // keep the original key listener so the amount field can be made editable again
        viewBinding.amount.tag = viewBinding.amount.keyListener
        displaySpentDate()
        setDisplayHomeAsUpEnabled(true)

        // A fresh launch has no saved state, so initReceiptImage always runs then.
        if (savedInstanceState?.getString(OUT_IMAGE_FILE_PATH) == null) {
            initReceiptImage()
        }

        viewBinding.bottomBar.setOnClickListener(this)

        // The observer is tied to this activity's lifecycle and skips null emissions; each
        // non-null Data is rendered by processData.
        viewModel.getData(expenseId).observe(this) {
            it?.let {
                processData(it)
            }
        }
    }

    override fun onDestroy() {
        // Null when no receipt image was ever loaded, so nothing needs stopping.
        picasso?.shutdown()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putLong(OUT_EXPENSE_ID, expenseId)
        // The -1 placeholders are stored as they are, so a restored screen still counts as unset.
        outState.putLong(OUT_PROJECT_ID, selectedProjectId)
        outState.putLong(OUT_CATEGORY_ID, selectedExpenseCategoryId)
        outState.putString(OUT_CATEGORY_NAME, selectedExpenseCategoryName)
        outState.putString(OUT_CATEGORY_UNIT_NAME, selectedExpenseCategoryUnitName)
        outState.putDouble(OUT_CATEGORY_UNIT_PRICE, selectedExpenseCategoryUnitPrice)
        // The EXTRA_* names double as Bundle keys here, matching the reads in onCreate.
        outState.putInt(EXTRA_YEAR, spentYear)
        outState.putInt(EXTRA_MONTH, spentMonth)
        outState.putInt(EXTRA_DAY_OF_MONTH, spentDayOfMonth)
        outState.putString(OUT_IMAGE_FILE_PATH, imageFilePath)
        outState.putString(OUT_LAST_IMAGE_FILE_PATH, lastImageFilePath)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)

        // This runs after onCreate, so these values replace the -1 that onCreate assigned.
        selectedProjectId = savedInstanceState.getLong(OUT_PROJECT_ID, -1)
        selectedExpenseCategoryId = savedInstanceState.getLong(OUT_CATEGORY_ID, -1)
        // The unit price decides whether the amount is saved as units or as the total cost.
        setExpenseCategory(
            selectedExpenseCategoryId,
            savedInstanceState.getString(OUT_CATEGORY_NAME),
            savedInstanceState.getString(OUT_CATEGORY_UNIT_NAME),
            savedInstanceState.getDouble(OUT_CATEGORY_UNIT_PRICE),
        )
        handleLockedEntry(isExpenseLocked)
        // Restoring the paths keeps closeScreen and deleteLastImageFile able to remove these files
        // after recreation.
        imageFilePath = savedInstanceState.getString(OUT_IMAGE_FILE_PATH)
        lastImageFilePath = savedInstanceState.getString(OUT_LAST_IMAGE_FILE_PATH)
    }

    /**
     * The menu can be built before the expense has loaded; showLoaded calls invalidateOptionsMenu
     * so this runs again with the lock state.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.add_edit_expense_menu, menu)

        // A new expense has nothing to delete yet.
        if (expenseId == -1L) {
            menu.removeItem(R.id.action_delete)
        }

        // The !! throws if the menu resource has no attach item; the camera entry is removed for
        // either of the two conditions below.
        var subMenu: SubMenu? = menu.findItem(R.id.action_add_attachment)!!.subMenu
        val cameraCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // No installed app handles image capture.
        if (!Utilities.isIntentAvailable(this, cameraCaptureIntent)) {
            if (subMenu != null) {
                subMenu.removeItem(R.id.action_attach_receipt_camera)
            }
        }

        // The device reports no camera of any kind.
        if (!this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            if (subMenu != null) {
                subMenu.removeItem(R.id.action_attach_receipt_camera)
            }
        }

        // A locked expense also loses its save button on the bottom bar, not just the menu items.
        if (isExpenseLocked) {
            viewBinding.bottomBar.show(BottomBarView.BUTTON_POSITIVE, false)
            menu.removeItem(R.id.action_delete)
            menu.removeItem(R.id.action_add_attachment)
        }

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The bottom bar's neutral button has no action; negative discards and closes, positive saves.
     */
    override fun onNeutralClick(view: View?) {}

    override fun onNegativeClick(view: View?) {
        closeScreen()
    }

    override fun onPositiveClick(view: View?) {
        onSaveAction()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_delete -> {
                onDeleteAction()
                return true
            }

            R.id.action_attach_receipt_camera -> {
                onAttachReceiptCameraAction()
                return true
            }

            R.id.action_attach_receipt_gallery -> {
                onAttachReceiptGalleryAction()
                return true
            }

            // closeScreen already calls finish, so this finish is a repeat call on a finishing
            // activity.
            android.R.id.home -> {
                closeScreen()
                finish()
                return true
            }

            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onBackPressed() {
        // The unsaved image files are deleted and the cancelled toast is shown before the default
        // back handling closes the screen.
        closeScreen()
        super.onBackPressed()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // All four handlers run for every result; each ignores request codes not its own, so their
        // order does not matter.
        handleResultRequestPictureFromGallery(requestCode, resultCode, data)
        handleResultRequestPictureFromCamera(requestCode, resultCode)
        handleResultRequestProject(requestCode, resultCode, data)
        handleResultRequestExpenseCategory(requestCode, resultCode, data)

        // This toast appears for any cancelled request, including the project and category
        // pickers.
        if (resultCode == RESULT_CANCELED) {
            showCancelledMessage()
        }
    }

    private fun processData(data: Data) {
        // Loaded with a null expense means add mode. Error closes the progress dialog and shows a
        // generic message, and any other state is ignored.
        when (data.state) {
            State.Loading -> showLoading()
            State.Loaded -> {
                val expense = data.expense
                if (expense == null) {
                    showLoadedAdd()
                } else {
                    showLoaded(expense)
                }
            }

            State.Saving -> showSaving()
            State.Saved -> showSaved()
            State.Deleting -> showDeleting()
            State.Deleted -> showDeleted()
            State.Error -> {
                closeProgressDialog()
                showError("Error", "Unknown")
            }

            else -> {}
        }
    }

    private fun showLoading() {
        showProgressDialog("Loading")
    }

    /**
     * Resets the form for a new expense, with placeholder project and category and an unlocked
     * state.
     */
    private fun showLoadedAdd() {
        closeProgressDialog()

        viewBinding.amount.setText("")
        viewBinding.dateText.setText("")

        // Any unset part makes the date fall back to today, so add mode always starts with a date.
        if (spentYear == -1 || spentMonth == -1 || spentDayOfMonth == -1) {
            val calendar = Calendar.getInstance()
            spentYear = calendar[Calendar.YEAR]
            spentMonth = calendar[Calendar.MONTH]
            spentDayOfMonth = calendar[Calendar.DAY_OF_MONTH]
        }
        displaySpentDate()

        setProject(-1, "Select a Project")
        setExpenseCategory(
            -1,
            "Select a Category",
            null,
            0.0,
        )

        isExpenseLocked = false
        lockedReason = ""
        handleLockedEntry(false)
    }

    private fun showLoaded(expense: ExpenseDetails) {
        closeProgressDialog()

        // The unit name decides which stored value is shown. setExpenseCategory below then sets
        // the input mode from the unit price.
        if (expense.expenseCategoryUnitName == null) {
            viewBinding.amount.setText(expense.totalCost.toString())
            viewBinding.amount.setSelection(viewBinding.amount.text.length)
        } else {
            viewBinding.amount.setText(expense.units.toString())
        }

        viewBinding.descriptionEditText.setText(expense.notes)

        // Parses a year-month-day string. A month part of 07 becomes 6 because Calendar months
        // start at 0; a null spentDate keeps the current date parts.
        expense.spentDate?.split("-")?.let {
            spentYear = it[0].toInt()
            spentMonth = it[1].toInt() - 1
            spentDayOfMonth = it[2].toInt()
        }

        displaySpentDate()
        setProject(expense.projectId, expense.projectName)
        setExpenseCategory(
            expense.expenseCategoryId,
            expense.expenseCategoryName,
            expense.expenseCategoryUnitName,
            expense.expenseCategoryUnitPrice,
        )

        // Only a stored receipt URL triggers a download; loadReceiptImage still prefers a local
        // imageFileUri if one is set.
        expense.receipt?.url?.let {
            remoteImageUrl = it
            loadReceiptImage()
        }

        // Lock handling runs after setExpenseCategory, so its field lock is the last change to the
        // amount field.
        isExpenseLocked = expense.isLocked
        lockedReason = expense.lockedReason
        handleLockedEntry(expense.isLocked)
        // The menu may have been built before the expense arrived; rebuild it for the lock state.
        invalidateOptionsMenu()
    }

    private fun displaySpentDate() {
        // Calendar.set fills the hour, minute and second with 0; the text uses the device's date
        // format, not the dateFormat field.
        if (spentYear != -1 && spentMonth != -1 && spentDayOfMonth != -1) {
            val calendar = Calendar.getInstance()
            calendar.set(spentYear, spentMonth, spentDayOfMonth, 0, 0, 0)
            viewBinding.dateText.text = android.text.format.DateFormat
                .getDateFormat(this)
                .format(calendar.time)
        } else {
            viewBinding.dateText.text = "Select a Date"
        }
    }

    private fun showSaving() {
        showProgressDialog("Saving")
    }

    private fun showSaved() {
        closeProgressDialog()
        // RESULT_OK tells the caller that the expense changed.
        setResult(RESULT_OK)
        finish()
    }

    private fun showDeleting() {
        showProgressDialog("Deleting")
    }

    private fun showDeleted() {
        closeProgressDialog()
        // Same result as a save, so the caller handles a delete the same way.
        setResult(RESULT_OK)
        finish()
    }

    /**
     * The false branch only hides the header; it does not re-enable fields locked earlier.
     */
    private fun handleLockedEntry(locked: Boolean) {
        if (locked) {
            viewBinding.headerLocked.visibility = View.VISIBLE
            lockAllEditableFields()
        } else {
            viewBinding.headerLocked.visibility = View.GONE
        }
    }

    /**
     * Clearing isClickable after the listeners were attached stops touches from reaching them.
     * showLoaded calls this after setExpenseCategory, whose setOnClickListener on the amount field
     * would otherwise leave it clickable.
     */
    private fun lockAllEditableFields() {
        viewBinding.dateButton.isFocusable = false
        viewBinding.dateButton.isClickable = false

        viewBinding.projectButton.isFocusable = false
        viewBinding.projectButton.isClickable = false

        viewBinding.expenseCategoryButton.isFocusable = false
        viewBinding.expenseCategoryButton.isClickable = false

        viewBinding.amount.isFocusable = false
        viewBinding.amount.isClickable = false

        viewBinding.descriptionEditText.isFocusable = false
        viewBinding.descriptionEditText.isClickable = false
    }

    /**
     * On success the picked content is copied into a file owned by the app, then the backed-up
     * file is deleted; on cancel the backed-up path and URI become current again.
     */
    private fun handleResultRequestPictureFromGallery(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PICTURE_FROM_GALLERY) {
            if (resultCode == RESULT_OK) {
                copyFileFromGallery(data)
                deleteLastImageFile()
            } else if (resultCode == RESULT_CANCELED) {
                restoreLastImageFile()
            }
        }
    }

    /**
     * The camera writes straight to the file made in gotoCamera, so success only needs to reload
     * the preview and drop the backup.
     */
    private fun handleResultRequestPictureFromCamera(requestCode: Int, resultCode: Int) {
        if (requestCode == REQUEST_PICTURE_FROM_CAMERA) {
            if (resultCode == RESULT_OK) {
                loadReceiptImage()
                deleteLastImageFile()
            } else if (resultCode == RESULT_CANCELED) {
                restoreLastImageFile()
            }
        }
        // Runs after any result while a camera URI is held, removing the grants given to the
        // camera app.
        imageFileUri?.let {
            CameraUtils.revokeUriPermissions(this, it)
        }
    }

    private fun handleResultRequestProject(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == REQUEST_PROJECT && resultCode == RESULT_OK) {
            // The !! assumes a RESULT_OK from the project list always carries data; a missing id
            // extra yields -1, which counts as no project.
            setProject(data!!.getLongExtra(ProjectsListFragment.PROJECT_ID, -1), data.getStringExtra(ProjectsListFragment.PROJECT_NAME))
        }
    }

    private fun handleResultRequestExpenseCategory(
        requestCode: Int,
        resultCode: Int,
        data: Intent?,
    ) {
        if (requestCode == REQUEST_EXPENSE_CATEGORY && resultCode == RESULT_OK) {
            // A missing unit price extra defaults to 0.0, which puts the amount field in
            // total-cost mode.
            setExpenseCategory(
                data!!.getLongExtra(ExpenseCategoriesListFragment.EXPENSE_CATEGORY_ID, -1),
                data.getStringExtra(ExpenseCategoriesListFragment.EXPENSE_CATEGORY_NAME),
                data.getStringExtra(ExpenseCategoriesListFragment.EXPENSE_CATEGORY_UNIT_NAME),
                data.getDoubleExtra(ExpenseCategoriesListFragment.EXPENSE_CATEGORY_UNIT_PRICE, 0.0),
            )
        }
    }

    private fun loadReceiptImage() {
        // The status view stays visible until the load succeeds; a failure turns it into the
        // not-available message.
        viewBinding.receiptImageDownloadStatus.visibility = View.VISIBLE

        // Built once per screen so image requests go through the injected OkHttp client; it is shut
        // down in onDestroy.
        val picasso = this.picasso ?: Picasso.Builder(this)
            .downloader(OkHttp3Downloader(okHttpClient.get()))
            .build()
            .also { this.picasso = it }

        // Before the first layout the image view has no width yet; the screen width stands in.
        val width = viewBinding.receiptAttachmentImageView.width.takeIf { it > 0 } ?: resources.displayMetrics.widthPixels
        // Loads the local image if one is set, otherwise the remote URL. resize with height 0
        // keeps the aspect ratio, and onlyScaleDown never enlarges: a 1080-pixel width targets
        // 540, while a 400-wide image stays at 400.
        picasso
            .load(if (imageFileUri != null) imageFileUri else remoteImageUrl?.toUri())
            .resize(width / 2, 0)
            .onlyScaleDown()
            .into(
                viewBinding.receiptAttachmentImageView,
                object : Callback {
                    // Reveals the receipt container with a slide-in animation and hides the status
                    // view.
                    override fun onSuccess() {
                        val inAnimation: Animation = AnimationUtils.makeInAnimation(
                            this@AddEditExpenseActivity.applicationContext,
                            true,
                        )
                        viewBinding.receiptAttachmentContainer.visibility = View.VISIBLE
                        viewBinding.receiptAttachmentContainer.startAnimation(inAnimation)
                        viewBinding.receiptImageDownloadStatus.visibility = View.GONE
                        analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_GET_EXPENSE_RECEIPT_SUCCESS)
                    }

                    // Logs the error, shows a toast, and switches the preview area to the
                    // not-available message.
                    override fun onError(e: Exception) {
                        Timber.e(e, "Failed to load image")
                        Toast
                            .makeText(
                                this@AddEditExpenseActivity,
                                "Failed to load image",
                                Toast.LENGTH_SHORT,
                            ).show()
                        loadImageFailure()
                        analytics.trackSystemAction(Analytics.EVENT_LABEL_SYSTEM_GET_EXPENSE_RECEIPT_FAILURE)
                    }
                },
            )
    }

    /**
     * The name is shown as given, including a placeholder such as the one showLoadedAdd passes
     * with id -1.
     */
    private fun setProject(projectId: Long, projectName: String?) {
        selectedProjectId = projectId
        selectedProjectName = projectName
        viewBinding.projectButton.text = selectedProjectName
    }

    /**
     * Keeps the category fields in step with the amount mode. A unit price of 0.0 makes the amount
     * a typed total; any other price, such as 0.5, makes it a units count chosen in
     * ExpenseUnitsDialogFragment.
     */
    private fun setExpenseCategory(
        expenseCategoryId: Long,
        expenseCategoryName: String?,
        expenseCategoryUnitName: String?,
        expenseCategoryUnitPrice: Double,
    ) {
        this.selectedExpenseCategoryId = expenseCategoryId
        this.selectedExpenseCategoryName = expenseCategoryName
        this.selectedExpenseCategoryUnitName = expenseCategoryUnitName
        this.selectedExpenseCategoryUnitPrice = expenseCategoryUnitPrice

        // -1 means no category, so the placeholder text is shown instead of the name.
        if (expenseCategoryId == -1L) {
            viewBinding.expenseCategoryButton.text = "Select a Category"
        } else {
            viewBinding.expenseCategoryButton.text = selectedExpenseCategoryName
        }

        if (expenseCategoryUnitPrice == 0.0) {
            enableAmountAsTotal()
        } else {
            enableAmountAsUnits()
        }
    }

    /**
     * Hides the receipt container and shows the not-available message in its place.
     */
    fun loadImageFailure() {
        viewBinding.receiptAttachmentContainer.visibility = View.GONE
        viewBinding.receiptImageDownloadStatus.setText(R.string.preview_not_available)
        viewBinding.receiptImageDownloadStatus.visibility = View.VISIBLE
    }

    private fun showCancelledMessage() {
        Toast.makeText(
            this,
            R.string.cancelled,
            Toast.LENGTH_SHORT,
        ).show()
    }

    private fun onAttachReceiptCameraAction() {
        // Checks first so that a missing camera produces an error dialog rather than a failed
        // launch.
        if (!checkForReceiptCameraAttachIntent()) {
            return
        }

        gotoCamera()
    }

    private fun gotoCamera() {
        // Backs up first, so a cancel in handleResultRequestPictureFromCamera can bring back the
        // earlier image.
        backupLastImageFile()
        // openCamera gets the request code, so its result arrives in onActivityResult as
        // REQUEST_PICTURE_FROM_CAMERA; a null return stops here with a toast.
        val imageFile = CameraUtils.openCamera(this, REQUEST_PICTURE_FROM_CAMERA)
        if (imageFile == null) {
            Toast
                .makeText(
                    this,
                    "Couldn't attach image",
                    Toast.LENGTH_SHORT,
                ).show()
            return
        }
        imageFilePath = imageFile.path

        // loadReceiptImage reads this content URI, and the camera result handler revokes its
        // permissions.
        imageFileUri = FileProvider.getUriForFile(
            this,
            Utilities.getFileProvider(),
            imageFile,
        )
        if (imageFileUri == null) {
            Toast
                .makeText(
                    this,
                    "Couldn't attach image",
                    Toast.LENGTH_SHORT,
                ).show()
        }
    }

    /**
     * Applies the same two tests that onCreateOptionsMenu uses to hide the camera item, each
     * showing the same error.
     */
    private fun checkForReceiptCameraAttachIntent(): Boolean {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (!Utilities.isIntentAvailable(this, intent)) {
            showError(getString(R.string.error_title), getString(R.string.error_camera_missing))
            return false
        }

        if (!this.packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            showError(getString(R.string.error_title), getString(R.string.error_camera_missing))
            return false
        }

        return true
    }

    private fun onAttachReceiptGalleryAction() {
        if (!checkForReceiptGalleryAttachIntent()) {
            return
        }

        gotoGallery()
    }

    private fun gotoGallery() {
        // The current image is backed up before the gallery opens, the same way as for the camera.
        backupLastImageFile()
        val intent = Intent(Intent.ACTION_GET_CONTENT)
        intent.setType("image/*")
        // Asks the picker for content that is already on the device.
        intent.putExtra(Intent.EXTRA_LOCAL_ONLY, true)
        startActivityForResult(intent, REQUEST_PICTURE_FROM_GALLERY)
    }

    private fun checkForReceiptGalleryAttachIntent(): Boolean {
        // Availability is checked with an ACTION_PICK intent for the external image collection; if
        // no app handles it, the error dialog is shown.
        val picture = Intent(Intent.ACTION_PICK)
        picture.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
        if (!Utilities.isIntentAvailable(this, picture)) {
            showError(getString(R.string.error_title), getString(R.string.error_camera_missing))
            return false
        }

        return true
    }

    private fun initReceiptImage() {
    }

    /**
     * Units mode: with no cursor, focus or key listener, the text can only change through the
     * units dialog. The dialog gets the unit name and price and starts at 0.0 units.
     */
    private fun enableAmountAsUnits() {
        viewBinding.amount.setCursorVisible(false)
        viewBinding.amount.isFocusable = false
        viewBinding.amount.isFocusableInTouchMode = false
        viewBinding.amount.keyListener = null
        viewBinding.amount.setOnClickListener {
            ExpenseUnitsDialogFragment.showDialog(
                supportFragmentManager,
                selectedExpenseCategoryUnitName,
                selectedExpenseCategoryUnitPrice,
                0.0,
            )
        }
        // Focus moves to the notes field so the amount field does not keep it.
        viewBinding.descriptionEditText.requestFocus()
        viewBinding.amount.clearFocus()
    }

    private fun enableAmountAsTotal() {
        viewBinding.amount.setCursorVisible(true)
        viewBinding.amount.isFocusable = true
        viewBinding.amount.isFocusableInTouchMode = true
        // The key listener saved in the tag during onCreate; the cast throws if the tag holds
        // anything else.
        viewBinding.amount.keyListener = (viewBinding.amount.tag as KeyListener)
        viewBinding.amount.setOnClickListener(null)
        viewBinding.amount.requestFocus()
    }

    private fun onSaveAction() {
        // The keyboard is closed before any error dialog or progress dialog appears.
        Utilities.closeSoftKeyboard(this, currentFocus)

        if (!areAllFieldsFilledOut()) {
            showMissingFieldsError()
            return
        }

        // New expenses are created; existing ones are updated unless locked, in which case the
        // lock reason is shown.
        if (expenseId == -1L) {
            saveExpense()
        } else {
            if (isExpenseLocked) {
                showLockedError()
            } else {
                updateExpense()
            }
        }
    }

    /**
     * Calendar.set clears the hour, minute and second but leaves the milliseconds from
     * getInstance.
     */
    private fun getSelectedDate(): Date {
        val calendar = Calendar.getInstance()
        calendar.set(spentYear, spentMonth, spentDayOfMonth, 0, 0, 0)
        return calendar.time
    }

    private fun saveExpense() {
        val date = getSelectedDate()
        val units: Double?
        val totalCost: Double?

        if (selectedExpenseCategoryUnitPrice == 0.0) {
            units = null
            totalCost = viewBinding.amount.text.toString().toDouble()
        } else {
            units = viewBinding.amount.text.toString().toDouble()
            totalCost = null
        }

        val notes: String = viewBinding.descriptionEditText.text.toString()
        viewModel.create(
            selectedProjectId,
            selectedExpenseCategoryId,
            date,
            units,
            totalCost,
            notes,
            true,
            imageFilePath,
        )
    }

    /**
     * Follows the same units-or-total split as saveExpense, and also passes expenseId.
     */
    private fun updateExpense() {
        val date = getSelectedDate()
        val units: Double?
        val totalCost: Double?

        if (selectedExpenseCategoryUnitPrice == 0.0) {
            totalCost = viewBinding.amount.text.toString().toDouble()
            units = null
        } else {
            units = viewBinding.amount.text.toString().toDouble()
            totalCost = null
        }

        val notes: String = viewBinding.descriptionEditText.text.toString()
        viewModel.update(
            expenseId,
            selectedProjectId,
            selectedExpenseCategoryId,
            date,
            units,
            totalCost,
            notes,
            true,
            imageFilePath,
        )
    }

    /**
     * A new expense has no stored copy to delete, so it gets an error; otherwise deletion waits
     * for confirmation in onDeleteConfirmed.
     */
    private fun onDeleteAction() {
        Utilities.closeSoftKeyboard(this, currentFocus)

        if (expenseId == -1L) {
            showDeleteError()
            return
        }

        ConfirmDeleteDialogFragment.showConfirmDeleteDialog(
            supportFragmentManager,
            getString(R.string.delete_expense_confirm_title),
            getString(R.string.delete_expense_confirm_message),
        )
    }

    override fun onDeleteConfirmed(dialog: DialogInterface?) {
        // Progress and finishing follow through the Deleting and Deleted states in processData.
        viewModel.delete()
    }

    /**
     * -1 in any id or date part means unset; the amount has to be a number.
     */
    private fun areAllFieldsFilledOut(): Boolean = selectedProjectId != -1L &&
        selectedExpenseCategoryId != -1L &&
        spentYear != -1 &&
        spentMonth != -1 &&
        spentDayOfMonth != -1 &&
        viewBinding.amount.text.toString().toDoubleOrNull() != null

    private fun showError(kind: String, message: String) {
        ErrorDialogFragment.showErrorDialog(supportFragmentManager, kind, message)
    }

    private fun showSaveError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_could_not_save_expense),
        )
    }

    private fun showDeleteError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_could_not_delete_expense),
        )
    }

    /**
     * lockedReason is placed into the message format; it is an empty string for a new expense.
     */
    private fun showLockedError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_locked_title),
            getString(R.string.error_locked_reason_message, lockedReason),
        )
    }

    private fun showMissingFieldsError() {
        ErrorDialogFragment.showErrorDialog(
            supportFragmentManager,
            getString(R.string.error_title),
            getString(R.string.error_missing_fields),
        )
    }

    /**
     * Counts both end days. Dates exactly 86,400,000 ms apart give 1 + 1 = 2; leftover partial
     * days are truncated by the integer division.
     */
    private fun daysBetween(from: Date, to: Date): Int = (((to.time - from.time) / MILLISECONDS_PER_DAY) + 1).toInt()

    /**
     * Applies the same non-zero unit price test that selects units mode.
     */
    private val hasExpenseCategoryUnit: Boolean
        get() {
            return selectedExpenseCategoryUnitPrice != 0.0
        }

    override fun onExpenseUnitsSet(unitsCount: Double?) {
        // saveExpense or updateExpense later parses this text as the units count.
        viewBinding.amount.setText(unitsCount.toString())
    }

    // User Interactions -----------------------------------------------------------------------------
    private fun onDateClicked() {
        // The picker's monthOfYear is zero-based like spentMonth, so it is stored unchanged.
        val listener: OnDateSetListener = object : OnDateSetListener {
            override fun onDateSet(view: DatePicker?, year: Int, monthOfYear: Int, dayOfMonth: Int) {
                spentYear = year
                spentMonth = monthOfYear
                spentDayOfMonth = dayOfMonth
                displaySpentDate()
            }
        }

        // The dialog opens on the current date parts.
        val dialog = DatePickerDialog(this, listener, spentYear, spentMonth, spentDayOfMonth)
        dialog.show()
    }

    private fun onProjectClicked() {
        val intent = Intent(this, ProjectsListActivity::class.java)
        startActivityForResult(intent, REQUEST_PROJECT)
    }

    private fun onExpenseCategoryClicked() {
        val intent = Intent(this, ExpenseCategoriesListActivity::class.java)
        // Sends the selected project id, -1 if none, under the projects list's PROJECT_ID key.
        intent.putExtra(ProjectsListFragment.PROJECT_ID, selectedProjectId)
        startActivityForResult(intent, REQUEST_EXPENSE_CATEGORY)
    }

    private fun copyFileFromGallery(data: Intent?) {
        // A null intent or URI leaves the current image untouched.
        if (data != null) {
            val uriData = data.data
            if (uriData != null) {
                // Copies the picked content into a new app-owned file and points imageFileUri at
                // that file, so the preview and the saved path refer to the copy.
                val imageFile = CameraUtils.createImageFile(this)
                FileUtils.copyFile(
                    this,
                    imageFile,
                    uriData,
                )
                imageFilePath = imageFile.path
                imageFileUri = Uri.fromFile(imageFile)
                loadReceiptImage()
            }
        }
    }

    private fun backupLastImageFile() {
        // The backup overwrites any earlier one, so only one previous image is kept.
        lastImageFilePath = imageFilePath
        lastImageFileUri = imageFileUri
    }

    private fun restoreLastImageFile() {
        // Undoes backupLastImageFile after a cancel; the backup fields keep their values.
        imageFilePath = lastImageFilePath
        imageFileUri = lastImageFileUri
    }

    private fun deleteLastImageFile() {
        // Deletes the backed-up file once its replacement is in place, then clears both backup
        // fields.
        lastImageFilePath?.let {
            FileUtils.deleteFileAtPath(it)
        }
        lastImageFilePath = null
        lastImageFileUri = null
    }

    /**
     * Used for back, Up and the negative button: removes both the current and the backed-up image
     * files, shows the cancelled toast and finishes without setting a result.
     */
    private fun closeScreen() {
        imageFilePath?.let {
            FileUtils.deleteFileAtPath(it)
        }

        lastImageFilePath?.let {
            FileUtils.deleteFileAtPath(it)
        }

        showCancelledMessage()
        finish()
    }
}
