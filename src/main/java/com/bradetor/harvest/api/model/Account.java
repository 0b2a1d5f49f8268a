/*
 * Gson target for one account entry, mapping id, name and product; it exposes no getters.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class Account {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    @SerializedName("product")
    private String product;
}
