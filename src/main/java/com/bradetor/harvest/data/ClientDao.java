/*
 * Writes client rows in bulk, either from varargs or from a list, replacing rows whose primary key
 * already exists.
 */
package com.bradetor.harvest.data;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;

import com.bradetor.harvest.data.model.Client;

import java.util.List;

@Dao
public interface ClientDao {

    /**
     * REPLACE deletes any row with the same id before inserting, so a repeated id overwrites the
     * stored client instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(Client... clients);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(List<Client> clients);
}
