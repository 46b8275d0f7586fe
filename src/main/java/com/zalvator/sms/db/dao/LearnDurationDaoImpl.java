/*
 * Implements LearnDurationDao over Room for the learn_duration table, whose rows hold a user id, a
 * date, a study id and a total time under an auto id. Insert and update use adapters built once in
 * the constructor, and each runs inside its own transaction. deleteById acquires one shared
 * prepared statement and releases it on every call. The two finders bind their arguments to a
 * pooled query, walk a cursor, and rebuild beans through the four-argument constructor before
 * setting the id. Each method first asserts it is not inside a suspending transaction.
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

import com.zalvator.sms.db.entity.LearnDurationBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class LearnDurationDaoImpl implements LearnDurationDao {
    /**
     * Room database that owns the connection and the transactions used by every method here.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<LearnDurationBean> __insertionAdapterOfLearnDurationBean;

    private final EntityDeletionOrUpdateAdapter<LearnDurationBean> __updateAdapterOfLearnDurationBean;

    private final SharedSQLiteStatement __preparedStmtOfDeleteById;

    public LearnDurationDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLearnDurationBean = new EntityInsertionAdapter<LearnDurationBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next id. A new
                // bean with id 0 gets a fresh id, while a bean with id 5 is inserted as 5 and
                // aborts if row 5 already exists.
                return "INSERT OR ABORT INTO `learn_duration` (`_id`,`user_id`,`date`,`studyId`,`totalTime`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnDurationBean value) {
                // Longs bind directly, but each string needs a separate bindNull branch because
                // Android's bindString rejects null.
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.date == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.date);
                }
                stmt.bindLong(4, value.studyId);
                stmt.bindLong(5, value.totalTime);
            }
        };
        this.__updateAdapterOfLearnDurationBean = new EntityDeletionOrUpdateAdapter<LearnDurationBean>(__db) {
            @Override
            public String createQuery() {
                // Every column is rewritten, _id included, and the row is matched by the bean's
                // current id. A bean whose id matches no row changes nothing.
                return "UPDATE OR ABORT `learn_duration` SET `_id` = ?,`user_id` = ?,`date` = ?,`studyId` = ?,`totalTime` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, LearnDurationBean value) {
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.date == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.date);
                }
                stmt.bindLong(4, value.studyId);
                stmt.bindLong(5, value.totalTime);
                // Parameter 6 feeds the WHERE clause, so the same id value both selects the row
                // and rewrites _id.
                stmt.bindLong(6, value.id);
            }
        };
        this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS also matches NULL; with the long argument bound here it behaves like
                // equality.
                final String _query = "DELETE FROM learn_duration WHERE _id IS ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(LearnDurationBean durationBean) {
        // Throws if the current thread is inside a suspending transaction, where this blocking
        // call is not allowed.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfLearnDurationBean.insert(durationBean);
            // The transaction is marked successful only after insert returns. If insert throws,
            // for example an abort on a duplicate id, endTransaction rolls back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void update(LearnDurationBean durationBean) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle returns the number of rows changed, but the count is dropped here, so callers
            // cannot tell whether any row matched.
            __updateAdapterOfLearnDurationBean.handle(durationBean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public int deleteById(long id) {
        __db.assertNotSuspendingTransaction();
        // The statement borrowed here is returned in the finally block, even when the delete
        // throws, so later calls can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
            // The number of rows deleted; 0 when no row has that id.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteById.release(_stmt);
        }
    }

    @Override
    public List<LearnDurationBean> findByUserId(String userId) {
        // IS lets a null userId match rows whose user_id is NULL, where = would match none.
        final String _sql = "SELECT * FROM learn_duration WHERE user_id IS ?";
        // Pooled query sized for one argument; the finally block releases it back to the pool.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        __db.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, so rows are read straight from
        // the live cursor.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Column indexes are looked up by name once, before the loop; a missing column throws
            // instead of giving -1.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            // Presized to the row count. A user with no rows yields an empty list, never null.
            final List<LearnDurationBean> _result = new ArrayList<LearnDurationBean>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final LearnDurationBean _item;
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final long _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                final long _tmpStudyId = _cursor.getLong(_cursorIndexOfStudyId);
                // The constructor takes total time before study id, the reverse of the column
                // order, so these two longs must not be swapped.
                _item = new LearnDurationBean(_tmpUserId, _tmpDate, _tmpTotalTime, _tmpStudyId);
                // id is not a constructor argument, so it is set afterward from the _id column.
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor and the pooled query are released even if reading a row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LearnDurationBean findByUserAndStudyId(String userId, long studyId) {
        // With LIMIT 1 and moveToFirst, only the first matching row comes back, even if several
        // rows share this user and study id.
        final String _sql = "SELECT * FROM learn_duration WHERE user_id IS ? AND studyId IS ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        _statement.bindLong(_argIndex, studyId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int _cursorIndexOfStudyId = CursorUtil.getColumnIndexOrThrow(_cursor, "studyId");
            final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
            final LearnDurationBean _result;
            if(_cursor.moveToFirst()) {
                final String _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpDate = _cursor.getString(_cursorIndexOfDate);
                final long _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
                final long _tmpStudyId = _cursor.getLong(_cursorIndexOfStudyId);
                _result = new LearnDurationBean(_tmpUserId, _tmpDate, _tmpTotalTime, _tmpStudyId);
                _result.id = _cursor.getLong(_cursorIndexOfId);
            } else {
                // No match yields null, so callers must check the result before using it.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
