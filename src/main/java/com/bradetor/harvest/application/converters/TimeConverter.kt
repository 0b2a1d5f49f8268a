/*
 * Turns hours stored as a decimal into either h:mm text or a two-decimal number. getHours and
 * getMinutes work from the same rounded total of minutes, so they always agree.
 */
package com.bradetor.harvest.application.converters

import java.text.DecimalFormat
import java.util.Locale
import kotlin.math.roundToInt

class TimeConverter {

    private val decimalFormat = DecimalFormat("#0.00")

    fun convertToDisplay(time: Double, displayWithMinutes: Boolean): String {
        return if (displayWithMinutes) {
            val hours = getHours(time)
            val minutes = getMinutes(time)
            // 1.5 gives "1:30"; with displayWithMinutes false it gives "1.50", using the default
            // locale's decimal separator.
            String.format(Locale.US, "%d:%02d", hours, minutes)
        } else {
            decimalFormat.format(time)
        }
    }

    fun convertToDisplay(hours: Int, minutes: Int, displayWithMinutes: Boolean): String {
        return if (displayWithMinutes) {
            String.format(Locale.US, "%d:%02d", hours, minutes)
        } else {
            decimalFormat.format(convertToFloat(hours, minutes).toDouble())
        }
    }

    fun getHours(time: Double): Int {
        // Whole minutes are rounded first, so 1.999 gives 2 hours. floorDiv rounds toward negative
        // infinity, so -0.5 gives -1 hours.
        return (60 * time).roundToInt().floorDiv(60)
    }

    fun getMinutes(time: Double): Int {
        // mod always yields 0 to 59, so -0.5 gives 30, which pairs with getHours' -1.
        return (60 * time).roundToInt().mod(60)
    }

    fun convertToFloat(hours: Int, minutes: Int): Float {
        // Fractional hours, so 1 hour 45 minutes gives 1.75.
        return hours + minutes / 60f
    }
}
