/*
 * Maps a users list response: the users array goes to users, and any other fields come from the
 * inherited Page.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of users for API communication.
 */
public class Users extends Page {
    @SerializedName("users")
    private List<User> users;

    /**
     * Returns the stored list itself, or null when the key was absent.
     */
    public List<User> getUsers() {
        return users;
    }

    @Override
    public String toString() {
        // Only the users list is printed here. The fields inherited from Page are left out.
        return "Users{" +
                "users=" + users +
                '}';
    }
}
