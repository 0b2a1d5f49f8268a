/*
 * Holds one page of time entries as Gson parses it: the time_entries array fills timeEntries,
 * alongside whatever the Page superclass maps.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TimeEntries extends Page {
    @SerializedName("time_entries")
    private List<TimeEntry> timeEntries;

    public List<TimeEntry> getTimeEntries() {
        return timeEntries;
    }

    @Override
    public String toString() {
        return "TimeEntries{" +
                "timeEntries=" + timeEntries +
                "}";
    }
}
