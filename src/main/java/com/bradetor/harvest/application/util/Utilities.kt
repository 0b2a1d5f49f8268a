package com.bradetor.harvest.application.util

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.ConnectivityManager
import android.os.Build.VERSION.SDK_INT
import android.os.Build.VERSION_CODES.TIRAMISU
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.view.inputmethod.InputMethodManager
import android.widget.ExpandableListView
import com.bradetor.harvest.R
import com.bradetor.harvest.application.model.Auth
import java.io.BufferedReader
import java.io.Closeable
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.URL
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Calendar.DAY_OF_YEAR
import java.util.Calendar.ERA
import java.util.Calendar.YEAR
import java.util.Calendar.getInstance
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.jvm.JvmStatic
import timber.log.Timber

object Utilities {
    /**
     * Closes a soft keyboard
     *
     * @param activity - The activity to close the keyboard for
     */
    @JvmStatic
    fun closeSoftKeyboard(activity: Activity?) {
        // This hides the keyboard through the window's soft input mode, so it affects that whole
        // window rather than one view.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    /**
     * @see .closeSoftKeyboard
     * @param context The context to grab the input method manager for
     * @param view The current view
     */
    @JvmStatic
    fun closeSoftKeyboard(context: Context, view: View?) {
        (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.hideSoftInputFromWindow(
            view?.windowToken,
            0
        )
    }

    /**
     * This is a toggle: if the keyboard is already showing, the call hides it.
     */
    @JvmStatic
    fun openSoftKeyboard(activity: Activity) {
        (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?)?.toggleSoftInput(
            InputMethodManager.SHOW_FORCED,
            InputMethodManager.HIDE_IMPLICIT_ONLY
        )
    }

    /**
     * Checks the network to see if the device has a network connection
     *
     * @return If the device is connected to the network, or not
     */
    @JvmStatic
    fun isConnected(context: Context): Boolean {
        val cm =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as not connected.
        val activeNetwork = cm.activeNetworkInfo
        return activeNetwork?.isConnected ?: false
    }

    /**
     * Gets the Harvest Day (Wed 06 Apr)
     *
     * @param cal - The Calendar to use
     * @return The Harvest Day in string format
     */
    @JvmStatic
    fun getHarvestDay(cal: Calendar?): String {
        if (cal == null) {
            return ""
        }
        // The year is only dropped when cal's year equals the current year in the default zone.
        // For example, "Wed 06 Apr" is shown for this year and "Wed 06 Apr 2015" for any other
        // year.
        var format = "EEE dd MMM yyyy"
        if (Calendar.getInstance()[Calendar.YEAR] == cal[Calendar.YEAR]) {
            format = "EEE dd MMM"
        }
        // Locale.ENGLISH keeps day and month names in English whatever the device locale.
        val formatter = SimpleDateFormat(format, Locale.ENGLISH)
        // Formatting uses the calendar's own zone, so the printed day matches its fields.
        formatter.timeZone = cal.timeZone
        return formatter.format(cal.time)
    }

    /**
     * Formats the supplied Calendar object into a Harvest date (2015-04-06)
     *
     * @param cal - The Calendar object to get the date from
     * @return The date in string format
     */
    @JvmStatic
    fun getHarvestDate(cal: Calendar): String {
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        formatter.timeZone = cal.timeZone
        return formatter.format(cal.time)
    }

    /**
     * @see .getHarvestDate
     */
    @JvmStatic
    fun getHarvestDateTime(cal: Calendar): String {
        // This gives a day name, time and numeric zone offset, e.g. "Mon, 06 Apr 2015 09:30:00
        // +0000".
        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        formatter.timeZone = cal.timeZone
        return formatter.format(cal.time)
    }

    /**
     * Parses the supplied date into a Calendar object
     *
     * @param date - The date in Harvest format (2015-04-06)
     * @return A Calendar object, left at the current time if parsing fails
     */
    @JvmStatic
    fun parseHarvestDate(date: String?): Calendar {
        // The text is read in the default time zone. Only ParseException is caught, so malformed
        // text falls back to the current time, while a null string is not covered by that
        // fallback.
        val cal = getInstance()
        val formatter = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH)
        try {
            cal.time = formatter.parse(date)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return cal
    }

    /**
     * @see .parseHarvestDate
     */
    @JvmStatic
    fun parseHarvestDateTime(datetime: String?): Calendar? {
        val cal = getInstance()
        // Unlike parseHarvestDate, this returns null when parsing fails.
        val formatter = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        try {
            cal.time = formatter.parse(datetime)
            return cal
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return null
    }

    @JvmStatic
    fun parseExpenseDateTime(datetime: String?): Calendar {
        val cal = getInstance()
        // The trailing Z is matched as a literal character, so the time is read in UTC.
        val formatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.ENGLISH)
        formatter.timeZone = TimeZone.getTimeZone("UTC")
        try {
            cal.time = formatter.parse(datetime)
        } catch (e: ParseException) {
            e.printStackTrace()
        }
        return cal
    }

    /**
     * Returns the build version from the manifest.
     *
     * @param context The context to get the version for
     * @return a string representing the build version, or blank if not found
     */
    @JvmStatic
    fun getBuildVersion(context: Context): String {
        try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            return pInfo!!.versionName
        } catch (e: PackageManager.NameNotFoundException) {
            Timber.e("Could not get the build version from the Manifest.")
            return context.getString(R.string.blank_version)
        }
    }

    /**
     * Generates a rotational animation that rotates an image on its center
     *
     * @param loopTime The time for each rotation to complete. Higher value is slower
     * @return A rotational animation that can be set to an image with an .setAnimation() call
     */
    @JvmStatic
    fun getCenterRotationAnimation(loopTime: Long): Animation {
        // A pivot of 0.5 relative to the view itself is its centre. The view turns 0 to 360
        // degrees once every loopTime milliseconds.
        val rotate =
            RotateAnimation(0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        // A linear interpolator keeps the speed constant, so each loop joins the next without
        // easing.
        rotate.interpolator = LinearInterpolator()
        rotate.repeatCount = Animation.INFINITE
        rotate.duration = loopTime
        return rotate
    }

    fun convertInputStreamToString(inputStream: InputStream?): String? {
        val result = StringBuilder()
        try {
            // readLine strips line terminators, so lines are joined with no separator: "a\nb"
            // becomes "ab". Any failure returns null. The stream is not closed here.
            val reader = BufferedReader(InputStreamReader(inputStream, Charset.forName("UTF-8")), 65728)
            while (true) {
                val line = reader.readLine() ?: break
                result.append(line)
            }
        } catch (ex: Exception) {
            return null
        }
        return result.toString()
    }

    @JvmStatic
    fun getImageCacheDir(context: Context): File {
        return context.filesDir
    }

    /**
     * Checks if two dates are on the same day.
     *
     * @param date1 the first date, not altered, not null
     * @param date2 the second date, not altered, not null
     * @return true if they represent the same day
     */
    @JvmStatic
    fun isSameDay(date1: Date, date2: Date): Boolean {
        // Both dates are converted to fields in the default time zone before comparing.
        val cal1 = getInstance()
        cal1.time = date1
        val cal2 = getInstance()
        cal2.time = date2
        return isSameDay(cal1, cal2)
    }

    /**
     * Checks if two calendars represent the same day ignoring time.
     *
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if they represent the same day
     */
    @JvmStatic
    fun isSameDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) {
            throw IllegalArgumentException("The dates must not be null")
        }
        // ERA is compared because YEAR counts up in both eras, so 1 BC and 1 AD both have YEAR 1.
        // Time of day is ignored.
        return (
            cal1[ERA] == cal2[ERA] &&
            cal1[YEAR] == cal2[YEAR] && cal1[DAY_OF_YEAR] ==
            cal2[DAY_OF_YEAR]
        )
    }

