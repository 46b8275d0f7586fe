/*
 * Implements the exercise_setting DAO, turning ExerciseSettingEntity objects into bound SQL
 * parameters and cursor rows back into entities. The chapters list passes through the shared
 * converter as JSON text on both write and read. Insert and delete each run in their own
 * transaction, and the lookup reads the user's newest row from a pooled query into a list.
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

import com.zalvator.sms.db.ExerciseSettingListConverter;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class ExerciseSettingDaoImpl implements ExerciseSettingDao {
    /**
     * Every method checks, queries and opens transactions on this database.
     */
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<ExerciseSettingEntity> __insertionAdapterOfExerciseSetting;

    /**
     * Holds one compiled DELETE reused across calls; each use must acquire it and then release it,
     * as deleteByUserId does.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteByUserId;

    /**
     * One converter serves both the insert binding and the read mapping.
     */
    private final ExerciseSettingListConverter converter = new ExerciseSettingListConverter();

    public ExerciseSettingDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Binds nine parameters in the column order of the INSERT below.
        this.__insertionAdapterOfExerciseSetting = new EntityInsertionAdapter<ExerciseSettingEntity>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) lets an entity with id 0 receive a rowid from SQLite, while a
                // nonzero id is stored as given and a duplicate id aborts the insert.
                return "INSERT OR ABORT INTO `exercise_setting` (`_id`,`user_id`,`courseId`,`courseName`,`subjectNum`,`courseNum`,`totalNum`,`testType`,`chapters`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseSettingEntity value) {
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.courseId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.courseId);
                }
                if (value.courseName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.courseName);
                }
                // The four counts are primitives and are always bound as integers, matching their
                // NOT NULL columns.
                stmt.bindLong(5, value.subjectNum);
                stmt.bindLong(6, value.courseNum);
                stmt.bindLong(7, value.totalNum);
                stmt.bindLong(8, value.testType);
                // Gson serializes a null chapters list as the text null, which fromJson later
                // reads back as null.
                String _tmp = converter.toJson(value.chapters);
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
            }
        };
        new EntityDeletionOrUpdateAdapter<ExerciseSettingEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `exercise_setting` SET `_id` = ?,`user_id` = ?,`courseId` = ?,`courseName` = ?,`subjectNum` = ?,`courseNum` = ?,`totalNum` = ?,`testType` = ?,`chapters` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ExerciseSettingEntity value) {
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.courseId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.courseId);
                }
                if (value.courseName == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.courseName);
                }
                stmt.bindLong(5, value.subjectNum);
                stmt.bindLong(6, value.courseNum);
                stmt.bindLong(7, value.totalNum);
                stmt.bindLong(8, value.testType);
                String _tmp = converter.toJson(value.chapters);
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                stmt.bindLong(10, value.id);
            }
        };
        this.__preparedStmtOfDeleteByUserId = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // IS makes a null userId delete the rows whose user_id is NULL.
                final String _query = "DELETE FROM exercise_setting WHERE user_id IS ?";
                return _query;
            }
        };
    }

    @Override
    public int deleteByUserId(String userId) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before binding and released in the finally block after
        // the transaction ends, so a later call can reuse it.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUserId.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // Returns the number of rows deleted, which is 0 when the user has none.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByUserId.release(_stmt);
        }
    }

    @Override
    public void insert(ExerciseSettingEntity entity) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A constraint failure throws out of insert before setTransactionSuccessful runs, so
            // endTransaction rolls the insert back.
            __insertionAdapterOfExerciseSetting.insert(entity);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<ExerciseSettingEntity> findLatestByUserId(String userId) {
        // The subquery does the ordering and LIMIT 1 keeps its first row, which is the highest _id
        // for that user.
        final String _sql = "SELECT * FROM(SELECT * FROM exercise_setting WHERE user_id IS ? ORDER BY _id DESC) LIMIT 1";
        // Pooled query with one argument slot, released in the finally block.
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
            // Columns are looked up by name and throw if absent, so a table missing a column, such
            // as chapters, fails here.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfCourseId = CursorUtil.getColumnIndexOrThrow(_cursor, "courseId");
            final int _cursorIndexOfCourseName = CursorUtil.getColumnIndexOrThrow(_cursor, "courseName");
            final int _cursorIndexOfSubjectNum = CursorUtil.getColumnIndexOrThrow(_cursor, "subjectNum");
            final int _cursorIndexOfCourseNum = CursorUtil.getColumnIndexOrThrow(_cursor, "courseNum");
            final int _cursorIndexOfTotalNum = CursorUtil.getColumnIndexOrThrow(_cursor, "totalNum");
            final int _cursorIndexOfTestType = CursorUtil.getColumnIndexOrThrow(_cursor, "testType");
            final int _cursorIndexOfChapters = CursorUtil.getColumnIndexOrThrow(_cursor, "chapters");
            // The list is sized from the row count, which is at most 1 here.
            final List<ExerciseSettingEntity> _result = new ArrayList<ExerciseSettingEntity>(_cursor.getCount());
            // moveToNext starts before the first row and visits each row; with no rows, the empty
            // list is returned.
            while(_cursor.moveToNext()) {
                final ExerciseSettingEntity _item;
                _item = new ExerciseSettingEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.courseId = _cursor.getString(_cursorIndexOfCourseId);
                _item.courseName = _cursor.getString(_cursorIndexOfCourseName);
                _item.subjectNum = _cursor.getInt(_cursorIndexOfSubjectNum);
                _item.courseNum = _cursor.getInt(_cursorIndexOfCourseNum);
                _item.totalNum = _cursor.getInt(_cursorIndexOfTotalNum);
                _item.testType = _cursor.getInt(_cursorIndexOfTestType);
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfChapters);
                // chapters is rebuilt from its JSON text; a NULL column gives a null string, which
                // Gson turns into a null list.
                _item.chapters = converter.fromJson(_tmp);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to the pool even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }
}
