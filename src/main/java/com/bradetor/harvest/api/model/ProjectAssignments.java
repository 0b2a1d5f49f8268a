package com.bradetor.harvest.api.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * List of project assignments for API communication with endpoint that returns assignments of currently logged user.
 *
 */
@SuppressWarnings("unused")
public class ProjectAssignments extends Page {
    /**
     * One page of assignments; paging fields come from Page. toString prints only the list.
     */
    @SerializedName("project_assignments")
    private List<ProjectAssignment> projectAssignments;

    public List<ProjectAssignment> getProjectAssignments() {
        return projectAssignments;
    }

    @Override
    public String toString() {
        return "ProjectAssignments{" +
                "projectAssignments=" + projectAssignments +
                '}';
    }
}
