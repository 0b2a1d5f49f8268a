/*
 * Formats and parses money amounts with one DecimalFormat using the pattern ¤#,##0.00, where ¤ is
 * replaced by the currency symbol. The constructor fixes the symbol and separators, falling back
 * to dollar, comma and period for any null argument. showCurrencySymbol and
 * enableThousandsSeparator then change that same format in place, so they affect both
 * convertToDisplay and convertFromDisplay.
 */
package com.bradetor.harvest.application.converters

import java.text.DecimalFormat
import java.text.ParseException

class CurrencyConverter @JvmOverloads constructor(
    private val currencySymbol: String? = DEFAULT_CURRENCY_SYMBOL,
    thousandsSeparator: Char? = DEFAULT_THOUSANDS_SEPARATOR,
    decimalSeparator: Char? = DEFAULT_DECIMAL_SEPARATOR
) {
    private val decimalFormat: DecimalFormat = DecimalFormat()

    init {
        decimalFormat.applyPattern("\u00a4#,##0.00")
        val symbols = decimalFormat.decimalFormatSymbols

        if (currencySymbol == null) {
            symbols.currencySymbol = DEFAULT_CURRENCY_SYMBOL
        } else {
            symbols.currencySymbol = currencySymbol
        }
        if (thousandsSeparator == null) {
            symbols.groupingSeparator = DEFAULT_THOUSANDS_SEPARATOR
        } else {
            symbols.groupingSeparator = thousandsSeparator
        }
        if (decimalSeparator == null) {
            symbols.decimalSeparator = DEFAULT_DECIMAL_SEPARATOR
            // Patterns containing ¤ use the monetary decimal separator, so both separators are
            // set.
            symbols.monetaryDecimalSeparator = DEFAULT_DECIMAL_SEPARATOR
        } else {
            symbols.decimalSeparator = decimalSeparator
            symbols.monetaryDecimalSeparator = decimalSeparator
        }
        decimalFormat.decimalFormatSymbols = symbols
    }

    fun convertToDisplay(value: Number): String {
        // With the defaults, 1234.5 becomes "$1,234.50"; the pattern always shows exactly two
        // decimals.
        return decimalFormat.format(value.toDouble())
    }

    fun convertFromDisplay(value: String?): Number? {
        return try {
            // Null input returns null. Parsing needs the current prefix, so with the symbol shown
            // "$12.50" gives 12.5 but "12.50" fails and yields null; whole amounts may come back
            // as Long.
            decimalFormat.parse(value ?: return null)
        } catch (e: ParseException) {
            e.printStackTrace()
            null
        }
    }

    fun showCurrencySymbol(enable: Boolean) {
        val symbols = decimalFormat.decimalFormatSymbols
        if (currencySymbol != null && enable) {
            symbols.currencySymbol = currencySymbol
        } else {
            // A null constructor symbol leaves the symbol blank here even when enable is true,
            // whereas init used the default.
            symbols.currencySymbol = ""
        }
        decimalFormat.decimalFormatSymbols = symbols
    }

    fun enableThousandsSeparator(enabled: Boolean) {
        decimalFormat.isGroupingUsed = enabled
    }

    companion object {
        private const val DEFAULT_CURRENCY_SYMBOL = "\$"
        private const val DEFAULT_THOUSANDS_SEPARATOR = ','
        private const val DEFAULT_DECIMAL_SEPARATOR = '.'
    }
}
