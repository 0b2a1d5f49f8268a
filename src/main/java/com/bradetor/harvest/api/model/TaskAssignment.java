/*
 * Gson target for one task assignment inside a ProjectAssignment, holding its id, billable and
 * active flags, timestamps, hourly rate and the nested task.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Each task assignment details how a {@link Task} is related to a {@link ProjectAssignment}.
 *
 */
@SuppressWarnings("unused")
public class TaskAssignment {
    @SerializedName("id")
    private long id;

    @SerializedName("billable")
    private boolean billable;

    /**
     * The key here is active, not is_active as in ProjectAssignment; the SerializedName must match
     * the server key, or the flag always reads false.
     */
    @SerializedName("active")
    private boolean active;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    @SerializedName("hourly_rate")
    private double hourlyRate;

    @SerializedName("task")
    private Task task;

    public long getId() {
        return id;
    }

    public boolean isBillable() {
        return billable;
    }

    public boolean isActive() {
        return active;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public double getHourlyRate() {
        return hourlyRate;
    }

    public Task getTask() {
        return task;
    }

}
