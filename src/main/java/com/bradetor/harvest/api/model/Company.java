/*
 * Gson target for the company response, exposing each mapped JSON field through a read-only
 * getter, plus a toString that prints all of them. Fields absent from the JSON keep Java defaults:
 * null for strings, false for booleans.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * <h1>Response for <code>GET v2/company</code>.</h1>
 *
 */
@SuppressWarnings("unused")
public class Company {
    @SerializedName("base_uri")
    private String baseUri;

    @SerializedName("full_domain")
    private String fullDomain;

    @SerializedName("name")
    private String name;

    /**
     * The JSON key carries an is_ prefix while the field and isActive drop it; renaming the field
     * is harmless as long as the SerializedName value stays.
     */
    @SerializedName("is_active")
    private boolean active;

    @SerializedName("week_start_day")
    private String weekStartDay;

    /**
     * The flags below are primitive booleans, so a missing or null key reads as false rather than
     * unknown.
     */
    @SerializedName("wants_timestamp_timers")
    private boolean wantsTimestampTimers;

    /**
     * Holds the raw string sent by the server; compare it with TIME_FORMAT_DECIMAL or
     * TIME_FORMAT_HOURS_MINUTES rather than parsing it.
     */
    @SerializedName("time_format")
    private String timeFormat;

    @SerializedName("plan_type")
    private String planType;

    @SerializedName("expense_feature")
    private boolean expenseFeature;

    @SerializedName("invoice_feature")
    private boolean invoiceFeature;

    @SerializedName("estimate_feature")
    private boolean estimateFeature;

    @SerializedName("approval_required")
    private boolean approvalRequired;

    /**
     * The formatting settings are kept as plain strings with no validation, so callers must handle
     * null and unexpected values themselves.
     */
    @SerializedName("clock")
    private String clock;

    @SerializedName("decimal_symbol")
    private String decimalSymbol;

    @SerializedName("thousands_separator")
    private String thousandsSeparator;

    @SerializedName("color_scheme")
    private String colorScheme;

    /**
     * Gson skips static fields, so these constants are never read from or written to JSON; they
     * only give names to the two timeFormat values.
     */
    public static final String TIME_FORMAT_DECIMAL = "decimal";
    public static final String TIME_FORMAT_HOURS_MINUTES = "hours_minutes";

    public String getBaseUri() {
        return baseUri;
    }

    public String getFullDomain() {
        return fullDomain;
    }

    public String getName() {
        return name;
    }

    public boolean isActive() {
        return active;
    }

    public String getWeekStartDay() {
        return weekStartDay;
    }

    public boolean isWantsTimestampTimers() {
        return wantsTimestampTimers;
    }

    public String getTimeFormat() {
        return timeFormat;
    }

    public String getPlanType() {
        return planType;
    }

    public boolean isExpenseFeature() {
        return expenseFeature;
    }

    public boolean isInvoiceFeature() {
        return invoiceFeature;
    }

    public boolean isEstimateFeature() {
        return estimateFeature;
    }

    public boolean isApprovalRequired() {
        return approvalRequired;
    }

    public String getClock() {
        return clock;
    }

    public String getDecimalSymbol() {
        return decimalSymbol;
    }

    public String getThousandsSeparator() {
        return thousandsSeparator;
    }

    public String getColorScheme() {
        return colorScheme;
    }

    /**
     * Prints every mapped field, quoting the string values, which helps when logging a parsed
     * response.
     */
    @Override
    public String toString() {
        return "Company{" +
                "baseUri='" + baseUri + '\'' +
                ", fullDomain='" + fullDomain + '\'' +
                ", name='" + name + '\'' +
                ", active=" + active +
                ", weekStartDay='" + weekStartDay + '\'' +
                ", wantsTimestampTimers=" + wantsTimestampTimers +
                ", timeFormat='" + timeFormat + '\'' +
                ", planType='" + planType + '\'' +
                ", expenseFeature=" + expenseFeature +
                ", invoiceFeature=" + invoiceFeature +
                ", estimateFeature=" + estimateFeature +
                ", approvalRequired=" + approvalRequired +
                ", clock='" + clock + '\'' +
                ", decimalSymbol='" + decimalSymbol + '\'' +
                ", thousandsSeparator='" + thousandsSeparator + '\'' +
                ", colorScheme='" + colorScheme + '\'' +
                '}';
    }
}
