/*
 * Gson target for the accounts response: a list of Account entries and a User.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

@SuppressWarnings("ALL")
public class Accounts {
    @SerializedName("accounts")
    private List<Account> accounts;
    @SerializedName("user")
    private User user;
}
