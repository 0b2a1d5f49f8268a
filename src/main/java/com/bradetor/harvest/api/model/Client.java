/*
 * Holds a client reference as Gson maps it from JSON, each field filled from the key in its
 * SerializedName. A missing key leaves id at 0 and a string null.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Client reference nested in time entries, expenses and project assignments.
 */
public class Client {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * The currency is kept as the raw string from the JSON, with no check on its form.
     */
    @SerializedName("currency")
    private String currency;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCurrency() {
        return currency;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes, and a null string prints as 'null' inside them.
        return "Client{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", currency='" + currency + '\'' +
                '}';
    }
}
