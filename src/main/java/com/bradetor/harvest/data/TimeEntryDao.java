/*
 * Reads and writes local time entries. It offers blocking lookups, deletes by entity or by id, and
 * per-day reads as a Flowable or as LiveData.
 */
package com.bradetor.harvest.data;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.bradetor.harvest.data.model.TimeEntry;

import io.reactivex.Flowable;

import java.util.List;

@Dao
public interface TimeEntryDao {

    /**
     * A repeated id replaces the stored entry.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(TimeEntry... timeEntries);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<TimeEntry> timeEntries);

    /**
     * Matches on the entity's primary key alone. The other field values do not affect which row is
     * deleted.
     */
    @Delete
    void delete(TimeEntry timeEntry);

    @Update
    void update(TimeEntry timeEntry);

    /**
     * Deletes by id without needing a loaded entity, and does nothing if no row matches.
     */
    @Query("DELETE FROM time_entry WHERE id = :id")
    void delete(long id);

    @Query("SELECT * FROM time_entry")
    List<TimeEntry> getAll();

    /**
     * Blocking call. It returns null when no entry has this id.
     */
    @Query("SELECT * FROM time_entry WHERE id = :id")
    TimeEntry get(long id);

    /**
     * spentDate is compared as exact text with the stored spent_date. The list is emitted again on
     * each change to time_entry.
     */
    @Query("select * from time_entry where spent_date = :spentDate")
    Flowable<List<TimeEntry>> getAllForDisplay(String spentDate);

    /**
     * When no row matches, Room emits nothing on this Flowable rather than null.
     */
    @Query("select * from time_entry where id = :timeEntryId")
    Flowable<TimeEntry> getForDisplay(long timeEntryId);

    /**
     * The same query as getAllForDisplay, delivered as LiveData for lifecycle-aware observers.
     */
    @Query("select * from time_entry where spent_date = :spentDate")
    LiveData<List<TimeEntry>> getAllLD(String spentDate);
}
