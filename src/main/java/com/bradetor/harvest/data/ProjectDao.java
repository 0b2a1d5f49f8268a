/*
 * Bulk-inserts projects from varargs or a list, replacing rows with the same id.
 */
package com.bradetor.harvest.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.bradetor.harvest.data.model.Project;

import java.util.List;

@Dao
public interface ProjectDao {

    /**
     * REPLACE overwrites a stored project that has the same id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Project... projects);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Project> projects);
}
