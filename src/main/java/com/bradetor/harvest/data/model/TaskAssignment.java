/*
 * Room entity for the task_assignment table, linking a task, flattened under the task_ prefix, to
 * a project assignment through project_assignment_id. It also holds its own billable and active
 * flags and an hourly rate. Its natural order puts billable assignments ahead and then sorts by
 * task name, so lists of them can be sorted directly.
 */
package com.bradetor.harvest.data.model;

import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.bradetor.harvest.data.Utils;

import java.util.Date;

@Entity(tableName = "task_assignment")
public class TaskAssignment implements Comparable<TaskAssignment> {

    @PrimaryKey
    private long id;
    private boolean billable;
    private boolean active;
    @ColumnInfo(name = "hourly_rate")
    private double hourlyRate;
    @ColumnInfo(name = "project_assignment_id")
    private long projectAssignmentId;
    @Embedded(prefix = "task_")
    private Task task;
    @ColumnInfo(name = "created_at")
    private Date createdAt;
    @ColumnInfo(name = "updated_at")
    private Date updatedAt;

    @Ignore
    public TaskAssignment() {
    }

    public TaskAssignment(long id, boolean billable, boolean active, double hourlyRate, long projectAssignmentId,
                          Task task, Date createdAt, Date updatedAt) {
        this.id = id;
        this.billable = billable;
        this.active = active;
        this.hourlyRate = hourlyRate;
        this.projectAssignmentId = projectAssignmentId;
        this.task = task;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    public long getId() {
        return id;
    }

    public boolean isBillable() {
        return billable;
    }

    public boolean isActive() {
        return active;
    }

    public double getHourlyRate() {
        return hourlyRate;
    }

    public long getProjectAssignmentId() {
        return projectAssignmentId;
    }

    public Task getTask() {
        return task;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Date getUpdatedAt() {
        return updatedAt;
    }

    // Billable assignments first, then by task name ignoring case
    @Override
    public int compareTo(TaskAssignment another) {
        // TaskAssignment doesn't override equals, so only the very same instance short-circuits to
        // 0. Distinct assignments with equal flags and names can still get 0 later from
        // compareToIgnoreCase.
        if (equals(another))
            return 0;
        // Negating flips the order Utils.compare gives. Both assignments and their task fields
        // must be non-null, since the lines below dereference them.
        int billableOrder = Utils.compare(billable, another.billable) * -1;
        // A nameless task comes before any named one with the same billable flag. When both names
        // are missing, only the billable order decides.
        if (task.getName() == null) {
            return another.task.getName() != null && billableOrder == 0
                    ? -1 : billableOrder;
        } else {
            // With equal billable order, names compare case-insensitively: task names apple and
            // Banana give a negative result, so apple sorts first.
            return billableOrder == 0
                    ? (another.task.getName() == null ? 1 : task.getName().compareToIgnoreCase(another.task.getName()))
                    : billableOrder;
        }
    }
}
