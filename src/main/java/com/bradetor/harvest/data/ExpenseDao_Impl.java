/*
 * Stores, reads and deletes expense rows in a Room SQLite database, mapping each row to and from
 * Expense objects. The four receipt fields are flattened into receipt_* columns, and the four
 * flags are kept as 0/1 integers. The constructor builds two entity adapters and two shared delete
 * statements once, and the write methods borrow them inside a transaction. The plain reads acquire
 * a pooled query per call and close their cursor before returning. The two display reads join
 * client, project and expense_category to fill ExpenseDetails, and return Flowables that rerun the
 * same bound query when any of those four tables change.
 */
package com.bradetor.harvest.data;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.bradetor.harvest.data.model.Expense;
import com.bradetor.harvest.data.model.ExpenseDetails;
import com.bradetor.harvest.data.model.Receipt;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Each public method carries out one ExpenseDao method. They all share the database handle passed
 * to the constructor, and the adapters and shared statements are bound to that same handle, so an
 * instance serves exactly the one database it was built with.
 */
@SuppressWarnings("unchecked")
public final class ExpenseDao_Impl implements ExpenseDao {
  /**
   * Handle used for every transaction, cursor query and change-tracked Flowable in this class; the
   * four statement holders below are created over it too.
   */
  private final RoomDatabase __db;

  /**
   * Writes whole Expense rows with INSERT OR REPLACE; built once and reused by every insertAll
   * call.
   */
  private final EntityInsertionAdapter<Expense> __insertionAdapterOfExpense;

  /**
   * Rewrites every column of the row whose id matches the given Expense; used only by update.
   */
  private final EntityDeletionOrUpdateAdapter<Expense> __updateAdapterOfExpense;

