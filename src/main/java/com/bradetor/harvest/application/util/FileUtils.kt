/*
 * Copies whatever a content URI points to into a local file through Okio streams and deletes files
 * by path; both log failures instead of throwing.
 */
package com.bradetor.harvest.application.util

import android.content.Context
import android.net.Uri
import java.io.File
import okio.buffer
import okio.sink
import okio.source
import timber.log.Timber

object FileUtils {

    fun copyFile(context: Context, toFile: File, fromUri: Uri): Boolean {
        val resolver = context.contentResolver
        return try {
            // If openInputStream returns null the result is false; the input, source and sink are
            // all closed by use.
            resolver.openInputStream(fromUri)?.use { input ->
                input.source().use { source ->
                    toFile.sink().buffer().use { sink ->
                        sink.writeAll(source)
                    }
                }
            } ?: return false
            true
        } catch (e: Exception) {
            Timber.e(e, "Failed to copy file")
            false
        }
    }

    fun deleteFileAtPath(path: String) {
        try {
            // The Boolean from delete() is ignored, so a missing file fails silently and only
            // exceptions are logged.
            File(path).delete()
        } catch (e: Exception) {
            Timber.e(e, "Failed to delete file at path: $path")
        }
    }
}
