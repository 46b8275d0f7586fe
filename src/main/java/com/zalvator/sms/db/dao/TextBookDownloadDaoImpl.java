/*
 * Implements TextBookDownloadDao with Room for the textbook_download table, whose rows pair a user
 * with a textbook, its image, its name and a download count. The constructor prepares an insert
 * adapter, an update adapter keyed on _id, and two reusable delete statements. Writes each run in
 * their own transaction and release shared statements in finally. Lookups bind userId and bookId
 * with null mapped to SQL NULL, and they read columns by name into TextBookDownloadEntity objects.
 * The cursor is closed and the query released on every path.
 */
package com.zalvator.sms.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvator.sms.db.entity.TextBookDownloadEntity;

import java.util.ArrayList;
import java.util.List;

public final class TextBookDownloadDaoImpl implements TextBookDownloadDao {
  private final RoomDatabase __db;

  /**
   * Builds the INSERT for an entity; it is created once and reused for every insert.
   */
  private final EntityInsertionAdapter<TextBookDownloadEntity> __insertionAdapterOfTextBookDownloadEntity;

  /**
   * Builds the UPDATE that rewrites every column of the row whose _id equals the entity's id.
   */
  private final EntityDeletionOrUpdateAdapter<TextBookDownloadEntity> __updateAdapterOfTextBookDownloadEntity;

  /**
   * Shared compiled statement for deleting one user's row for one textbook; acquire and release
   * must be paired.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUserAndTextbook;

  /**
   * Shared statement for clearing the whole table.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public TextBookDownloadDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfTextBookDownloadEntity = new EntityInsertionAdapter<TextBookDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) makes an id of 0 become NULL so SQLite assigns a new rowid; a nonzero id is
        // inserted as given, and OR ABORT fails the insert on a conflict.
        return "INSERT OR ABORT INTO `textbook_download` (`_id`,`user_id`,`textbookId`,`textbookImg`,`textbookName`,`downloadNum`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextBookDownloadEntity value) {
        // Binding order follows the column list; the four text fields may be null and are then
        // stored as SQL NULL.
        stmt.bindLong(1, value.id);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.textbookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.textbookId);
        }
        if (value.textbookImg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.textbookImg);
        }
        if (value.textbookName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.textbookName);
        }
        // downloadNum is a primitive, so it is always bound as a number and never as NULL.
        stmt.bindLong(6, value.downloadNum);
      }
    };
    this.__updateAdapterOfTextBookDownloadEntity = new EntityDeletionOrUpdateAdapter<TextBookDownloadEntity>(__db) {
      @Override
      public String createQuery() {
        // The _id column is set as well as matched; binding the same id into both places leaves
        // the key unchanged.
        return "UPDATE OR ABORT `textbook_download` SET `_id` = ?,`user_id` = ?,`textbookId` = ?,`textbookImg` = ?,`textbookName` = ?,`downloadNum` = ? WHERE `_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, TextBookDownloadEntity value) {
        stmt.bindLong(1, value.id);
        if (value.userId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userId);
        }
        if (value.textbookId == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.textbookId);
        }
        if (value.textbookImg == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.textbookImg);
        }
        if (value.textbookName == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.textbookName);
        }
        stmt.bindLong(6, value.downloadNum);
        // Position 7 fills the WHERE clause, so an entity whose id matches no row updates nothing.
        stmt.bindLong(7, value.id);
      }
    };
    this.__preparedStmtOfDeleteByUserAndTextbook = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The table name is written in upper case here; SQLite treats table names
        // case-insensitively, so this is the same textbook_download table.
        final String _query = "DELETE FROM TEXTBOOK_DOWNLOAD WHERE user_id = ? AND textbookId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Has no WHERE clause, so it removes the rows of every user, not just the current one.
        final String _query = "DELETE FROM TEXTBOOK_DOWNLOAD";
        return _query;
      }
    };
  }

  @Override
  public void insert(final TextBookDownloadEntity entity) {
    // Commits only if the adapter returns normally; endTransaction in finally rolls back on an
    // exception.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfTextBookDownloadEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final TextBookDownloadEntity entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the entity into the UPDATE and executes it; the affected-row count is not
      // passed back to the caller.
      __updateAdapterOfTextBookDownloadEntity.handle(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public TextBookDownloadEntity findByUserIdAndBookId(final String userId, final String bookId) {
    // LIMIT 1 means that when several rows share the user and book, only the first one SQLite
    // returns is mapped.
    final String _sql = "SELECT * FROM TEXTBOOK_DOWNLOAD WHERE user_id = ? AND textbookId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    // Like the delete methods, this asserts it is not being called inside a suspending
    // transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are looked up by column name, so the method does not depend on the table's column
      // order; a missing column throws here before any row is read.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfTextbookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookImg");
      final int _cursorIndexOfTextbookName = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookName");
      final int _cursorIndexOfDownloadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadNum");
      final TextBookDownloadEntity _result;
      // When no row matches, null is returned rather than an empty entity.
      if(_cursor.moveToFirst()) {
        _result = new TextBookDownloadEntity();
        _result.id = _cursor.getLong(_cursorIndexOfId);
        _result.userId = _cursor.getString(_cursorIndexOfUserId);
        _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _result.textbookImg = _cursor.getString(_cursorIndexOfTextbookImg);
        _result.textbookName = _cursor.getString(_cursorIndexOfTextbookName);
        _result.downloadNum = _cursor.getInt(_cursorIndexOfDownloadNum);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteByUserIdAndBookId(final String userId, final String bookId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserAndTextbook.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (bookId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookId);
    }
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUserAndTextbook.release(_stmt);
    }
  }

  @Override
  public int existsByUserIdAndBookId(final String userId, final String bookId) {
    // Runs the same query as findByUserIdAndBookId, but reads only the first column of the first
    // row.
    final String _sql = "SELECT * FROM TEXTBOOK_DOWNLOAD WHERE user_id = ? AND textbookId = ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // An empty result gives 0.
      if(_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      final int _result = _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<TextBookDownloadEntity> findByUserId(final String userId) {
    final String _sql = "SELECT * FROM TEXTBOOK_DOWNLOAD WHERE user_id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
      final int _cursorIndexOfTextbookImg = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookImg");
      final int _cursorIndexOfTextbookName = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookName");
      final int _cursorIndexOfDownloadNum = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadNum");
      // Capacity comes from the row count, and each row becomes a new entity filled column by
      // column.
      final List<TextBookDownloadEntity> _result = new ArrayList<TextBookDownloadEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final TextBookDownloadEntity _item;
        _item = new TextBookDownloadEntity();
        _item.id = _cursor.getLong(_cursorIndexOfId);
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
        _item.textbookImg = _cursor.getString(_cursorIndexOfTextbookImg);
        _item.textbookName = _cursor.getString(_cursorIndexOfTextbookName);
        _item.downloadNum = _cursor.getInt(_cursorIndexOfDownloadNum);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the query released before the list reaches the caller, even if
      // mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