  /**
   * A SharedSQLiteStatement keeps one compiled statement and hands it out while no other caller
   * holds it, so each acquire must be paired with a release, as delete does in its finally block.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Same acquire/release contract as the delete statement; used only by deleteAll.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the holder objects; each SQL string is fetched through createQuery when its
   * statement is first acquired, so no database work happens here.
   */
  public ExpenseDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfExpense = new EntityInsertionAdapter<Expense>(__db) {
      @Override
      public String createQuery() {
        // Placeholders follow the column list, so bind must fill index 1 with id through index 20
        // with receipt_content_type; adding a column means changing this list and every index
        // after it. On a uniqueness conflict, OR REPLACE makes SQLite delete the clashing row and
        // insert the new one instead of failing.
        return "INSERT OR REPLACE INTO `expense` (`id`,`client_id`,`project_id`,`expense_category_id`,`user_id`,`total_cost`,`units`,`notes`,`billable`,`is_closed`,`is_locked`,`is_billed`,`locked_reason`,`spent_date`,`created_at`,`updated_at`,`receipt_url`,`receipt_file_name`,`receipt_file_size`,`receipt_content_type`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Expense value) {
        // The five ids and the two REAL columns are bound with no null branch, so each of these
        // getters must yield a value; total_cost and units go in through bindDouble.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClientId());
        stmt.bindLong(3, value.getProjectId());
        stmt.bindLong(4, value.getExpenseCategoryId());
        stmt.bindLong(5, value.getUserId());
        stmt.bindDouble(6, value.getTotalCost());
        stmt.bindDouble(7, value.getUnits());
        // Nullable text columns need an explicit bindNull because Android's bindString rejects
        // null; locked_reason, spent_date and the receipt strings follow the same pattern.
        if (value.getNotes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotes());
        }
        // Each flag is stored as 1 for true and 0 for false. For example, a billable expense that
        // is not yet billed writes 1 at index 9 and 0 at index 12.
        final int _tmp;
        _tmp = value.isBillable() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isClosed() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBilled() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getLockedReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLockedReason());
        }
        if (value.getSpentDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSpentDate());
        }
        // Converters turns each Date into a Long timestamp; a null result leaves the column NULL,
        // and the readers pass that NULL back through Converters.fromTimestamp.
        final Long _tmp_4 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        final Long _tmp_5 = Converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        // The embedded Receipt fills indexes 17 to 20, and each of its four fields may be null on
        // its own; file size is stored as text because getFileSize yields a String.
        final com.bradetor.harvest.data.model.Receipt _tmpReceipt = value.getReceipt();
        if (_tmpReceipt != null) {
          if (_tmpReceipt.getUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReceipt.getUrl());
          }
          if (_tmpReceipt.getFileName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReceipt.getFileName());
          }
          if (_tmpReceipt.getFileSize() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpReceipt.getFileSize());
          }
          if (_tmpReceipt.getContentType() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpReceipt.getContentType());
          }
        } else {
          // With no receipt, all four receipt columns are NULL, which is exactly the state the
          // readers treat as no receipt. A Receipt whose four fields are all null writes the same
          // four NULLs, so it reads back as a null receipt.
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
      }
    };
    // Binds the same twenty values in the same order as the insert adapter, plus the id again at
    // index 21 for the WHERE clause.
    this.__updateAdapterOfExpense = new EntityDeletionOrUpdateAdapter<Expense>(__db) {
      @Override
      public String createQuery() {
        // With OR ABORT, a constraint failure aborts this statement with an exception. An id that
        // matches no row updates nothing and raises no error. Setting id = ? to the id already
        // matched leaves the key unchanged.
        return "UPDATE OR ABORT `expense` SET `id` = ?,`client_id` = ?,`project_id` = ?,`expense_category_id` = ?,`user_id` = ?,`total_cost` = ?,`units` = ?,`notes` = ?,`billable` = ?,`is_closed` = ?,`is_locked` = ?,`is_billed` = ?,`locked_reason` = ?,`spent_date` = ?,`created_at` = ?,`updated_at` = ?,`receipt_url` = ?,`receipt_file_name` = ?,`receipt_file_size` = ?,`receipt_content_type` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Expense value) {
        // Indexes 1 to 20 mirror the insert adapter's bind exactly, so a change to one bind method
        // has to be copied to the other or the two writers will store different column layouts.
        stmt.bindLong(1, value.getId());
        stmt.bindLong(2, value.getClientId());
        stmt.bindLong(3, value.getProjectId());
        stmt.bindLong(4, value.getExpenseCategoryId());
        stmt.bindLong(5, value.getUserId());
        stmt.bindDouble(6, value.getTotalCost());
        stmt.bindDouble(7, value.getUnits());
        if (value.getNotes() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getNotes());
        }
        final int _tmp;
        _tmp = value.isBillable() ? 1 : 0;
        stmt.bindLong(9, _tmp);
        final int _tmp_1;
        _tmp_1 = value.isClosed() ? 1 : 0;
        stmt.bindLong(10, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isLocked() ? 1 : 0;
        stmt.bindLong(11, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isBilled() ? 1 : 0;
        stmt.bindLong(12, _tmp_3);
        if (value.getLockedReason() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getLockedReason());
        }
        if (value.getSpentDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getSpentDate());
        }
        final Long _tmp_4 = Converters.dateToTimestamp(value.getCreatedAt());
        if (_tmp_4 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_4);
        }
        final Long _tmp_5 = Converters.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_5 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_5);
        }
        final com.bradetor.harvest.data.model.Receipt _tmpReceipt = value.getReceipt();
        if (_tmpReceipt != null) {
          if (_tmpReceipt.getUrl() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpReceipt.getUrl());
          }
          if (_tmpReceipt.getFileName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpReceipt.getFileName());
          }
          if (_tmpReceipt.getFileSize() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpReceipt.getFileSize());
          }
          if (_tmpReceipt.getContentType() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpReceipt.getContentType());
          }
        } else {
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
        }
        // Index 21 fills WHERE id = ?. It reads getId just as index 1 does, so the row is found
        // and rewritten under the same id.
        stmt.bindLong(21, value.getId());
      }
    };
    // One placeholder, the id to delete, bound fresh in every delete call.
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM expense WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Despite the method's name, this removes only the rows whose spent_date equals the bound
        // value, not the whole table.
        final String _query = "DELETE FROM expense WHERE spent_date = ?";
        return _query;
      }
    };
  }

  /**
   * Runs the insert once per argument inside one transaction. If any row fails, the exception
   * skips setTransactionSuccessful, and endTransaction rolls back the rows already written in this
   * call. Passing no arguments commits an empty transaction.
   */
  @Override
  public void insertAll(final Expense... expenses) {
    // Room's guard, which throws when a blocking DAO call is made from inside a suspending
    // coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfExpense.insert(expenses);
      // Marks the transaction for commit; without this, endTransaction in the finally block would
      // roll the inserts back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Updates the row with the expense's id inside a transaction. An id that matches no row changes
   * nothing, and the method returns normally.
   */
  @Override
  public void update(final Expense expense) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity, executes the UPDATE and returns the changed-row count, which is
      // not used here.
      __updateAdapterOfExpense.handle(expense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Binds the id, deletes inside a transaction, and returns the shared statement only after
   * endTransaction, so the next delete can reuse it even if this one threw. Deleting an id that
   * does not exist removes nothing and does not throw.
   */
  @Override
  public void delete(final long id) {
    __db.assertNotSuspendingTransaction();
    // Borrows the shared compiled statement, or gets a separate one if another caller is using it;
    // any earlier binding at index 1 is overwritten below.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  /**
   * Removes every expense whose spent_date text equals spentAt exactly. The match is string
   * equality, so the same day written in another format is not matched. A null spentAt binds NULL,
   * and because spent_date = NULL is never true in SQL, that call deletes nothing.
   */
  @Override
  public void deleteAll(final String spentAt) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    int _argIndex = 1;
    if (spentAt == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, spentAt);
    }
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows removed, and this method ignores it.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released after endTransaction, so the statement goes back to the holder whether or not the
      // delete succeeded.
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Reads the whole table outside any transaction and builds one Expense per row. SELECT * has no
   * ORDER BY, so rows come back in whatever order SQLite returns them. An empty table gives an
   * empty list, not null.
   */
  @Override
  public List<Expense> getAll() {
    final String _sql = "SELECT * FROM expense";
    // No bind arguments; the pooled query object is handed back through release in the finally
    // block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Runs on the calling thread. Passing false asks Room not to copy the cursor, and null passes
    // no cancellation signal.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are found by name once, before the loop. getColumnIndexOrThrow throws
      // when a name is missing, so renaming a table column without changing these strings fails on
      // the first read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
      final int _cursorIndexOfIsBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_billed");
      final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
      final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_size");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_content_type");
      // Sized from the row count so the list does not grow while being filled.
      final List<Expense> _result = new ArrayList<Expense>(_cursor.getCount());
      // moveToNext starts before the first row, so an empty cursor skips the loop entirely.
      while (_cursor.moveToNext()) {
        final Expense _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpExpenseCategoryId;
        _tmpExpenseCategoryId = _cursor.getLong(_cursorIndexOfExpenseCategoryId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final double _tmpTotalCost;
        _tmpTotalCost = _cursor.getDouble(_cursorIndexOfTotalCost);
        final double _tmpUnits;
        _tmpUnits = _cursor.getDouble(_cursorIndexOfUnits);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpBillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBillable);
        // Any nonzero integer reads as true, so both 1 and 2 give true; only 0 gives false.
        _tmpBillable = _tmp != 0;
        final boolean _tmpIsClosed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIsClosed = _tmp_1 != 0;
        final boolean _tmpIsLocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp_2 != 0;
        final boolean _tmpIsBilled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBilled);
        _tmpIsBilled = _tmp_3 != 0;
        final String _tmpLockedReason;
        if (_cursor.isNull(_cursorIndexOfLockedReason)) {
          _tmpLockedReason = null;
        } else {
          _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
        }
        final String _tmpSpentDate;
        if (_cursor.isNull(_cursorIndexOfSpentDate)) {
          _tmpSpentDate = null;
        } else {
          _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
        }
        final Date _tmpCreatedAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        // The isNull check keeps a NULL timestamp apart from 0, because getLong yields a primitive
        // long that cannot report NULL. A null Long then goes to fromTimestamp instead.
        _tmpCreatedAt = Converters.fromTimestamp(_tmp_4);
        final Date _tmpUpdatedAt;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_5);
        final com.bradetor.harvest.data.model.Receipt _tmpReceipt;
        // A receipt is built only when at least one of its four columns is non-NULL. For example,
        // a row with only receipt_url set gives a Receipt holding that url and three nulls, while
        // four NULLs give a null receipt.
        if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFileSize) && _cursor.isNull(_cursorIndexOfContentType))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          final String _tmpFileSize;
          if (_cursor.isNull(_cursorIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
          }
          final String _tmpContentType;
          if (_cursor.isNull(_cursorIndexOfContentType)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          }
          // Receipt's constructor takes url, file name, file size and content type in that order,
          // the same order as the receipt_* columns.
          _tmpReceipt = new com.bradetor.harvest.data.model.Receipt(_tmpUrl,_tmpFileName,_tmpFileSize,_tmpContentType);
        } else {
          _tmpReceipt = null;
        }
        // Expense's constructor takes receipt right after the five ids, ahead of the costs, which
        // is not the column order. Arguments are matched by position, so this order must follow
        // that constructor.
        _item = new Expense(_tmpId,_tmpClientId,_tmpProjectId,_tmpExpenseCategoryId,_tmpUserId,_tmpReceipt,_tmpTotalCost,_tmpUnits,_tmpNotes,_tmpBillable,_tmpIsClosed,_tmpIsLocked,_tmpIsBilled,_tmpLockedReason,_tmpSpentDate,_tmpCreatedAt,_tmpUpdatedAt);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run even when mapping throws, for
      // example on a missing column.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up one expense by id and maps it with the same column rules as getAll, reading only the
   * first row of the result. It returns null when no row has that id.
   */
  @Override
  public Expense get(final long id) {
    final String _sql = "SELECT * FROM expense WHERE id = ?";
    // One bind argument, filled at index 1 with the id before the query runs.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
      final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
      final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
      final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
      final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
      final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
      final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
      final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
      final int _cursorIndexOfIsBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_billed");
      final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
      final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updated_at");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_url");
      final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_name");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_size");
      final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_content_type");
      final Expense _result;
      // moveToFirst is false on an empty result, and that case takes the null branch below.
      if(_cursor.moveToFirst()) {
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final long _tmpClientId;
        _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
        final long _tmpProjectId;
        _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
        final long _tmpExpenseCategoryId;
        _tmpExpenseCategoryId = _cursor.getLong(_cursorIndexOfExpenseCategoryId);
        final long _tmpUserId;
        _tmpUserId = _cursor.getLong(_cursorIndexOfUserId);
        final double _tmpTotalCost;
        _tmpTotalCost = _cursor.getDouble(_cursorIndexOfTotalCost);
        final double _tmpUnits;
        _tmpUnits = _cursor.getDouble(_cursorIndexOfUnits);
        final String _tmpNotes;
        if (_cursor.isNull(_cursorIndexOfNotes)) {
          _tmpNotes = null;
        } else {
          _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
        }
        final boolean _tmpBillable;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfBillable);
        _tmpBillable = _tmp != 0;
        final boolean _tmpIsClosed;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed);
        _tmpIsClosed = _tmp_1 != 0;
        final boolean _tmpIsLocked;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
        _tmpIsLocked = _tmp_2 != 0;
        final boolean _tmpIsBilled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsBilled);
        _tmpIsBilled = _tmp_3 != 0;
        final String _tmpLockedReason;
        if (_cursor.isNull(_cursorIndexOfLockedReason)) {
          _tmpLockedReason = null;
        } else {
          _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
        }
        final String _tmpSpentDate;
        if (_cursor.isNull(_cursorIndexOfSpentDate)) {
          _tmpSpentDate = null;
        } else {
          _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
        }
        final Date _tmpCreatedAt;
        final Long _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getLong(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = Converters.fromTimestamp(_tmp_4);
        final Date _tmpUpdatedAt;
        final Long _tmp_5;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getLong(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt = Converters.fromTimestamp(_tmp_5);
        final com.bradetor.harvest.data.model.Receipt _tmpReceipt;
        if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFileSize) && _cursor.isNull(_cursorIndexOfContentType))) {
          final String _tmpUrl;
          if (_cursor.isNull(_cursorIndexOfUrl)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          }
          final String _tmpFileName;
          if (_cursor.isNull(_cursorIndexOfFileName)) {
            _tmpFileName = null;
          } else {
            _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
          }
          final String _tmpFileSize;
          if (_cursor.isNull(_cursorIndexOfFileSize)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
          }
          final String _tmpContentType;
          if (_cursor.isNull(_cursorIndexOfContentType)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          }
          _tmpReceipt = new com.bradetor.harvest.data.model.Receipt(_tmpUrl,_tmpFileName,_tmpFileSize,_tmpContentType);
        } else {
          _tmpReceipt = null;
        }
        _result = new Expense(_tmpId,_tmpClientId,_tmpProjectId,_tmpExpenseCategoryId,_tmpUserId,_tmpReceipt,_tmpTotalCost,_tmpUnits,_tmpNotes,_tmpBillable,_tmpIsClosed,_tmpIsLocked,_tmpIsBilled,_tmpLockedReason,_tmpSpentDate,_tmpCreatedAt,_tmpUpdatedAt);
      } else {
        // No row for the id, so callers get null rather than an exception.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns a Flowable that runs the joined query for one expense on subscription, and again
   * whenever Room reports a change to expense, client, project or expense_category. Each run maps
   * at most one row into ExpenseDetails, or yields null when none matches. The id is bound once
   * here, so every rerun reads the same expense.
   */
  @Override
  public Flowable<ExpenseDetails> getForDisplay(final long id) {
    // The inner joins drop the expense when its client, project or expense category row is absent,
    // so such an expense yields null here even though get(id) would find it. The aliases such as
    // client_name keep joined names apart from the expense's own columns brought in by expense.*.
    final String _sql = "select expense.*, client.name as client_name, client.currency as client_currency, project.name as project_name, project.code as project_code, expense_category.name as expense_category_name, expense_category.unit_name as expense_category_unit_name, expense_category.unit_price as expense_category_unit_price from expense inner join client on client_id = client.id inner join project on project_id = project.id inner join expense_category on expense_category_id = expense_category.id where expense.id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    // The table list tells Room which tables' changes retrigger the callable; false means each run
    // is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"expense","client","project","expense_category"}, new Callable<ExpenseDetails>() {
      @Override
      public ExpenseDetails call() throws Exception {
        // Only the cursor is opened and closed per run; the bound statement outlives each run and
        // is reused.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Unaliased names such as id and client_id resolve to expense columns from expense.*,
          // because the joined tables appear only under their aliases.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
          final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
          final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_billed");
          final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
          final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_name");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_size");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_content_type");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
          final int _cursorIndexOfExpenseCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_name");
          final int _cursorIndexOfExpenseCategoryUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_unit_name");
          final int _cursorIndexOfExpenseCategoryUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_unit_price");
          final ExpenseDetails _result;
          // Only the first row is mapped; the where on expense.id limits the result to that one
          // expense.
          if(_cursor.moveToFirst()) {
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpExpenseCategoryId;
            _tmpExpenseCategoryId = _cursor.getLong(_cursorIndexOfExpenseCategoryId);
            final double _tmpTotalCost;
            _tmpTotalCost = _cursor.getDouble(_cursorIndexOfTotalCost);
            final double _tmpUnits;
            _tmpUnits = _cursor.getDouble(_cursorIndexOfUnits);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpBillable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBillable);
            _tmpBillable = _tmp != 0;
            final boolean _tmpIsClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_1 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_2 != 0;
            final boolean _tmpIsBilled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBilled);
            _tmpIsBilled = _tmp_3 != 0;
            final String _tmpLockedReason;
            if (_cursor.isNull(_cursorIndexOfLockedReason)) {
              _tmpLockedReason = null;
            } else {
              _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
            }
            final String _tmpSpentDate;
            if (_cursor.isNull(_cursorIndexOfSpentDate)) {
              _tmpSpentDate = null;
            } else {
              _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientCurrency;
            if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
              _tmpClientCurrency = null;
            } else {
              _tmpClientCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpProjectCode;
            if (_cursor.isNull(_cursorIndexOfProjectCode)) {
              _tmpProjectCode = null;
            } else {
              _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
            }
            final String _tmpExpenseCategoryName;
            if (_cursor.isNull(_cursorIndexOfExpenseCategoryName)) {
              _tmpExpenseCategoryName = null;
            } else {
              _tmpExpenseCategoryName = _cursor.getString(_cursorIndexOfExpenseCategoryName);
            }
            final String _tmpExpenseCategoryUnitName;
            if (_cursor.isNull(_cursorIndexOfExpenseCategoryUnitName)) {
              _tmpExpenseCategoryUnitName = null;
            } else {
              _tmpExpenseCategoryUnitName = _cursor.getString(_cursorIndexOfExpenseCategoryUnitName);
            }
            // The unit price is read with getDouble and no isNull check, unlike the text columns
            // beside it, so ExpenseDetails always receives a primitive value here.
            final double _tmpExpenseCategoryUnitPrice;
            _tmpExpenseCategoryUnitPrice = _cursor.getDouble(_cursorIndexOfExpenseCategoryUnitPrice);
            final com.bradetor.harvest.data.model.Receipt _tmpReceipt;
            if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFileSize) && _cursor.isNull(_cursorIndexOfContentType))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpFileName;
              if (_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              final String _tmpFileSize;
              if (_cursor.isNull(_cursorIndexOfFileSize)) {
                _tmpFileSize = null;
              } else {
                _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
              _tmpReceipt = new com.bradetor.harvest.data.model.Receipt(_tmpUrl,_tmpFileName,_tmpFileSize,_tmpContentType);
            } else {
              _tmpReceipt = null;
            }
            // ExpenseDetails takes the joined names right after each id, in a different order from the
            // cursor columns. user_id, created_at and updated_at are selected through expense.*
            // but never read.
            _result = new ExpenseDetails(_tmpId,_tmpClientId,_tmpClientName,_tmpClientCurrency,_tmpProjectId,_tmpProjectName,_tmpProjectCode,_tmpExpenseCategoryId,_tmpExpenseCategoryName,_tmpExpenseCategoryUnitName,_tmpExpenseCategoryUnitPrice,_tmpReceipt,_tmpTotalCost,_tmpUnits,_tmpNotes,_tmpBillable,_tmpIsClosed,_tmpIsLocked,_tmpIsBilled,_tmpLockedReason,_tmpSpentDate);
          } else {
            // No joined row matched, so this run of the callable returns null.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query stays bound for the Flowable's whole life, because each table change
      // reruns it. It is released only when the garbage collector finalizes this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Same join and mapping as getForDisplay, filtered by spent_date text instead of id, and
   * delivering the whole matching list on each run, or an empty list when nothing matches. A null
   * spentDate binds NULL, which no row's spent_date = NULL test accepts, so that Flowable keeps
   * giving empty lists.
   */
  @Override
  public Flowable<List<ExpenseDetails>> getAllForDisplay(final String spentDate) {
    // There is no ORDER BY, so the list order is whatever SQLite returns on each run.
    final String _sql = "select expense.*, client.name as client_name, client.currency as client_currency, project.name as project_name, project.code as project_code, expense_category.name as expense_category_name, expense_category.unit_name as expense_category_unit_name, expense_category.unit_price as expense_category_unit_price from expense inner join client on client_id = client.id inner join project on project_id = project.id inner join expense_category on expense_category_id = expense_category.id where spent_date = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (spentDate == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, spentDate);
    }
    // A change to any of the four tables reruns the query, and each run builds a new list rather
    // than updating the previous one.
    return RxRoom.createFlowable(__db, false, new String[]{"expense","client","project","expense_category"}, new Callable<List<ExpenseDetails>>() {
      @Override
      public List<ExpenseDetails> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfClientId = CursorUtil.getColumnIndexOrThrow(_cursor, "client_id");
          final int _cursorIndexOfProjectId = CursorUtil.getColumnIndexOrThrow(_cursor, "project_id");
          final int _cursorIndexOfExpenseCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_id");
          final int _cursorIndexOfTotalCost = CursorUtil.getColumnIndexOrThrow(_cursor, "total_cost");
          final int _cursorIndexOfUnits = CursorUtil.getColumnIndexOrThrow(_cursor, "units");
          final int _cursorIndexOfNotes = CursorUtil.getColumnIndexOrThrow(_cursor, "notes");
          final int _cursorIndexOfBillable = CursorUtil.getColumnIndexOrThrow(_cursor, "billable");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "is_closed");
          final int _cursorIndexOfIsLocked = CursorUtil.getColumnIndexOrThrow(_cursor, "is_locked");
          final int _cursorIndexOfIsBilled = CursorUtil.getColumnIndexOrThrow(_cursor, "is_billed");
          final int _cursorIndexOfLockedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "locked_reason");
          final int _cursorIndexOfSpentDate = CursorUtil.getColumnIndexOrThrow(_cursor, "spent_date");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_url");
          final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_name");
          final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_file_size");
          final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursor, "receipt_content_type");
          final int _cursorIndexOfClientName = CursorUtil.getColumnIndexOrThrow(_cursor, "client_name");
          final int _cursorIndexOfClientCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "client_currency");
          final int _cursorIndexOfProjectName = CursorUtil.getColumnIndexOrThrow(_cursor, "project_name");
          final int _cursorIndexOfProjectCode = CursorUtil.getColumnIndexOrThrow(_cursor, "project_code");
          final int _cursorIndexOfExpenseCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_name");
          final int _cursorIndexOfExpenseCategoryUnitName = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_unit_name");
          final int _cursorIndexOfExpenseCategoryUnitPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "expense_category_unit_price");
          // Sized from this run's row count; a new list is created on every rerun.
          final List<ExpenseDetails> _result = new ArrayList<ExpenseDetails>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ExpenseDetails _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final long _tmpClientId;
            _tmpClientId = _cursor.getLong(_cursorIndexOfClientId);
            final long _tmpProjectId;
            _tmpProjectId = _cursor.getLong(_cursorIndexOfProjectId);
            final long _tmpExpenseCategoryId;
            _tmpExpenseCategoryId = _cursor.getLong(_cursorIndexOfExpenseCategoryId);
            final double _tmpTotalCost;
            _tmpTotalCost = _cursor.getDouble(_cursorIndexOfTotalCost);
            final double _tmpUnits;
            _tmpUnits = _cursor.getDouble(_cursorIndexOfUnits);
            final String _tmpNotes;
            if (_cursor.isNull(_cursorIndexOfNotes)) {
              _tmpNotes = null;
            } else {
              _tmpNotes = _cursor.getString(_cursorIndexOfNotes);
            }
            final boolean _tmpBillable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfBillable);
            _tmpBillable = _tmp != 0;
            final boolean _tmpIsClosed;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_1 != 0;
            final boolean _tmpIsLocked;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsLocked);
            _tmpIsLocked = _tmp_2 != 0;
            final boolean _tmpIsBilled;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsBilled);
            _tmpIsBilled = _tmp_3 != 0;
            final String _tmpLockedReason;
            if (_cursor.isNull(_cursorIndexOfLockedReason)) {
              _tmpLockedReason = null;
            } else {
              _tmpLockedReason = _cursor.getString(_cursorIndexOfLockedReason);
            }
            final String _tmpSpentDate;
            if (_cursor.isNull(_cursorIndexOfSpentDate)) {
              _tmpSpentDate = null;
            } else {
              _tmpSpentDate = _cursor.getString(_cursorIndexOfSpentDate);
            }
            final String _tmpClientName;
            if (_cursor.isNull(_cursorIndexOfClientName)) {
              _tmpClientName = null;
            } else {
              _tmpClientName = _cursor.getString(_cursorIndexOfClientName);
            }
            final String _tmpClientCurrency;
            if (_cursor.isNull(_cursorIndexOfClientCurrency)) {
              _tmpClientCurrency = null;
            } else {
              _tmpClientCurrency = _cursor.getString(_cursorIndexOfClientCurrency);
            }
            final String _tmpProjectName;
            if (_cursor.isNull(_cursorIndexOfProjectName)) {
              _tmpProjectName = null;
            } else {
              _tmpProjectName = _cursor.getString(_cursorIndexOfProjectName);
            }
            final String _tmpProjectCode;
            if (_cursor.isNull(_cursorIndexOfProjectCode)) {
              _tmpProjectCode = null;
            } else {
              _tmpProjectCode = _cursor.getString(_cursorIndexOfProjectCode);
            }
            final String _tmpExpenseCategoryName;
            if (_cursor.isNull(_cursorIndexOfExpenseCategoryName)) {
              _tmpExpenseCategoryName = null;
            } else {
              _tmpExpenseCategoryName = _cursor.getString(_cursorIndexOfExpenseCategoryName);
            }
            final String _tmpExpenseCategoryUnitName;
            if (_cursor.isNull(_cursorIndexOfExpenseCategoryUnitName)) {
              _tmpExpenseCategoryUnitName = null;
            } else {
              _tmpExpenseCategoryUnitName = _cursor.getString(_cursorIndexOfExpenseCategoryUnitName);
            }
            final double _tmpExpenseCategoryUnitPrice;
            _tmpExpenseCategoryUnitPrice = _cursor.getDouble(_cursorIndexOfExpenseCategoryUnitPrice);
            final com.bradetor.harvest.data.model.Receipt _tmpReceipt;
            if (!(_cursor.isNull(_cursorIndexOfUrl) && _cursor.isNull(_cursorIndexOfFileName) && _cursor.isNull(_cursorIndexOfFileSize) && _cursor.isNull(_cursorIndexOfContentType))) {
              final String _tmpUrl;
              if (_cursor.isNull(_cursorIndexOfUrl)) {
                _tmpUrl = null;
              } else {
                _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              }
              final String _tmpFileName;
              if (_cursor.isNull(_cursorIndexOfFileName)) {
                _tmpFileName = null;
              } else {
                _tmpFileName = _cursor.getString(_cursorIndexOfFileName);
              }
              final String _tmpFileSize;
              if (_cursor.isNull(_cursorIndexOfFileSize)) {
                _tmpFileSize = null;
              } else {
                _tmpFileSize = _cursor.getString(_cursorIndexOfFileSize);
              }
              final String _tmpContentType;
              if (_cursor.isNull(_cursorIndexOfContentType)) {
                _tmpContentType = null;
              } else {
                _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
              }
              _tmpReceipt = new com.bradetor.harvest.data.model.Receipt(_tmpUrl,_tmpFileName,_tmpFileSize,_tmpContentType);
            } else {
              _tmpReceipt = null;
            }
            // Arguments are positional and must follow ExpenseDetails's constructor order, as in
            // getForDisplay, not the cursor's column order.
            _item = new ExpenseDetails(_tmpId,_tmpClientId,_tmpClientName,_tmpClientCurrency,_tmpProjectId,_tmpProjectName,_tmpProjectCode,_tmpExpenseCategoryId,_tmpExpenseCategoryName,_tmpExpenseCategoryUnitName,_tmpExpenseCategoryUnitPrice,_tmpReceipt,_tmpTotalCost,_tmpUnits,_tmpNotes,_tmpBillable,_tmpIsClosed,_tmpIsLocked,_tmpIsBilled,_tmpLockedReason,_tmpSpentDate);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the pooled query once this callable is garbage-collected, since every rerun
      // during the Flowable's life needs it still bound.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Empty because Converters is called through static methods in the mapping code above, so no
   * converter instance has to be supplied to this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
