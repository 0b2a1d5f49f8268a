/*
 * Plain holder that groups a project assignment with a client and a list of task assignments. It
 * carries no Room annotations and has no logic beyond getters and toString.
 */
package com.bradetor.harvest.data.model;

import java.util.List;

public class ProjectAssignmentWithTasks {

    private ProjectAssignment projectAssignment;
    private Client client;
    private List<TaskAssignment> taskAssignments;

    public ProjectAssignmentWithTasks() {
    }

    public ProjectAssignmentWithTasks(ProjectAssignment projectAssignment, Client client,
                              List<TaskAssignment> taskAssignments) {
        this.projectAssignment = projectAssignment;
        this.client = client;
        // The list is stored as passed in, not copied, so later changes made through the caller's
        // reference show up in getTaskAssignments.
        this.taskAssignments = taskAssignments;
    }

    public ProjectAssignment getProjectAssignment() {
        return projectAssignment;
    }

    public Client getClient() {
        return client;
    }

    public List<TaskAssignment> getTaskAssignments() {
        return taskAssignments;
    }

    @Override
    public String toString() {
        return "ProjectAssignmentWithTasks{" +
                "projectAssignment=" + projectAssignment +
                ", client=" + client +
                ", taskAssignments=" + taskAssignments +
                '}';
    }
}
