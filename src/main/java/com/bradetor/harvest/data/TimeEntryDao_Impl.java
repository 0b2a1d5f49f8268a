/*
 * Stores and reads TimeEntry rows in the SQLite table time_entry through Room. On write, each
 * entry's nested user, client, project and task are flattened into prefixed columns; on read,
 * those objects are rebuilt. The constructor prepares an insert adapter, a delete adapter, an
 * update adapter and a shared delete-by-id statement, and the write methods run them inside a
 * transaction so a failure rolls back the whole call. Reads bind their arguments to a pooled
 * query, find column positions by name and map each row into a new TimeEntry. Three reads are
 * observable: they keep their bound query and re-run it whenever time_entry changes. Dates travel
 * as long timestamps through Converters, and booleans as 1 and 0.
 */
package com.bradetor.harvest.data;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradetor.harvest.data.model.Client;
import com.bradetor.harvest.data.model.Project;
import com.bradetor.harvest.data.model.Task;
import com.bradetor.harvest.data.model.TimeEntry;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The write statements bind by numeric position, so the column list in each SQL string and the
 * index passed to each bind call must stay in step. The reads look columns up by name and do not
 * depend on column order.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TimeEntryDao_Impl implements TimeEntryDao {
  // Database that supplies every transaction, pooled query and invalidation tracker used here. All
  // four statement holders below are built against it, so they share its transaction state.
  private final RoomDatabase __db;

  // Reused by both insertAll overloads; it binds and executes one TimeEntry per element of the
  // array or list it is given.
  private final EntityInsertionAdapter<TimeEntry> __insertionAdapterOfTimeEntry;

  // Deletes by primary key only. Every other field of the passed TimeEntry is ignored, so a stale
  // copy that carries the right id still removes the current row.
  private final EntityDeletionOrUpdateAdapter<TimeEntry> __deletionAdapterOfTimeEntry;

  // Rewrites every column of the row whose id equals the entity's id. A missing row is left
  // missing; this never inserts.
  private final EntityDeletionOrUpdateAdapter<TimeEntry> __updateAdapterOfTimeEntry;

  // Compiled statement behind delete(long), which removes a row by id without needing a TimeEntry.
  // It is acquired and released around each use.
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  // Only builds the four statement holders; the SQL they carry runs later, when the DAO methods
  // call them. The anonymous classes capture __db for that later use.
  public TimeEntryDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE replaces a row whose id already exists, so insertAll also acts as an
    // upsert. Fields that are null in the new entity overwrite the old values with NULL rather
    // than keeping them.
    this.__insertionAdapterOfTimeEntry = new EntityInsertionAdapter<TimeEntry>(__db) {
      @Override
      public String createQuery() {
        // Thirty columns and thirty placeholders. bind() below fills placeholders 1 to 30 in
        // exactly this order, so a new column has to be added here, in bind(), in the update text
        // and in each read mapping.
        return "INSERT OR REPLACE INTO `time_entry` (`id`,`spent_date`,`task_assignment_id`,`project_assignment_id`,`hours`,`notes`,`locked`,`locked_reason`,`closed`,`billed`,`timer_started_at`,`started_time`,`ended_time`,`is_running`,`billable`,`billable_rate`,`cost_rate`,`created_at`,`updated_at`,`synced_at`,`user_id`,`user_name`,`client_id`,`client_name`,`client_currency`,`project_id`,`project_name`,`project_code`,`task_id`,`task_name`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeEntry value) {
        // The id is a primitive long and is always bound. An entity with id 0 is therefore written
        // with id 0, since nothing here asks SQLite to pick a key.
        stmt.bindLong(1, value.getId());
        // A null spent date is stored as SQL NULL. The readers turn NULL back into a null String,
        // so the round trip keeps null distinct from an empty string.
        if (value.getSpentDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpentDate());
        }
        // Both assignment ids are primitives with no null state; 0 is stored as the number 0.
        stmt.bindLong(3, value.getTaskAssignmentId());
        stmt.bindLong(4, value.getProjectAssignmentId());
        // Hours are bound as a double; for example, 1.5 hours binds 1.5 and reads back through
        // getDouble as 1.5.
        stmt.bindDouble(5, value.getHours());
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        final int _tmp;
        // Booleans become integers: true binds 1 and false binds 0. The readers treat any non-zero
        // value as true, so a row holding 2 in locked still reads as locked.
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getLockedReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLockedReason());
        }
        final int _tmp_1;
        // Same 1/0 mapping for closed; the integer goes to placeholder 9.
        _tmp_1 = value.isClosed() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        // Same 1/0 mapping for billed at placeholder 10. Swapping two of these bind indexes would
        // silently store flags in the wrong columns, since all three are plain integers.
        _tmp_2 = value.isBilled() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // Dates are stored as the Long that Converters.dateToTimestamp returns. When that Long is
        // null the column gets SQL NULL, and the readers later pass NULL back to
        // Converters.fromTimestamp as a null Long.
        final Long _tmp_3 = Converters.dateToTimestamp(value.getTimerStartedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        // Started and ended times are kept as strings, not dates. No Converters call is involved,
        // and the text is stored exactly as the entity holds it.
        if (value.getStartedTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartedTime());
        }
        if (value.getEndedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndedTime());
        }
        final int _tmp_4;
        // is_running and billable use the same 1/0 encoding at placeholders 14 and 15.
        _tmp_4 = value.isRunning() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBillable() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        // Both rates are primitive doubles and always bound, so an unset rate is stored as 0.0
        // rather than NULL.
        stmt.bindDouble(16, value.getBillableRate());
        stmt.bindDouble(17, value.getCostRate());
        // created_at, updated_at and synced_at each go through the same Converters call and null
        // check, at placeholders 18, 19 and 20.
        final Long _tmp_6 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final Long _tmp_7 = Converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        final Long _tmp_8 = Converters.dateToTimestamp(value.getSyncedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        // Embedded user: when present, its id and name fill columns 21 and 22. When the whole user
        // is null, both columns become NULL. On read, a user is rebuilt unless both of these
        // columns are NULL.
        final TimeEntry.User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(21, _tmpUser.getId());
          if (_tmpUser.getName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpUser.getName());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        // Embedded client fills columns 23 to 25. A null client writes three NULLs. A client whose
        // name or currency is null still keeps its id, so it reads back as a Client rather than as
        // null.
        final Client _tmpClient = value.getClient();
        if (_tmpClient != null) {
          stmt.bindLong(23, _tmpClient.getId());
          if (_tmpClient.getName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpClient.getName());
          }
          if (_tmpClient.getCurrency() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpClient.getCurrency());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // Embedded project fills 26 to 28 with id, name and code, mirroring the client block.
        // These positions must line up with project_id, project_name and project_code in the
        // insert text.
        final Project _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(26, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProject.getName());
          }
          if (_tmpProject.getCode() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpProject.getCode());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        // Embedded task fills the last two placeholders, 29 and 30. Each branch binds both
        // positions, so after this block every placeholder in the insert text has a value.
        final Task _tmpTask = value.getTask();
        if (_tmpTask != null) {
          stmt.bindLong(29, _tmpTask.getId());
          if (_tmpTask.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpTask.getName());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
      }
    };
    // Delete adapter used by delete(TimeEntry); handle() runs it once per call, and only the
    // entity's id is bound.
    this.__deletionAdapterOfTimeEntry = new EntityDeletionOrUpdateAdapter<TimeEntry>(__db) {
      @Override
      public String createQuery() {
        // When no row has that id, nothing is removed and no error is raised.
        return "DELETE FROM `time_entry` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeEntry value) {
        // Only placeholder 1 is bound. For example, an entry with id 42 deletes the row with id
        // 42, whatever its other fields say.
        stmt.bindLong(1, value.getId());
      }
    };
    // Update adapter: the same thirty bindings as the insert, plus the id once more for the WHERE
    // clause.
    this.__updateAdapterOfTimeEntry = new EntityDeletionOrUpdateAdapter<TimeEntry>(__db) {
      @Override
      public String createQuery() {
        // UPDATE OR ABORT: if a constraint fails, the statement is aborted with its changes
        // undone, and the error surfaces through update(). There are thirty-one placeholders:
        // thirty SET values, then the id used in WHERE.
        return "UPDATE OR ABORT `time_entry` SET `id` = ?,`spent_date` = ?,`task_assignment_id` = ?,`project_assignment_id` = ?,`hours` = ?,`notes` = ?,`locked` = ?,`locked_reason` = ?,`closed` = ?,`billed` = ?,`timer_started_at` = ?,`started_time` = ?,`ended_time` = ?,`is_running` = ?,`billable` = ?,`billable_rate` = ?,`cost_rate` = ?,`created_at` = ?,`updated_at` = ?,`synced_at` = ?,`user_id` = ?,`user_name` = ?,`client_id` = ?,`client_name` = ?,`client_currency` = ?,`project_id` = ?,`project_name` = ?,`project_code` = ?,`task_id` = ?,`task_name` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TimeEntry value) {
        // Placeholder 1 sets id to the entity's id, and placeholder 31 selects the row by that
        // same id, so this statement never moves a row to a new key. For example, id 7 binds 7 at
        // both positions.
        stmt.bindLong(1, value.getId());
        if (value.getSpentDate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getSpentDate());
        }
        // From here to placeholder 30 the bindings repeat the insert adapter position for
        // position. A change to one adapter's binding needs the same change in the other, or
        // updates and inserts will store fields in different columns.
        stmt.bindLong(3, value.getTaskAssignmentId());
        stmt.bindLong(4, value.getProjectAssignmentId());
        stmt.bindDouble(5, value.getHours());
        if (value.getNotes() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getNotes());
        }
        final int _tmp;
        _tmp = value.isLocked() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        if (value.getLockedReason() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getLockedReason());
        }
        final int _tmp_1;
        _tmp_1 = value.isClosed() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isBilled() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        // Timestamps again go through Converters.dateToTimestamp, so an update stores dates in the
        // same long form that the insert did.
        final Long _tmp_3 = Converters.dateToTimestamp(value.getTimerStartedAt());
        if (_tmp_3 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_3);
        }
        if (value.getStartedTime() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getStartedTime());
        }
        if (value.getEndedTime() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getEndedTime());
        }
        final int _tmp_4;
        _tmp_4 = value.isRunning() ? 1 : 0;
        stmt.bindLong(14, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isBillable() ? 1 : 0;
        stmt.bindLong(15, _tmp_5);
        stmt.bindDouble(16, value.getBillableRate());
        stmt.bindDouble(17, value.getCostRate());
        final Long _tmp_6 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_6 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_6);
        }
        final Long _tmp_7 = Converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, _tmp_7);
        }
        final Long _tmp_8 = Converters.dateToTimestamp(value.getSyncedAt());
        if (_tmp_8 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_8);
        }
        // The embedded user, client, project and task blocks bind positions 21 to 30 exactly as on
        // insert. A null embedded object clears its columns to NULL on update too.
        final TimeEntry.User _tmpUser = value.getUser();
        if (_tmpUser != null) {
          stmt.bindLong(21, _tmpUser.getId());
          if (_tmpUser.getName() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpUser.getName());
          }
        } else {
          stmt.bindNull(21);
          stmt.bindNull(22);
        }
        final Client _tmpClient = value.getClient();
        if (_tmpClient != null) {
          stmt.bindLong(23, _tmpClient.getId());
          if (_tmpClient.getName() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpClient.getName());
          }
          if (_tmpClient.getCurrency() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpClient.getCurrency());
          }
        } else {
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final Project _tmpProject = value.getProject();
        if (_tmpProject != null) {
          stmt.bindLong(26, _tmpProject.getId());
          if (_tmpProject.getName() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProject.getName());
          }
          if (_tmpProject.getCode() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpProject.getCode());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
        }
        final Task _tmpTask = value.getTask();
        if (_tmpTask != null) {
          stmt.bindLong(29, _tmpTask.getId());
          if (_tmpTask.getName() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpTask.getName());
          }
        } else {
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // Position 31 is the WHERE id, read again from value.getId(). If the entity's id was
        // changed in memory, the update targets the row with the new id, not the row the entity
        // was loaded from.
        stmt.bindLong(31, value.getId());
      }
    };
    // Shared statement for delete(long). SharedSQLiteStatement hands out one compiled statement,
    // which callers acquire before use and release afterwards.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the delete adapter's SQL, but it is bound from a bare id instead of an
        // entity.
        final String _query = "DELETE FROM time_entry WHERE id = ?";
        return _query;
      }
    };
  }

  // Writes every given entry in one transaction. An entry whose id already exists replaces that
  // row. Calling with zero arguments opens and commits an empty transaction.
  @Override
  public void insertAll(final TimeEntry... timeEntries) {
    // Room's check that this blocking call is not made while a suspending transaction is active.
    __db.assertNotSuspendingTransaction();
    // The transaction wraps all inserts. If one fails, ending without setTransactionSuccessful
    // rolls back the rows already written in this call.
    __db.beginTransaction();
    try {
      // Runs the insert once per element, in array order. When two elements share an id, the later
      // one is what remains in the table.
      __insertionAdapterOfTimeEntry.insert(timeEntries);
      // Success is marked only after every insert has returned. Marking it first would let a later
      // failure still commit the earlier rows.
      __db.setTransactionSuccessful();
    } finally {
      // Always ends the transaction: it commits when marked successful and rolls back otherwise.
      // Leaving this out would keep the transaction open on the database.
      __db.endTransaction();
    }
  }

  // List form of the vararg overload, with the same transaction and replace rules. An empty list
  // writes nothing.
  @Override
  public void insertAll(final List<TimeEntry> timeEntries) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTimeEntry.insert(timeEntries);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Removes the row whose id matches the entity, inside a transaction. A missing row is not an
  // error.
  @Override
  public void delete(final TimeEntry timeEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle() binds the id, executes the delete and returns the number of rows removed, which
      // this method discards.
      __deletionAdapterOfTimeEntry.handle(timeEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Overwrites the stored row that has this entity's id. If no such row exists, nothing is written
  // and no error is raised.
  @Override
  public void update(final TimeEntry timeEntry) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from handle() is dropped, so callers cannot learn from this method
      // whether the row existed.
      __updateAdapterOfTimeEntry.handle(timeEntry);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes by id through the shared statement. Unlike delete(TimeEntry), it needs only the key,
  // not a full object.
  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // acquire lends out the compiled statement, and the finally block hands it back through
    // release. Without that release, the statement would stay held after this call.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    // Placeholder numbering starts at 1, and this query has only the one.
    _stmt.bindLong(_argIndex, id);
    // Binding happens before the transaction starts; only the execution runs inside it.
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns how many rows were deleted, 0 or 1 since id is the key matched
      // by the delete adapter, and the count is ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement is returned whether the delete succeeded
      // or threw.
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  // Reads the whole table into a new list in cursor order. An empty table gives an empty list, not
  // null.
  @Override
  public List<TimeEntry> getAll() {
    final String _sql = "SELECT * FROM time_entry";
    // Pooled query with no arguments; it goes back to the pool in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs the query on the calling thread, with no cursor copy and no cancellation signal, so a
    // large table is read in full before returning.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved once by name before the loop. getColumnIndexOrThrow fails at
      // once if the table lacks a column this mapping expects, instead of failing partway through
      // the rows.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
      final int _cursorIndexOfTaskAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_assignment_id");
      final int _cursorIndexOfProjectAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_assignment_id");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
      final int _cursorIndexOfBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "billed");
      final int _cursorIndexOfTimerStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_started_at");
      final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "started_time");
      final int _cursorIndexOfEndedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_time");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_running");
      final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
      final int _cursorIndexOfBillableRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_rate");
      final int _cursorIndexOfCostRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_rate");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
      final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      // Sized to the row count so the list does not grow while it is filled.
      final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and returns
      // false after the last.
      while(_cursor.moveToNext()) {
        final TimeEntry _item;
        final long _tmpId;
        // The id is read with getLong without a null check, since the writers always bind a number
        // there.
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSpentDate;
        // Nullable text columns are checked with isNull before reading, so NULL becomes null
        // explicitly rather than depending on what getString returns.
        if (_cursor.isNull(_cursorIndexOfSpentDate)) {
          _tmpSpentDate = null;
        } else {
          _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
        }
        final long _tmpTaskAssignmentId;
        _tmpTaskAssignmentId = _cursor.getLong(_cursorIndexOfTaskAssignmentId);
        final long _tmpProjectAssignmentId;
        _tmpProjectAssignmentId = _cursor.getLong(_cursorIndexOfProjectAssignmentId);
        final double _tmpHours;
        _tmpHours = _cursor.getDouble(_cursorIndexOfHours);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpLocked;
        final int _tmp;
        // Boolean columns are read as ints and compared with 0: 0 gives false, and 1 or any other
        // value gives true.
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        final String _tmpLockedReason;
        if (_cursor.isNull(_cursorIndexOfLockedReason)) {
          _tmpLockedReason = null;
        } else {
          _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
        }
        final boolean _tmpClosed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_1 != 0;
        final boolean _tmpBilled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBilled);
        _tmpBilled = _tmp_2 != 0;
        // Timestamp columns are read into a nullable Long and handed to Converters.fromTimestamp,
        // so a NULL arrives there as null; the Date it returns goes straight into the entity.
        final Date _tmpTimerStartedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimerStartedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimerStartedAt);
        }
        _tmpTimerStartedAt = Converters.fromTimestamp(_tmp_3);
        final String _tmpStartedTime;
        if (_cursor.isNull(_cursorIndexOfStartedTime)) {
          _tmpStartedTime = null;
        } else {
          _tmpStartedTime = _cursor.getString(_cursorIndexOfStartedTime);
        }
        final String _tmpEndedTime;
        if (_cursor.isNull(_cursorIndexOfEndedTime)) {
          _tmpEndedTime = null;
        } else {
          _tmpEndedTime = _cursor.getString(_cursorIndexOfEndedTime);
        }
        final boolean _tmpIsRunning;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_4 != 0;
        final boolean _tmpBillable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBillable);
        _tmpBillable = _tmp_5 != 0;
        final double _tmpBillableRate;
        _tmpBillableRate = _cursor.getDouble(_cursorIndexOfBillableRate);
        final double _tmpCostRate;
        _tmpCostRate = _cursor.getDouble(_cursorIndexOfCostRate);
        final Date _tmpCreatedAt;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp_6);
        final Date _tmpUpdatedAt;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7);
        final Date _tmpSyncedAt;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedAt);
        }
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_8);
        final TimeEntry.User _tmpUser;
        // A user is built unless both user columns are NULL. If only the name is present, the id
        // is still read with getLong from a NULL column, so that user's id is whatever the cursor
        // returns for NULL.
        if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfUserName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfUserName);
          }
          // Argument order is id then name, matching the two values bound at positions 21 and 22.
          _tmpUser = new TimeEntry.User(_tmpId_1,_tmpName);
        }
        final Client _tmpClient;
        // A client becomes null only when all three of its columns are NULL. For example, a row
        // with a NULL client_id but a currency still yields a Client.
        if (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfClientCurrency)) {
          _tmpClient = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfClientId);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfClientName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfClientName);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
          }
          // Argument order is id, name, currency, matching the values bound at positions 23 to 25.
          _tmpClient = new Client(_tmpId_2,_tmpName_1,_tmpCurrency);
        }
        final Project _tmpProject;
        // Project follows the client rule: it is null only when id, name and code are all NULL.
        if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProject = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfProjectName);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfProjectCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfProjectCode);
          }
          _tmpProject = new Project(_tmpId_3,_tmpName_2,_tmpCode);
        }
        final Task _tmpTask;
        // Task is null only when both task columns are NULL; otherwise it is built from id and
        // name.
        if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTask = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfTaskId);
          final String _tmpName_3;
          if (_cursor.isNull(_cursorIndexOfTaskName)) {
            _tmpName_3 = null;
          } else {
            _tmpName_3 = _cursor.getString(_cursorIndexOfTaskName);
          }
          _tmpTask = new Task(_tmpId_4,_tmpName_3);
        }
        // The constructor order differs from the column order: the embedded objects come right
        // after the spent date, and the timestamps come last. Reordering TimeEntry's constructor
        // parameters requires changing this call in every read method.
        _item = new TimeEntry(_tmpId,_tmpSpentDate,_tmpUser,_tmpClient,_tmpProject,_tmpTask,_tmpTaskAssignmentId,_tmpProjectAssignmentId,_tmpHours,_tmpNotes,_tmpLocked,_tmpLockedReason,_tmpClosed,_tmpBilled,_tmpTimerStartedAt,_tmpStartedTime,_tmpEndedTime,_tmpIsRunning,_tmpBillable,_tmpBillableRate,_tmpCostRate,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt);
        _result.add(_item);
      }
      // Returns the list even when it is empty; mapping errors propagate after the finally block
      // has run.
      return _result;
    } finally {
      // The cursor is closed before the query is released, whether mapping finished or threw.
      _cursor.close();
      // Releasing returns the query object to Room's shared pool, and nothing here uses it
      // afterwards.
      _statement.release();
    }
  }

  // Looks up one entry by id and returns null when no row matches.
  @Override
  public TimeEntry get(final long id) {
    final String _sql = "SELECT * FROM time_entry WHERE id = ?";
    // The pooled query is sized for one argument, the id.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    // A one-shot synchronous read, like getAll. It is not observed for later changes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
      final int _cursorIndexOfTaskAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_assignment_id");
      final int _cursorIndexOfProjectAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_assignment_id");
      final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
      final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
      final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
      final int _cursorIndexOfBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "billed");
      final int _cursorIndexOfTimerStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_started_at");
      final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "started_time");
      final int _cursorIndexOfEndedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_time");
      final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_running");
      final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
      final int _cursorIndexOfBillableRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_rate");
      final int _cursorIndexOfCostRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_rate");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
      final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
      final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
      final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
      final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
      final TimeEntry _result;
      // Only the first row is mapped. Since id is the key, at most one row can match.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpSpentDate;
        if (_cursor.isNull(_cursorIndexOfSpentDate)) {
          _tmpSpentDate = null;
        } else {
          _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
        }
        final long _tmpTaskAssignmentId;
        _tmpTaskAssignmentId = _cursor.getLong(_cursorIndexOfTaskAssignmentId);
        final long _tmpProjectAssignmentId;
        _tmpProjectAssignmentId = _cursor.getLong(_cursorIndexOfProjectAssignmentId);
        final double _tmpHours;
        _tmpHours = _cursor.getDouble(_cursorIndexOfHours);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpLocked;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfLocked);
        _tmpLocked = _tmp != 0;
        final String _tmpLockedReason;
        if (_cursor.isNull(_cursorIndexOfLockedReason)) {
          _tmpLockedReason = null;
        } else {
          _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
        }
        final boolean _tmpClosed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
        _tmpClosed = _tmp_1 != 0;
        final boolean _tmpBilled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfBilled);
        _tmpBilled = _tmp_2 != 0;
        final Date _tmpTimerStartedAt;
        final Long _tmp_3;
        if (_cursor.isNull(_cursorIndexOfTimerStartedAt)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getLong(_cursorIndexOfTimerStartedAt);
        }
        // Dates are rebuilt through the same Converters path as in getAll, so both methods return
        // equal Date values for the same row.
        _tmpTimerStartedAt = Converters.fromTimestamp(_tmp_3);
        final String _tmpStartedTime;
        if (_cursor.isNull(_cursorIndexOfStartedTime)) {
          _tmpStartedTime = null;
        } else {
          _tmpStartedTime = _cursor.getString(_cursorIndexOfStartedTime);
        }
        final String _tmpEndedTime;
        if (_cursor.isNull(_cursorIndexOfEndedTime)) {
          _tmpEndedTime = null;
        } else {
          _tmpEndedTime = _cursor.getString(_cursorIndexOfEndedTime);
        }
        final boolean _tmpIsRunning;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsRunning);
        _tmpIsRunning = _tmp_4 != 0;
        final boolean _tmpBillable;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfBillable);
        _tmpBillable = _tmp_5 != 0;
        final double _tmpBillableRate;
        _tmpBillableRate = _cursor.getDouble(_cursorIndexOfBillableRate);
        final double _tmpCostRate;
        _tmpCostRate = _cursor.getDouble(_cursorIndexOfCostRate);
        final Date _tmpCreatedAt;
        final Long _tmp_6;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp_6);
        final Date _tmpUpdatedAt;
        final Long _tmp_7;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7);
        final Date _tmpSyncedAt;
        final Long _tmp_8;
        if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedAt);
        }
        _tmpSyncedAt = Converters.fromTimestamp(_tmp_8);
        final TimeEntry.User _tmpUser;
        // The same null rules for embedded objects apply here as in getAll: a nested object is
        // dropped only when every one of its columns is NULL.
        if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName)) {
          _tmpUser = null;
        } else {
          final long _tmpId_1;
          _tmpId_1 = _cursor.getLong(_cursorIndexOfUserId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfUserName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfUserName);
          }
          _tmpUser = new TimeEntry.User(_tmpId_1,_tmpName);
        }
        final Client _tmpClient;
        if (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfClientCurrency)) {
          _tmpClient = null;
        } else {
          final long _tmpId_2;
          _tmpId_2 = _cursor.getLong(_cursorIndexOfClientId);
          final String _tmpName_1;
          if (_cursor.isNull(_cursorIndexOfClientName)) {
            _tmpName_1 = null;
          } else {
            _tmpName_1 = _cursor.getString(_cursorIndexOfClientName);
          }
          final String _tmpCurrency;
          if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
            _tmpCurrency = null;
          } else {
            _tmpCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
          }
          _tmpClient = new Client(_tmpId_2,_tmpName_1,_tmpCurrency);
        }
        final Project _tmpProject;
        if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectCode)) {
          _tmpProject = null;
        } else {
          final long _tmpId_3;
          _tmpId_3 = _cursor.getLong(_cursorIndexOfProjectId);
          final String _tmpName_2;
          if (_cursor.isNull(_cursorIndexOfProjectName)) {
            _tmpName_2 = null;
          } else {
            _tmpName_2 = _cursor.getString(_cursorIndexOfProjectName);
          }
          final String _tmpCode;
          if (_cursor.isNull(_cursorIndexOfProjectCode)) {
            _tmpCode = null;
          } else {
            _tmpCode = _cursor.getString(_cursorIndexOfProjectCode);
          }
          _tmpProject = new Project(_tmpId_3,_tmpName_2,_tmpCode);
        }
        final Task _tmpTask;
        if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTaskName)) {
          _tmpTask = null;
        } else {
          final long _tmpId_4;
          _tmpId_4 = _cursor.getLong(_cursorIndexOfTaskId);
          final String _tmpName_3;
          if (_cursor.isNull(_cursorIndexOfTaskName)) {
            _tmpName_3 = null;
          } else {
            _tmpName_3 = _cursor.getString(_cursorIndexOfTaskName);
          }
          _tmpTask = new Task(_tmpId_4,_tmpName_3);
        }
        // The entity is built with the same argument order as in getAll.
        _result = new TimeEntry(_tmpId,_tmpSpentDate,_tmpUser,_tmpClient,_tmpProject,_tmpTask,_tmpTaskAssignmentId,_tmpProjectAssignmentId,_tmpHours,_tmpNotes,_tmpLocked,_tmpLockedReason,_tmpClosed,_tmpBilled,_tmpTimerStartedAt,_tmpStartedTime,_tmpEndedTime,_tmpIsRunning,_tmpBillable,_tmpBillableRate,_tmpCostRate,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt);
      } else {
        // When no row matches, the result is null rather than an exception, so callers must check
        // for null.
        _result = null;
      }
      // The return happens inside try, so the finally block still closes the cursor and releases
      // the query after the value is chosen.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Observable list of entries whose spent_date equals the argument. The Flowable runs the query
  // again each time time_entry changes and emits a fresh list.
  @Override
  public Flowable<List<TimeEntry>> getAllForDisplay(final String spentDate) {
    final String _sql = "select * from time_entry where spent_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null date binds SQL NULL, and spent_date = NULL is never true in SQL, so a null argument
    // gives an empty list on every emission.
    if (spentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spentDate);
    }
    // createFlowable watches the single table time_entry and calls call() for the first emission
    // and again after each change to that table. Passing false means the query is not wrapped in a
    // transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"time_entry"}, new Callable<List<TimeEntry>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<TimeEntry> call() throws Exception {
        // Each run opens a new cursor over the same bound statement. The date was bound once,
        // outside, so every emission filters on the same date.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
          final int _cursorIndexOfTaskAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_assignment_id");
          final int _cursorIndexOfProjectAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_assignment_id");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "billed");
          final int _cursorIndexOfTimerStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_started_at");
          final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "started_time");
          final int _cursorIndexOfEndedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_time");
          final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_running");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfBillableRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_rate");
          final int _cursorIndexOfCostRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_rate");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          // Each run builds a new list, so lists already emitted are not changed by later runs.
          final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final TimeEntry _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSpentDate;
            if (_cursor.isNull(_cursorIndexOfSpentDate)) {
              _tmpSpentDate = null;
            } else {
              _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
            }
            final long _tmpTaskAssignmentId;
            _tmpTaskAssignmentId = _cursor.getLong(_cursorIndexOfTaskAssignmentId);
            final long _tmpProjectAssignmentId;
            _tmpProjectAssignmentId = _cursor.getLong(_cursorIndexOfProjectAssignmentId);
            final double _tmpHours;
            _tmpHours = _cursor.getDouble(_cursorIndexOfHours);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpLockedReason;
            if (_cursor.isNull(_cursorIndexOfLockedReason)) {
              _tmpLockedReason = null;
            } else {
              _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
            }
            final boolean _tmpClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
            _tmpClosed = _tmp_1 != 0;
            final boolean _tmpBilled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBilled);
            _tmpBilled = _tmp_2 != 0;
            final Date _tmpTimerStartedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimerStartedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimerStartedAt);
            }
            // The mapping below is the same as in getAll: booleans compare with 0, timestamps pass
            // through Converters, and embedded objects follow the all-NULL rule.
            _tmpTimerStartedAt = Converters.fromTimestamp(_tmp_3);
            final String _tmpStartedTime;
            if (_cursor.isNull(_cursorIndexOfStartedTime)) {
              _tmpStartedTime = null;
            } else {
              _tmpStartedTime = _cursor.getString(_cursorIndexOfStartedTime);
            }
            final String _tmpEndedTime;
            if (_cursor.isNull(_cursorIndexOfEndedTime)) {
              _tmpEndedTime = null;
            } else {
              _tmpEndedTime = _cursor.getString(_cursorIndexOfEndedTime);
            }
            final boolean _tmpIsRunning;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRunning);
            _tmpIsRunning = _tmp_4 != 0;
            final boolean _tmpBillable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBillable);
            _tmpBillable = _tmp_5 != 0;
            final double _tmpBillableRate;
            _tmpBillableRate = _cursor.getDouble(_cursorIndexOfBillableRate);
            final double _tmpCostRate;
            _tmpCostRate = _cursor.getDouble(_cursorIndexOfCostRate);
            final Date _tmpCreatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.fromTimestamp(_tmp_6);
            final Date _tmpUpdatedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7);
            final Date _tmpSyncedAt;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            _tmpSyncedAt = Converters.fromTimestamp(_tmp_8);
            final TimeEntry.User _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUser = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfUserName);
              }
              _tmpUser = new TimeEntry.User(_tmpId_1,_tmpName);
            }
            final Client _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfClientCurrency)) {
              _tmpClient = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfClientId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfClientName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfClientName);
              }
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
              }
              _tmpClient = new Client(_tmpId_2,_tmpName_1,_tmpCurrency);
            }
            final Project _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectCode)) {
              _tmpProject = null;
            } else {
              final long _tmpId_3;
              _tmpId_3 = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfProjectName);
              }
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfProjectCode);
              }
              _tmpProject = new Project(_tmpId_3,_tmpName_2,_tmpCode);
            }
            final Task _tmpTask;
            if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask = null;
            } else {
              final long _tmpId_4;
              _tmpId_4 = _cursor.getLong(_cursorIndexOfTaskId);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfTaskName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfTaskName);
              }
              _tmpTask = new Task(_tmpId_4,_tmpName_3);
            }
            // The same constructor argument order as the other read paths; a parameter change in
            // TimeEntry must be applied here too.
            _item = new TimeEntry(_tmpId,_tmpSpentDate,_tmpUser,_tmpClient,_tmpProject,_tmpTask,_tmpTaskAssignmentId,_tmpProjectAssignmentId,_tmpHours,_tmpNotes,_tmpLocked,_tmpLockedReason,_tmpClosed,_tmpBilled,_tmpTimerStartedAt,_tmpStartedTime,_tmpEndedTime,_tmpIsRunning,_tmpBillable,_tmpBillableRate,_tmpCostRate,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt);
            _result.add(_item);
          }
          // Each emission returns the list built by this run; an empty list when no entry has that
          // date.
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays bound for the next run.
          _cursor.close();
        }
      }
    });
  }

  // Observable single entry by id. It is queried again whenever time_entry changes, even when the
  // change touched a different row.
  @Override
  public Flowable<TimeEntry> getForDisplay(final long timeEntryId) {
    final String _sql = "select * from time_entry where id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The id is bound once, so every re-run looks up the same entry.
    _statement.bindLong(_argIndex, timeEntryId);
    // Watches the same table as getAllForDisplay. The callable returns null when the id is absent.
    return RxRoom.createFlowable(__db, false, new String[]{"time_entry"}, new Callable<TimeEntry>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public TimeEntry call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
          final int _cursorIndexOfTaskAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_assignment_id");
          final int _cursorIndexOfProjectAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_assignment_id");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "billed");
          final int _cursorIndexOfTimerStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_started_at");
          final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "started_time");
          final int _cursorIndexOfEndedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_time");
          final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_running");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfBillableRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_rate");
          final int _cursorIndexOfCostRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_rate");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          final TimeEntry _result;
          // When no row has this id, the callable produces null below instead of throwing.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSpentDate;
            if (_cursor.isNull(_cursorIndexOfSpentDate)) {
              _tmpSpentDate = null;
            } else {
              _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
            }
            final long _tmpTaskAssignmentId;
            _tmpTaskAssignmentId = _cursor.getLong(_cursorIndexOfTaskAssignmentId);
            final long _tmpProjectAssignmentId;
            _tmpProjectAssignmentId = _cursor.getLong(_cursorIndexOfProjectAssignmentId);
            final double _tmpHours;
            _tmpHours = _cursor.getDouble(_cursorIndexOfHours);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpLockedReason;
            if (_cursor.isNull(_cursorIndexOfLockedReason)) {
              _tmpLockedReason = null;
            } else {
              _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
            }
            final boolean _tmpClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
            _tmpClosed = _tmp_1 != 0;
            final boolean _tmpBilled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBilled);
            _tmpBilled = _tmp_2 != 0;
            final Date _tmpTimerStartedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimerStartedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimerStartedAt);
            }
            _tmpTimerStartedAt = Converters.fromTimestamp(_tmp_3);
            final String _tmpStartedTime;
            if (_cursor.isNull(_cursorIndexOfStartedTime)) {
              _tmpStartedTime = null;
            } else {
              _tmpStartedTime = _cursor.getString(_cursorIndexOfStartedTime);
            }
            final String _tmpEndedTime;
            if (_cursor.isNull(_cursorIndexOfEndedTime)) {
              _tmpEndedTime = null;
            } else {
              _tmpEndedTime = _cursor.getString(_cursorIndexOfEndedTime);
            }
            final boolean _tmpIsRunning;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRunning);
            _tmpIsRunning = _tmp_4 != 0;
            final boolean _tmpBillable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBillable);
            _tmpBillable = _tmp_5 != 0;
            final double _tmpBillableRate;
            _tmpBillableRate = _cursor.getDouble(_cursorIndexOfBillableRate);
            final double _tmpCostRate;
            _tmpCostRate = _cursor.getDouble(_cursorIndexOfCostRate);
            final Date _tmpCreatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.fromTimestamp(_tmp_6);
            final Date _tmpUpdatedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7);
            final Date _tmpSyncedAt;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            _tmpSyncedAt = Converters.fromTimestamp(_tmp_8);
            final TimeEntry.User _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUser = null;
            } else {
              final long _tmpId_1;
              _tmpId_1= _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfUserName);
              }
              _tmpUser = new TimeEntry.User(_tmpId_1,_tmpName);
            }
            final Client _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfClientCurrency)) {
              _tmpClient = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfClientId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfClientName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfClientName);
              }
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
              }
              _tmpClient = new Client(_tmpId_2,_tmpName_1,_tmpCurrency);
            }
            final Project _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectCode)) {
              _tmpProject = null;
            } else {
              final long _tmpId_3;
              _tmpId_3 = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfProjectName);
              }
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfProjectCode);
              }
              _tmpProject = new Project(_tmpId_3,_tmpName_2,_tmpCode);
            }
            final Task _tmpTask;
            if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask = null;
            } else {
              final long _tmpId_4;
              _tmpId_4 = _cursor.getLong(_cursorIndexOfTaskId);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfTaskName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfTaskName);
              }
              _tmpTask = new Task(_tmpId_4,_tmpName_3);
            }
            _result = new TimeEntry(_tmpId,_tmpSpentDate,_tmpUser,_tmpClient,_tmpProject,_tmpTask,_tmpTaskAssignmentId,_tmpProjectAssignmentId,_tmpHours,_tmpNotes,_tmpLocked,_tmpLockedReason,_tmpClosed,_tmpBilled,_tmpTimerStartedAt,_tmpStartedTime,_tmpEndedTime,_tmpIsRunning,_tmpBillable,_tmpBillableRate,_tmpCostRate,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt);
          } else {
            // Null result for a missing id. For example, after delete(id) on the observed entry,
            // the next run finds no row and takes this branch.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed after every run; the bound statement is kept.
          _cursor.close();
        }
      }
    });
  }

  // LiveData form of getAllForDisplay. It holds the list of entries for one spent date, and Room
  // refreshes it when time_entry changes.
  @Override
  public LiveData<List<TimeEntry>> getAllLD(final String spentDate) {
    final String _sql = "select * from time_entry where spent_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The same null rule as the Flowable form: a null date matches no rows.
    if (spentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spentDate);
    }
    // createLiveData watches time_entry, and passing false means the query is not run inside a
    // transaction. The callable runs on each refresh.
    return __db.getInvalidationTracker().createLiveData(new String[]{"time_entry"}, false, new Callable<List<TimeEntry>>() {
      @Override
      protected void finalize() {
        // The statement is kept for the life of this callable and released only at finalization,
        // because every refresh reuses it.
        _statement.release();
      }

      @Override
      public List<TimeEntry> call() throws Exception {
        // The same mapping as getAllForDisplay. A change to the column set has to be made in all
        // five read paths: getAll, get, getAllForDisplay, getForDisplay and this one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
          final int _cursorIndexOfTaskAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_assignment_id");
          final int _cursorIndexOfProjectAssignmentId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_assignment_id");
          final int _cursorIndexOfHours = CursorUtil.getColumnIndexOrThrow(_cursor, "hours");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "locked");
          final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
          final int _cursorIndexOfClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "closed");
          final int _cursorIndexOfBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "billed");
          final int _cursorIndexOfTimerStartedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "timer_started_at");
          final int _cursorIndexOfStartedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "started_time");
          final int _cursorIndexOfEndedTime = CursorUtil.getColumnIndexOrThrow(_cursor, "ended_time");
          final int _cursorIndexOfIsRunning = CursorUtil.getColumnIndexOrThrow(_cursor, "is_running");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfBillableRate = CursorUtil.getColumnIndexOrThrow(_cursor, "billable_rate");
          final int _cursorIndexOfCostRate = CursorUtil.getColumnIndexOrThrow(_cursor, "cost_rate");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
          final int _cursorIndexOfSyncedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "synced_at");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfUserName = CursorUtil.getColumnIndexOrThrow(_cursor, "user_name");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
          final int _cursorIndexOfTaskId = CursorUtil.getColumnIndexOrThrow(_cursor, "task_id");
          final int _cursorIndexOfTaskName = CursorUtil.getColumnIndexOrThrow(_cursor, "task_name");
          final List<TimeEntry> _result = new ArrayList<TimeEntry>(_cursor.getCount());
          // Rows come back in whatever order SQLite produces, since the query has no ORDER BY.
          while(_cursor.moveToNext()) {
            final TimeEntry _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpSpentDate;
            if (_cursor.isNull(_cursorIndexOfSpentDate)) {
              _tmpSpentDate = null;
            } else {
              _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
            }
            final long _tmpTaskAssignmentId;
            _tmpTaskAssignmentId = _cursor.getLong(_cursorIndexOfTaskAssignmentId);
            final long _tmpProjectAssignmentId;
            _tmpProjectAssignmentId = _cursor.getLong(_cursorIndexOfProjectAssignmentId);
            final double _tmpHours;
            _tmpHours = _cursor.getDouble(_cursorIndexOfHours);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpLocked;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfLocked);
            _tmpLocked = _tmp != 0;
            final String _tmpLockedReason;
            if (_cursor.isNull(_cursorIndexOfLockedReason)) {
              _tmpLockedReason = null;
            } else {
              _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
            }
            final boolean _tmpClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfClosed);
            _tmpClosed = _tmp_1 != 0;
            final boolean _tmpBilled;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBilled);
            _tmpBilled = _tmp_2 != 0;
            final Date _tmpTimerStartedAt;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfTimerStartedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfTimerStartedAt);
            }
            _tmpTimerStartedAt = Converters.fromTimestamp(_tmp_3);
            final String _tmpStartedTime;
            if (_cursor.isNull(_cursorIndexOfStartedTime)) {
              _tmpStartedTime = null;
            } else {
              _tmpStartedTime = _cursor.getString(_cursorIndexOfStartedTime);
            }
            final String _tmpEndedTime;
            if (_cursor.isNull(_cursorIndexOfEndedTime)) {
              _tmpEndedTime = null;
            } else {
              _tmpEndedTime = _cursor.getString(_cursorIndexOfEndedTime);
            }
            final boolean _tmpIsRunning;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsRunning);
            _tmpIsRunning = _tmp_4 != 0;
            final boolean _tmpBillable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfBillable);
            _tmpBillable = _tmp_5 != 0;
            final double _tmpBillableRate;
            _tmpBillableRate = _cursor.getDouble(_cursorIndexOfBillableRate);
            final double _tmpCostRate;
            _tmpCostRate = _cursor.getDouble(_cursorIndexOfCostRate);
            final Date _tmpCreatedAt;
            final Long _tmp_6;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = Converters.fromTimestamp(_tmp_6);
            final Date _tmpUpdatedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt = Converters.fromTimestamp(_tmp_7);
            final Date _tmpSyncedAt;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfSyncedAt)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfSyncedAt);
            }
            _tmpSyncedAt = Converters.fromTimestamp(_tmp_8);
            final TimeEntry.User _tmpUser;
            if (_cursor.isNull(_cursorIndexOfUserId) && _cursor.isNull(_cursorIndexOfUserName)) {
              _tmpUser = null;
            } else {
              final long _tmpId_1;
              _tmpId_1 = _cursor.getLong(_cursorIndexOfUserId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfUserName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfUserName);
              }
              _tmpUser = new TimeEntry.User(_tmpId_1,_tmpName);
            }
            final Client _tmpClient;
            if (_cursor.isNull(_cursorIndexOfClientId) && _cursor.isNull(_cursorIndexOfClientName) && _cursor.isNull(_cursorIndexOfClientCurrency)) {
              _tmpClient = null;
            } else {
              final long _tmpId_2;
              _tmpId_2 = _cursor.getLong(_cursorIndexOfClientId);
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfClientName)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfClientName);
              }
              final String _tmpCurrency;
              if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
                _tmpCurrency = null;
              } else {
                _tmpCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
              }
              _tmpClient = new Client(_tmpId_2,_tmpName_1,_tmpCurrency);
            }
            final Project _tmpProject;
            if (_cursor.isNull(_cursorIndexOfProjectId) && _cursor.isNull(_cursorIndexOfProjectName) && _cursor.isNull(_cursorIndexOfProjectCode)) {
              _tmpProject = null;
            } else {
              final long _tmpId_3;
              _tmpId_3 = _cursor.getLong(_cursorIndexOfProjectId);
              final String _tmpName_2;
              if (_cursor.isNull(_cursorIndexOfProjectName)) {
                _tmpName_2 = null;
              } else {
                _tmpName_2 = _cursor.getString(_cursorIndexOfProjectName);
              }
              final String _tmpCode;
              if (_cursor.isNull(_cursorIndexOfProjectCode)) {
                _tmpCode = null;
              } else {
                _tmpCode = _cursor.getString(_cursorIndexOfProjectCode);
              }
              _tmpProject = new Project(_tmpId_3,_tmpName_2,_tmpCode);
            }
            final Task _tmpTask;
            if (_cursor.isNull(_cursorIndexOfTaskId) && _cursor.isNull(_cursorIndexOfTaskName)) {
              _tmpTask = null;
            } else {
              final long _tmpId_4;
              _tmpId_4 = _cursor.getLong(_cursorIndexOfTaskId);
              final String _tmpName_3;
              if (_cursor.isNull(_cursorIndexOfTaskName)) {
                _tmpName_3 = null;
              } else {
                _tmpName_3 = _cursor.getString(_cursorIndexOfTaskName);
              }
              _tmpTask = new Task(_tmpId_4,_tmpName_3);
            }
            // The entity is assembled with the same argument order as in the other four read
            // paths.
            _item = new TimeEntry(_tmpId,_tmpSpentDate,_tmpUser,_tmpClient,_tmpProject,_tmpTask,_tmpTaskAssignmentId,_tmpProjectAssignmentId,_tmpHours,_tmpNotes,_tmpLocked,_tmpLockedReason,_tmpClosed,_tmpBilled,_tmpTimerStartedAt,_tmpStartedTime,_tmpEndedTime,_tmpIsRunning,_tmpBillable,_tmpBillableRate,_tmpCostRate,_tmpCreatedAt,_tmpUpdatedAt,_tmpSyncedAt);
            _result.add(_item);
          }
          // Returns a list built on this refresh: an empty list, not null, when nothing matches.
          return _result;
        } finally {
          // Closing is needed on every refresh; the statement itself stays bound.
          _cursor.close();
        }
      }
    });
  }

  // Reports the converter classes this DAO needs from outside. Collections.emptyList returns an
  // immutable empty list, never null.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
