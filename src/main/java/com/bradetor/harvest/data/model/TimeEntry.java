/*
 * Room entity for the time_entry table, with the user, client, project and task flattened into
 * each row under their own prefixes, and links to the task and project assignments by id. Besides
 * getters, calculateHours adds the time elapsed since the last sync to the stored hours while a
 * timer is set. isLockedOrClosed merges two flags. The nested User class holds the id and name
 * that are embedded under user_.
 */
package com.bradetor.harvest.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import java.util.Date;

@Entity(tableName = "time_entry")
public class TimeEntry {

    @PrimaryKey
    private long id;
    @ColumnInfo(name = "spent_date")
    private String spentDate;
    @Embedded(prefix = "user_")
    private User user;
    @Embedded(prefix = "client_")
    private Client client;
    @Embedded(prefix = "project_")
    private Project project;
    @Embedded(prefix = "task_")
    private Task task;
    @ColumnInfo(name = "task_assignment_id")
    private long taskAssignmentId;
    @ColumnInfo(name = "project_assignment_id")
    private long projectAssignmentId;
    private double hours;
    private String notes;
    /**
     * Unlike Expense, locked, closed and billed have no ColumnInfo, so their columns are named
     * locked, closed and billed rather than is_locked and so on. Among the flags, only running
     * takes an is_ name.
     */
    private boolean locked;
    @ColumnInfo(name = "locked_reason")
    private String lockedReason;
    private boolean closed;
    private boolean billed;
    @ColumnInfo(name = "timer_started_at")
    private Date timerStartedAt;
    @ColumnInfo(name = "started_time")
    private String startedTime;
    @ColumnInfo(name = "ended_time")
    private String endedTime;
    @ColumnInfo(name = "is_running")
    private boolean running;
    private boolean billable;
    @ColumnInfo(name = "billable_rate")
    private double billableRate;
    @ColumnInfo(name = "cost_rate")
    private double costRate;
    @ColumnInfo(name = "created_at")
    private Date createdAt;
    @ColumnInfo(name = "updated_at")
    private Date updatedAt;
    /**
     * The sync time is the baseline calculateHours measures a running timer from.
     */
    @ColumnInfo(name = "synced_at")
    private Date syncedAt;

    @Ignore
    public TimeEntry() {
    }

    public TimeEntry(long id, String spentDate, User user, Client client, Project project, Task task,
                     long taskAssignmentId, long projectAssignmentId, double hours, String notes, boolean locked,
                     String lockedReason, boolean closed, boolean billed, Date timerStartedAt,
                     String startedTime, String endedTime, boolean running, boolean billable, double billableRate,
                     double costRate, Date createdAt, Date updatedAt, Date syncedAt) {
        this.id = id;
        this.spentDate = spentDate;
        this.user = user;
        this.client = client;
        this.project = project;
        this.task = task;
        this.taskAssignmentId = taskAssignmentId;
        this.projectAssignmentId = projectAssignmentId;
        this.hours = hours;
        this.notes = notes;
        this.locked = locked;
        this.lockedReason = lockedReason;
        this.closed = closed;
        this.billed = billed;
        this.timerStartedAt = timerStartedAt;
        this.startedTime = startedTime;
        this.endedTime = endedTime;
        this.running = running;
        this.billable = billable;
        this.billableRate = billableRate;
        this.costRate = costRate;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.syncedAt = syncedAt;
    }

    public long getId() {
        return id;
    }

    public String getSpentDate() {
        return spentDate;
    }

    public User getUser() {
        return user;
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

    public long getTaskAssignmentId() {
        return taskAssignmentId;
    }

    public long getProjectAssignmentId() {
        return projectAssignmentId;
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

    public double getBillableRate() {
        return billableRate;
    }

    public double getCostRate() {
        return costRate;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    public Date getSyncedAt() {
        return syncedAt;
    }

    /**
     * now must be in epoch milliseconds, the scale of Date.getTime. Stored hours come back
     * unchanged unless both timerStartedAt and syncedAt are set. With 1.5 stored hours and a sync
     * 30 minutes before now, the diff is 1,800,000 ms, which adds 0.5 for a result of 2.0. A now
     * earlier than syncedAt makes the diff negative and lowers the result.
     */
    public double calculateHours(long now) {
        double result = hours;
        if (timerStartedAt != null && syncedAt != null) {
            // The timer start only gates this branch; elapsed time counts from syncedAt, not from
            // timerStartedAt. The float divisor makes the division a float step, widened to double
            // when added.
            long diff = now - syncedAt.getTime();
            // milliseconds since last sync, converted to hours
            result += diff / 3.6E06F;
        }
        return result;
    }

    /**
     * True when either flag is set, so a closed entry that isn't locked still counts.
     */
    public boolean isLockedOrClosed() {
        return locked || closed;
    }

    /**
     * Embedded value rather than an entity; under the user_ prefix its fields become the user_id
     * and user_name columns of time_entry.
     */
    public static class User {

        private long id;
        private String name;

        /**
         * Room ignores this empty constructor and builds User from the two-argument one.
         */
        @Ignore
        public User() {

        }

        public User(long id, String name) {
            this.id = id;
            this.name = name;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
