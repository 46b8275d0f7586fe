/*
 * Implements the scan_config DAO with prepared SQL and adapters that bind a BookScanConfigBean's
 * four fields in column order. Each write wraps its adapter call in its own transaction and
 * commits only if the call returns without throwing. The lookup binds the book id, reads at most
 * the first row of a pooled query and maps its columns back onto a new bean.
 */
package com.zalvator.sms.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvator.sms.db.entity.BookScanConfigBean;

@SuppressWarnings("unchecked")
public final class BookScanConfigDaoImpl implements BookScanConfigDao {
    private final RoomDatabase __db;

    /**
     * Built once in the constructor and reused by insert, which avoids compiling a new statement
     * for every call.
     */
    private final EntityInsertionAdapter<BookScanConfigBean> __insertionAdapterOfBookScanConfig;

    private final EntityDeletionOrUpdateAdapter<BookScanConfigBean> __deletionAdapterOfBookScanConfig;

    private final EntityDeletionOrUpdateAdapter<BookScanConfigBean> __updateAdapterOfBookScanConfig;

    public BookScanConfigDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookScanConfig = new EntityInsertionAdapter<BookScanConfigBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns the next rowid: a new
                // bean with id 0 gets a fresh key, while a bean with id 7 is inserted as 7. OR
                // ABORT fails the insert on a duplicate key.
                return "INSERT OR ABORT INTO `scan_config` (`_id`,`book_id`,`url`,`unzipPath`) VALUES (nullif(?, 0),?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookScanConfigBean value) {
                stmt.bindLong(1, value.id);
                // Null strings must go through bindNull, since bindString does not accept null.
                if (value.bookId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bookId);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.unzipPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.unzipPath);
                }
            }
        };
        this.__deletionAdapterOfBookScanConfig = new EntityDeletionOrUpdateAdapter<BookScanConfigBean>(__db) {
            @Override
            public String createQuery() {
                // Only the id is bound, so the other fields of the passed bean do not affect which
                // row is deleted.
                return "DELETE FROM `scan_config` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookScanConfigBean value) {
                stmt.bindLong(1, value.id);
            }
        };
        this.__updateAdapterOfBookScanConfig = new EntityDeletionOrUpdateAdapter<BookScanConfigBean>(__db) {
            @Override
            public String createQuery() {
                // _id is set to its own value, bound at both position 1 and position 5, so the row
                // keeps its key; an id with no matching row updates nothing.
                return "UPDATE OR ABORT `scan_config` SET `_id` = ?,`book_id` = ?,`url` = ?,`unzipPath` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, BookScanConfigBean value) {
                stmt.bindLong(1, value.id);
                if (value.bookId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.bookId);
                }
                if (value.url == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.url);
                }
                if (value.unzipPath == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.unzipPath);
                }
                stmt.bindLong(5, value.id);
            }
        };
    }

    @Override
    public void delete(BookScanConfigBean user) {
        // Room's guard against running this blocking call inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfBookScanConfig.handle(user);
            __db.setTransactionSuccessful();
        } finally {
            // If setTransactionSuccessful has not run, endTransaction rolls back, so a failed
            // delete leaves the table unchanged.
            __db.endTransaction();
        }
    }

    @Override
    public void update(BookScanConfigBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __updateAdapterOfBookScanConfig.handle(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void insert(BookScanConfigBean bean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookScanConfig.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public BookScanConfigBean findLatestByBookId(String bookId) {
        final String _sql = "SELECT * FROM scan_config WHERE book_id IS ? ORDER BY _id DESC LIMIT 1";
        // The query object comes from Room's shared pool and must be released, which the finally
        // block does.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // With IS, binding NULL matches rows whose book_id is NULL, whereas = would match none.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are resolved by name and throw if a column is absent, so the column
            // order of SELECT * does not matter.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "book_id");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUnzipPath = CursorUtil.getColumnIndexOrThrow(_cursor, "unzipPath");
            final BookScanConfigBean _result;
            // LIMIT 1 leaves at most one row, and an empty result returns null rather than an
            // empty bean.
            if(_cursor.moveToFirst()) {
                _result = new BookScanConfigBean();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.bookId = _cursor.getString(_cursorIndexOfBookId);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.unzipPath = _cursor.getString(_cursorIndexOfUnzipPath);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