    /**
     * Checks if the first date is before the second day.
     *
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if cal1 is before cal2
     */
    @JvmStatic
    fun isBeforeDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) {
            throw IllegalArgumentException("The dates must not be null")
        }
        // This compares era, then year, then day of year. Equal days return false.
        if (cal1[ERA] < cal2[ERA]) {
            return true
        }
        if (cal1[ERA] > cal2[ERA]) {
            return false
        }
        if (cal1[YEAR] < cal2[YEAR]) {
            return true
        }
        return if (cal1[YEAR] > cal2[YEAR]) {
            false
        } else cal1[DAY_OF_YEAR] < cal2[DAY_OF_YEAR]
    }

    /**
     * Checks if the first date is after the second day.
     *
     * @param cal1 the first calendar, not altered, not null
     * @param cal2 the second calendar, not altered, not null
     * @return true if cal1 is after cal2
     */
    @JvmStatic
    fun isAfterDay(cal1: Calendar?, cal2: Calendar?): Boolean {
        if (cal1 == null || cal2 == null) {
            throw IllegalArgumentException("The dates must not be null")
        }
        // This mirrors isBeforeDay: equal days return false.
        if (cal1[ERA] < cal2[ERA]) {
            return false
        }
        if (cal1[ERA] > cal2[ERA]) {
            return true
        }
        if (cal1[YEAR] < cal2[YEAR]) {
            return false
        }
        return if (cal1[YEAR] > cal2[YEAR]) {
            true
        } else cal1[DAY_OF_YEAR] > cal2[DAY_OF_YEAR]
    }

    /**
     * Checks if the supplied date is today.
     *
     * @param cal the indicated day
     * @return true if this day is today
     */
    @JvmStatic
    fun isToday(cal: Calendar?): Boolean {
        // A null cal throws IllegalArgumentException through isSameDay.
        return isSameDay(cal, getInstance())
    }

    /**
     * Checks if the supplied intent is available.
     *
     * @param context Application context. Recommend passing in the ActivityContext.
     * @param intent  Intent itself.
     * @return Whether the Intent can be resolved or handled.
     */
    @JvmStatic
    fun isIntentAvailable(context: Context, intent: Intent): Boolean {
        // From API 33 the ResolveInfoFlags overload is used and the int-flag one is deprecated.
        // Both paths ask only for MATCH_DEFAULT_ONLY matches.
        val availableIntents =
            if (SDK_INT >= TIRAMISU) isIntentAvailableAPI33(context, intent) else isIntentAvailableLegacy(
                context,
                intent
            )
        return availableIntents.isNotEmpty()
    }

    @Suppress("deprecation")
    private fun isIntentAvailableLegacy(context: Context, intent: Intent): List<ResolveInfo> {
        val packageManager = context.packageManager
        return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)
    }

    @TargetApi(TIRAMISU)
    private fun isIntentAvailableAPI33(context: Context, intent: Intent): List<ResolveInfo> {
        val packageManager = context.packageManager
        return packageManager.queryIntentActivities(
            intent,
            PackageManager.ResolveInfoFlags.of(PackageManager.MATCH_DEFAULT_ONLY.toLong())
        )
    }

    /**
     * Determines whether the last segment of the URL path has no file extension
     */
    @JvmStatic
    fun isReceiptImageURL(url: URL?): Boolean {
        if (url == null) {
            return false
        }
        val path = url.path
        // "/receipts/42" gives true and "/img/r.png" gives false. A path ending in "/" or an empty
        // path also gives true, because the last segment is empty.
        val segments = path.split("/".toRegex()).toTypedArray()
        return (
            segments.isNotEmpty() &&
            !segments[segments.size - 1].contains(".")
        )
    }

    /**
     * Expands all groups in a list.
     *
     * @param expandableListView the list to be expanded
     * @param groupCount         the number of groups in the list
     */
    fun expandAllGroups(expandableListView: ExpandableListView, groupCount: Int) {
        // This expands indices 0 until groupCount; a groupCount of zero or below expands nothing.
        var i = 0
        while (i < groupCount) {
            expandableListView.expandGroup(i)
            i++
        }
    }

    /**
     * Generates a Bearer Auth header
     */
    fun generateBearerAuthHeader(auth: Auth): String {
        // The result is "Bearer " followed by the token, e.g. "Bearer abc".
        return "Bearer " + auth.token
    }

    /**
     * A helper method to close Closeables without the need for a try/catch
     * @param closeable The closeable to close, can be null
     */
    fun closeCloseable(closeable: Closeable?) {
        // Passing null does nothing. An IOException from close is only logged, while other
        // exceptions still propagate.
        if (closeable == null) {
            return
        }
        try {
            closeable.close()
        } catch (e: IOException) {
            Timber.e(e, "Could not close Closeable.")
        }
    }

    /**
     * Returns the file provider to use for cross process urls
     */
    @JvmStatic
    fun getFileProvider(): String {
        // This is passed as the authority to FileProvider.getUriForFile, which throws unless it
        // matches the provider authority registered by the app.
        return "com.bradetor.harvest.fileprovider"
    }

    /**
     * This clamps from above only: (12, 10) gives 10 and (3, 10) gives 3. There is no lower bound.
     */
    @JvmStatic
    fun greaterThanMax(value: Int, maxValue: Int) =
        if (value > maxValue) maxValue else value
}
