/*
 * Holds the first, next, previous and last page links of a list response as plain strings mapped
 * by Gson. Each one is null when its key is absent or set to JSON null, so callers check for null
 * before following a link.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Page links of a list response.
 */
public class Links {
    @SerializedName("first")
    private String first;
    @SerializedName("next")
    private String next;
    @SerializedName("previous")
    private String previous;
    @SerializedName("last")
    private String last;

    public String getFirst() {
        return first;
    }

    /**
     * The link is returned exactly as received, with no URL parsing or validation.
     */
    public String getNext() {
        return next;
    }

    public String getPrevious() {
        return previous;
    }

    public String getLast() {
        return last;
    }

    @Override
    public String toString() {
        // Absent links print as 'null' within quotes, which is the same as the text "null".
        return "Links{" +
                "first='" + first + '\'' +
                ", next='" + next + '\'' +
                ", previous='" + previous + '\'' +
                ", last='" + last + '\'' +
                '}';
    }
}
