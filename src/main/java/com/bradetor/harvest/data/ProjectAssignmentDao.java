/*
 * Stores project assignments with replace-on-conflict and streams the whole table.
 */
package com.bradetor.harvest.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.bradetor.harvest.data.model.ProjectAssignment;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface ProjectAssignmentDao {

    /**
     * A repeated primary key replaces the stored assignment.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<ProjectAssignment> projectAssignments);

    /**
     * Emits the full list again after every change to project_assignment.
     */
    @Query("SELECT * FROM project_assignment")
    Flowable<List<ProjectAssignment>> getAll();
}
