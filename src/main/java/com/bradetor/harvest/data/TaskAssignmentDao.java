/*
 * Stores task assignments and reads them either through their project assignment's project or
 * directly by project assignment id.
 */
package com.bradetor.harvest.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bradetor.harvest.data.model.TaskAssignment;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TaskAssignmentDao {

    /**
     * A repeated primary key replaces the stored row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TaskAssignment> taskAssignments);

    /**
     * Task assignments of every project assignment whose project has the given id.
     */
    @Query("SELECT task_assignment.* FROM task_assignment INNER JOIN project_assignment"
            + " ON task_assignment.project_assignment_id = project_assignment.id"
            + " WHERE project_assignment.project_id = :projectId")
    Flowable<List<TaskAssignment>> getAllForProject(long projectId);

    /**
     * A blocking one-time read. It returns an empty list when the assignment has no tasks, and
     * unlike getAllForProject it does not follow later changes.
     */
    @Query("SELECT * FROM task_assignment WHERE project_assignment_id = :projectAssignmentId")
    List<TaskAssignment> getAllForProjectAssignment(long projectAssignmentId);
}
