/*
 * A plain holder for a task id and name. It is not a Room entity, has no equals, and compares by
 * identity.
 */
package com.bradetor.harvest.data.model;

import androidx.room.Ignore;

/**
 * A task reference, embedded in time entries and task assignments.
 */
public class Task {

    private long id;
    private String name;

    @Ignore
    public Task() {
    }

    /**
     * The parameter names match the fields, so Room can map the columns by name.
     */
    public Task(long id, String name) {
        this.id = id;
        this.name = name;
    }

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
