/*
 * Holds a task reference mapped by Gson from JSON as just an id and a name. A missing key leaves
 * id at 0 and name null.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Task reference nested in time entries and task assignments.
 */
public class Task {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        // A null name prints as 'null' inside the quotes.
        return "Task{" +
                "id=" + id +
                ", name='" + name + '\'' +
                '}';
    }
}
