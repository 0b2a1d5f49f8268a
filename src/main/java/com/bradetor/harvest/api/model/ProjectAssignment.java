/*
 * Gson target for one project assignment: its id, manager and active flags, timestamps, hourly
 * rate, the nested project and client, and the task assignments under it. It is the element type
 * of the ProjectAssignments page, and getters expose values unchanged.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

/**
 * This object details an assignment of a {@link User} to a {@link Project}. The object also includes the details of which tasks
 * are active on the project for the given assignment.
 *
 * @see ProjectAssignments
 */
@SuppressWarnings("unused")
public class ProjectAssignment {
    @SerializedName("id")
    private long id;

    /**
     * Both flags are primitive booleans, so a missing key reads as false.
     */
    @SerializedName("is_project_manager")
    private boolean projectManager;

    @SerializedName("is_active")
    private boolean active;

    @SerializedName("created_at")
    private Date createdAt;

    @SerializedName("updated_at")
    private Date updatedAt;

    /**
     * A primitive double; an absent or null rate reads as 0.0, which looks the same as a zero
     * rate.
     */
    @SerializedName("hourly_rate")
    private double hourlyRate;

    @SerializedName("project")
    private Project project;

    @SerializedName("client")
    private Client client;

    /**
     * Null if the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("task_assignments")
    private List<TaskAssignment> taskAssignments;

    public long getId() {
        return id;
    }

    public boolean isProjectManager() {
        return projectManager;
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

    public Project getProject() {
        return project;
    }

    public Client getClient() {
        return client;
    }

    /**
     * Returns the list Gson built, not a copy, so changes made by a caller are seen by every other
     * holder of this object.
     */
    public List<TaskAssignment> getTaskAssignments() {
        return taskAssignments;
    }

    @Override
    public String toString() {
        return "ProjectAssignment{" +
                "id=" + id +
                ", projectManager=" + projectManager +
                ", active=" + active +
                ", createdAt=" + createdAt +
                ", updatedAt=" + updatedAt +
                ", hourlyRate=" + hourlyRate +
                ", project=" + project +
                ", client=" + client +
                ", taskAssignments=" + taskAssignments +
                '}';
    }
}
