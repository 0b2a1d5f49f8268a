/*
 * Pins down the time, currency and API date conversions with worked values, including how parsing
 * behaves on unreadable input.
 */
package com.bradetor.harvest.application.converters

import com.bradetor.harvest.api.adapter.DateAdapter
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.bradetor.harvest.application.util.Utilities
import java.util.Date
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test

/** The conversions every time and expense screen and every API answer rest on. */
class ConvertersTest {

    @Test
    fun timeShowsAsHoursAndMinutesOrDecimals() {
        val converter = TimeConverter()
        // 1.75 hours is 1 hour plus 0.75 × 60 = 45 minutes; with the flag false, the decimal form
        // is shown instead.
        assertEquals("1:45", converter.convertToDisplay(1.75, true))
        assertEquals("1.75", converter.convertToDisplay(1.75, false))
        // 0 hours and 5 minutes gives "0:05", so the minutes are padded to two digits.
        assertEquals("0:05", converter.convertToDisplay(0, 5, true))
        // 2 hours 30 minutes is 2 + 30/60 = 2.5, which is exact in a float, so the delta can be
        // zero.
        assertEquals(2.5f, converter.convertToFloat(2, 30), 0f)
    }

    @Test
    fun currencyIsFormattedAndParsed() {
        val converter = CurrencyConverter()
        assertEquals("$1,234.50", converter.convertToDisplay(1234.5))
        assertEquals(1234.5, converter.convertFromDisplay("$1,234.50")!!.toDouble(), 0.0)
        // Text that is not an amount gives null rather than throwing.
        assertNull(converter.convertFromDisplay("lots"))
    }

    @Test
    fun apiTimestampsAreReadAndWrittenAsIsoUtc() {
        val gson = GsonBuilder().registerTypeAdapter(Date::class.java, DateAdapter()).create()
        val date = gson.fromJson("\"2017-06-27T15:50:15Z\"", Date::class.java)
        // These milliseconds are the epoch time of the string's UTC instant; writing the date back
        // reproduces the same string.
        assertEquals(1498578615000L, date.time)
        assertEquals("\"2017-06-27T15:50:15Z\"", gson.toJson(date))
        // A JSON null gives a null Date, while an unreadable date string throws
        // JsonSyntaxException.
        assertNull(gson.fromJson("null", Date::class.java))
        assertThrows(JsonSyntaxException::class.java) { gson.fromJson("\"yesterday\"", Date::class.java) }

        val zone = TimeZone.getDefault()
        // With a default zone far from UTC, the result can only match if the parse honours the
        // trailing Z. The finally block restores the zone so that later tests are unaffected.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"))
        try {
            assertEquals(1498578615000L, Utilities.parseExpenseDateTime("2017-06-27T15:50:15Z").timeInMillis)
        } finally {
            TimeZone.setDefault(zone)
        }
    }
}
