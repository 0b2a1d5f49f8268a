package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

/**
 * This object describes the input data required to create a new time entry. Additional information can be found under
 * {@link com.bradetor.harvest.api.model.TimeEntry}
 *
 */
@SuppressWarnings("ALL")
public class CreateTimeEntry {
    /**
     * Serialized as written. The factory methods are the only way to set values, since the full
     * constructor is private.
     */
    @SerializedName("project_id")
    private long projectId;

    @SerializedName("task_id")
    private long taskId;

    @SerializedName("spent_date")
    private String spentDate;

    /**
     * Primitive, so hours is always sent, as 0.0 when nothing else is given.
     */
    @SerializedName("hours")
    private double hours;

    @SerializedName("started_time")
    private String startedTime;

    @SerializedName("ended_time")
    private String endedTime;

    @SerializedName("notes")
    private String notes;


    /**
     * All ids stay 0 and all strings null. Gson can also instantiate through this constructor.
     */
    public CreateTimeEntry() {
    }

    private CreateTimeEntry(long projectId,
                           long taskId,
                           String spentDate,
                           double hours,
                           String startedTime,
                           String endedTime,
                           String notes) {
        this.projectId = projectId;
        this.taskId = taskId;
        this.spentDate = spentDate;
        this.hours = hours;
        this.startedTime = startedTime;
        this.endedTime = endedTime;
        this.notes = notes;
    }

    /**
     * Creates an object used to create or update duration-based time entry
     *
     * @param projectId  ID of the project
     * @param taskId  ID of the task
     * @param spentDate Date of time entry
     * @param hours hours tracked
     * @param notes additional text
     * @return new instance of {@link CreateTimeEntry}
     */
    public static CreateTimeEntry create(
            long projectId,
            long taskId,
            String spentDate,
            double hours,
            String notes) {
        // The started and ended times are passed as null, so with Gson's default settings they are
        // left out of the body entirely.
        return new CreateTimeEntry(projectId, taskId, spentDate, hours, null, null, notes);
    }

    /**
     * Creates an object used to create or update time entry with start and end time
     *
     * @param projectId  ID of the project
     * @param taskId  ID of the task
     * @param spentDate Date of time entry
     * @param hours hours tracked
     * @param startedTime time from which a tracking started
     * @param endedTime time when a tracking stopped
     * @param notes additional text
     * @return new instance of {@link CreateTimeEntry}
     */
    public static CreateTimeEntry create(
            long projectId,
            long taskId,
            String spentDate,
            double hours,
            String startedTime,
            String endedTime,
            String notes) {
        // Both hours and the start/end times are sent. Their consistency is up to the caller.
        return new CreateTimeEntry(projectId, taskId, spentDate, hours, startedTime, endedTime, notes);
    }
}
