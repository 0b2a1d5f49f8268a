/*
 * Base for paged list responses, holding the paging counters and links that subclasses such as
 * Expenses inherit next to their own list field. Gson fills these private fields on the subclass
 * directly, and the getters expose what the server sent.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Page information for communication between client & server.
 */
public abstract class Page {
    /**
     * These are primitive ints, so a null or missing value leaves the field at 0; test for 0
     * rather than null.
     */
    @SerializedName("next_page")
    private int nextPage;

    @SerializedName("per_page")
    private int perPage;

    @SerializedName("links")
    private Links links;

    @SerializedName("total_pages")
    private int totalPages;

    @SerializedName("previous_page")
    private int previousPage;

    @SerializedName("page")
    private int page;

    @SerializedName("total_entries")
    private int totalEntries;

    public Page() {
    }

    /**
     * Assigns every value as given, with no check that page, totalPages and perPage agree with
     * each other.
     */
    public Page(int nextPage,
                int perPage,
                Links links,
                int totalPages,
                int previousPage,
                int page,
                int totalEntries) {
        this.nextPage = nextPage;
        this.perPage = perPage;
        this.links = links;
        this.totalPages = totalPages;
        this.previousPage = previousPage;
        this.page = page;
        this.totalEntries = totalEntries;
    }

    public int getNextPage() {
        return nextPage;
    }

    public int getPerPage() {
        return perPage;
    }

    public Links getLinks() {
        return links;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public int getPreviousPage() {
        return previousPage;
    }

    public int getPage() {
        return page;
    }

    public int getTotalEntries() {
        return totalEntries;
    }

    /**
     * The shown subclasses override toString without calling this one, so their output omits these
     * paging fields.
     */
    @Override
    public String toString() {
        return "Page{" +
                "nextPage=" + nextPage +
                ", perPage=" + perPage +
                ", links=" + links +
                ", totalPages=" + totalPages +
                ", previousPage=" + previousPage +
                ", page=" + page +
                ", totalEntries=" + totalEntries +
                '}';
    }
}
