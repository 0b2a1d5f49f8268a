/*
 * Carries the project_id, task_id and notes that Gson writes under those keys. create is the only
 * way to set them; the public no-argument constructor leaves both ids at 0 and notes null.
 */
package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

public class ToggleTimeEntry {
    @SerializedName("project_id")
    private long projectId;
    @SerializedName("task_id")
    private long taskId;
    @SerializedName("notes")
    private String notes;

    public ToggleTimeEntry() {}

    private ToggleTimeEntry(long projectId, long taskId, String notes) {
        this.projectId = projectId;
        this.taskId = taskId;
        this.notes = notes;
    }

    public static ToggleTimeEntry create(long projectId, long taskId, String notes) {
        return new ToggleTimeEntry(projectId, taskId, notes);
    }
}
