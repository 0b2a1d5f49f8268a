/*
 * Holds a project reference mapped by Gson from JSON: a numeric id, a name and an optional code. A
 * missing key leaves id at 0 and the strings null.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * Project reference nested in time entries, expenses and project assignments.
 */
public class Project {
    @SerializedName("id")
    private long id;
    @SerializedName("name")
    private String name;
    /**
     * The code may be absent or empty, so read it as optional.
     */
    @SerializedName("code")
    private String code;

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    @Override
    public String toString() {
        // A null name or code prints as 'null'.
        return "Project{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", code='" + code + '\'' +
                '}';
    }
}
