/*
 * Models one time entry as Gson reads it from JSON, each field filled from the key in its
 * @SerializedName annotation rather than by a setter. Getters return the fields unchanged. Two
 * methods derive values: isClosedOrLocked combines the two status flags, and calculateHours adds
 * the time elapsed on a running timer to the stored hours. A key missing from the JSON leaves its
 * field at the Java default, such as 0, false or null.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

public class TimeEntry {
    @SerializedName("id")
    private long id;
    @SerializedName("spent_date")
    private String spentDate;
    @SerializedName("user")
    private User user;
    /**
     * Filled from the user_assignment key, even though the field and its getter are named for a
     * project assignment.
     */
    @SerializedName("user_assignment")
    private ProjectAssignment projectAssignment;
    @SerializedName("client")
    private Client client;
    @SerializedName("project")
    private Project project;
    @SerializedName("task")
    private Task task;
    @SerializedName("task_assignment")
    private TaskAssignment taskAssignment;
    /**
     * Hours already recorded on the entry; calculateHours starts from this value before adding any
     * timer time.
     */
    @SerializedName("hours")
    private double hours;
    @SerializedName("notes")
    private String notes;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("updated_at")
    private Date updatedAt;
    @SerializedName("is_closed")
    private boolean closed;
    @SerializedName("is_locked")
    private boolean locked;
    @SerializedName("locked_reason")
    private String lockedReason;
    @SerializedName("is_billed")
    private boolean billed;
    /**
     * Null when the JSON has no timer start. calculateHours decides whether to add elapsed time
     * from this value alone, without checking the running flag.
     */
    @SerializedName("timer_started_at")
    private Date timerStartedAt;
    @SerializedName("started_time")
    private String startedTime;
    @SerializedName("ended_time")
    private String endedTime;
    @SerializedName("is_running")
    private boolean running;
    @SerializedName("billable")
    private boolean billable;
    @SerializedName("budgeted")
    private boolean budgeted;
    @SerializedName("billable_rate")
    private double billableRate;
    @SerializedName("cost_rate")
    private double costRate;

    public long getId() {
        return id;
    }

    public String getSpentDate() {
        return spentDate;
    }

    public User getUser() {
        return user;
    }

    public ProjectAssignment getProjectAssignment() {
        return projectAssignment;
    }

    public Client getClient() {
        return client;
    }

    public Project getProject() {
        return project;
    }

    public Task getTask() {
        return task;
    }

    public TaskAssignment getTaskAssignment() {
        return taskAssignment;
    }

    public double getHours() {
        return hours;
    }

    public String getNotes() {
        return notes;
    }

    public boolean isLocked() {
        return locked;
    }

    public String getLockedReason() {
        return lockedReason;
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * True when is_closed or is_locked came back true; false only when both are false.
     */
    public boolean isClosedOrLocked() {
        return closed || locked;
    }

    public boolean isBilled() {
        return billed;
    }

    public Date getTimerStartedAt() {
        return timerStartedAt;
    }

    public String getStartedTime() {
        return startedTime;
    }

    public String getEndedTime() {
        return endedTime;
    }

    public boolean isRunning() {
        return running;
    }

    public boolean isBillable() {
        return billable;
    }

    public boolean isBudgeted() {
        return budgeted;
    }

    public double getBillableRate() {
        return billableRate;
    }

    public double getCostRate() {
        return costRate;
    }

    public Date getCreatedAt() { return createdAt; }

    public Date getUpdatedAt() { return updatedAt; }

    /**
     * Returns the stored hours plus, when a timer start exists, the hours from that start to now,
     * where now is in epoch milliseconds as Date.getTime uses. Example: with hours 2.0 and a timer
     * started 90 minutes before now, the delta is 5,400,000 ms; divided by 3,600,000 ms per hour
     * that is 1.5, so the result is 3.5. A now earlier than the start makes the added part
     * negative.
     */
    public double calculateHours(long now) {
        double value = getHours();

        Date timerStartedAt = getTimerStartedAt();
        if (timerStartedAt != null) {
            Long delta = now - timerStartedAt.getTime();
            // 60 * 60 * 1000 is the number of milliseconds in an hour. The cast makes the division
            // floating point, so partial hours are kept rather than cut down to whole hours.
            value += ((float) delta / (60 * 60 * 1000));
        }

        return value;
    }

    @Override
    public String toString() {
        return "TimeEntry{" +
                "id=" + id +
                ", spentDate='" + spentDate + '\'' +
                ", user=" + user +
                ", client=" + client +
                ", project=" + project +
                ", task=" + task +
                ", taskAssignment=" + taskAssignment +
                ", hours=" + hours +
                ", notes='" + notes + '\'' +
                ", locked=" + locked +
                ", lockedReason='" + lockedReason + '\'' +
                ", closed=" + closed +
                ", billed=" + billed +
                ", timerStartedAt=" + timerStartedAt +
                ", startedTime='" + startedTime + '\'' +
                ", endedTime='" + endedTime + '\'' +
                ", running=" + running +
                ", billable=" + billable +
                ", budgeted=" + budgeted +
                ", billableRate=" + billableRate +
                ", costRate=" + costRate +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                '}';
    }

}
