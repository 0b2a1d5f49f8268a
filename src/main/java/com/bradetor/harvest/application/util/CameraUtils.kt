/*
 * Launches the system image-capture activity so the photo is saved to a timestamped JPEG in the
 * app's external pictures directory. Each openCamera overload first checks that some activity can
 * handle the capture intent, then builds the file and turns it into a FileProvider content URI
 * using the authority from Utilities.getFileProvider(). It then starts the activity for a result
 * and returns the file, so the caller can read the photo when the request code comes back. A null
 * return means no camera app resolved the intent or the file could not be created. The Activity
 * overload also grants URI access to the camera packages, and revokeUriPermissions removes that
 * access.
 */
package com.bradetor.harvest.application.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.Intent.FLAG_GRANT_READ_URI_PERMISSION
import android.content.Intent.FLAG_GRANT_WRITE_URI_PERMISSION
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.jvm.JvmStatic
import timber.log.Timber

object CameraUtils {
    /**
     * Startup is only tried when at least one installed activity resolves the intent, since
     * starting an unresolvable intent throws ActivityNotFoundException.
     */
    private fun canHandleIntent(context: Context, intent: Intent) =
        intent.resolveActivity(context.packageManager) != null

    @Throws(IOException::class)
    fun createImageFile(context: Context?): File {
        // Names are only as precise as the second, so two calls within the same second produce the
        // same file name.
        val timestamp = SimpleDateFormat("yyyyMMdd'_'HHmmss", Locale.US).format(Date())
        val filename = "image_${timestamp}.jpg"
        Timber.d(filename)
        // Only a path is built here and nothing is written, so the camera app creates the file; a
        // null context throws at the `!!`.
        val storageDir = context!!.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        return File(storageDir, filename)
    }

    @JvmStatic
    fun openCamera(activity: Activity, requestCode: Int): File? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (canHandleIntent(activity, intent)) {
            var file: File? = null
            try {
                // On IOException the file stays null, so no activity is started and null is
                // returned.
                file = createImageFile(activity)
            } catch (ex: IOException) {
                Timber.e(ex, "Failed to create an image file for the camera!")
            }
            file?.also {
                // The URI is built under the authority returned by Utilities.getFileProvider(); if
                // that authority does not match a declared provider, getUriForFile throws
                // IllegalArgumentException.
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity,
                    Utilities.getFileProvider(),
                    it
                )
                // Each package that can handle the intent gets read/write access before launch,
                // and this access lasts until revokeUriPermissions is called.
                grantUriPermissions(activity, intent, photoURI)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                intent.addFlags(FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION)
                activity.startActivityForResult(intent, requestCode)
            }
            // The file is returned before any photo exists; it only has content after the camera
            // result arrives.
            return file
        } else {
            Timber.e("It looks like there is no camera to handle our intent.")
            return null
        }
    }

    private fun grantUriPermissions(
        context: Context,
        intent: Intent,
        photoURI: Uri
    ) {
        val resInfoList =
            context.packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
        resInfoList.forEach {
            val packageName = it.activityInfo.packageName
            context.grantUriPermission(
                packageName,
                photoURI,
                FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
            )
        }
    }

    @JvmStatic
    fun revokeUriPermissions(context: Context, photoURI: Uri?) {
        // Read and write access on this URI is removed from every package that was granted it.
        context.revokeUriPermission(
            photoURI,
            FLAG_GRANT_READ_URI_PERMISSION or FLAG_GRANT_WRITE_URI_PERMISSION
        )
    }

    /**
     * @see openCamera
     */
    fun openCamera(fragment: Fragment, requestCode: Int): File? {
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // requireActivity throws if the fragment is not attached.
        val activity = fragment.requireActivity()
        if (canHandleIntent(activity, intent)) {
            var file: File? = null
            try {
                file = createImageFile(activity)
            } catch (ex: IOException) {
                Timber.e(ex, "Failed to create an image file for the camera!")
            }
            file?.also {
                val photoURI: Uri = FileProvider.getUriForFile(
                    activity,
                    Utilities.getFileProvider(),
                    it
                )
                intent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // The result goes to the fragment's onActivityResult; unlike the Activity
                // overload, no explicit grants or grant flags are added.
                fragment.startActivityForResult(intent, requestCode)
            }
            return file
        } else {
            Timber.e("It looks like there is no camera to handle our intent.")
            return null
        }
    }
}
