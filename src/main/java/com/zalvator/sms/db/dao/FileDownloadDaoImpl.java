/*
 * Maps FileDownloadInfoEntity objects to and from rows of the file_download_info table through
 * Room's SQLite helpers. The constructor stores, in fields tied to one RoomDatabase, an insert
 * adapter, an update adapter keyed on id and two shared delete statements, which the public
 * methods then reuse. Every write runs in its own transaction that is marked successful only after
 * the statement returns, so an exception rolls it back at endTransaction. Reads bind their
 * arguments into a pooled query, find column indexes by name, copy each cursor row field by field
 * into a new entity, then close the cursor and return the query to the pool.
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

import com.zalvator.sms.db.entity.FileDownloadInfoEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * All five fields are final and set once in the constructor; the methods only read them.
 */
public final class FileDownloadDaoImpl implements FileDownloadInfoDao {

    /**
     * Database that every adapter, statement and query here is tied to; it also supplies the
     * begin, mark-successful and end calls that wrap each write.
     */
    private final RoomDatabase database;

    /**
     * Writes a whole entity as a new row; only insert uses it.
     */
    private final EntityInsertionAdapter<FileDownloadInfoEntity> insertionAdapter;

    /**
     * Runs an UPDATE that rewrites all sixteen columns of the row whose id equals the entity's id;
     * only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter<FileDownloadInfoEntity> deletionAdapter;

    /**
     * Deletes every row of the table and has no parameters to bind.
     */
    private final SharedSQLiteStatement deleteAllStatement;

    /**
     * Deletes the rows of one user and one textbook; deleteByUserAndBook binds its two parameters
     * each time it acquires the statement.
     */
    private final SharedSQLiteStatement deleteByUserAndTextbookStatement;

    /**
     * Only builds the adapters and statements; no SQL runs here, and each createQuery text is used
     * when Room first needs that statement.
     */
    public FileDownloadDaoImpl(final RoomDatabase database) {
        this.database = database;
        this.insertionAdapter = new EntityInsertionAdapter<FileDownloadInfoEntity>(database) {
            @Override
            public String createQuery() {
                // OR ABORT makes a constraint conflict throw and undo just this statement. nullif
                // turns an id of 0 into NULL, so an entity with id 0 is inserted with a NULL id,
                // while id 7 is inserted as 7.
                return "INSERT OR ABORT INTO `file_download_info` (`id`,`savePath`,`user_id`,`resourceId`,`fileType`,`textbookId`,`fileName`,`titleName`,`totalLength`,`readLength`,`state`,`thumbnailPath`,`progress`,`url`,`unzipFilePath`,`version`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Placeholder order must match the column list in createQuery exactly: id is 1 and
            // version is 16. Null string fields are bound as NULL, while fileType, totalLength,
            // readLength, state and progress are bound as numbers with no null check.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileDownloadInfoEntity value) {
                stmt.bindLong(1, value.id);
                if (value.savePath == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.savePath);
                }
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.resourceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.resourceId);
                }
                stmt.bindLong(5, value.fileType);
                if (value.textbookId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.textbookId);
                }
                if (value.fileName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.fileName);
                }
                if (value.titleName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.titleName);
                }
                stmt.bindLong(9, value.totalLength);
                stmt.bindLong(10, value.readLength);
                stmt.bindLong(11, value.state);
                if (value.thumbnailPath == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.thumbnailPath);
                }
                stmt.bindLong(13, value.progress);
                if (value.url == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.url);
                }
                if (value.unzipFilePath == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.unzipFilePath);
                }
                if (value.version == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.version);
                }
            }
        };
        this.deletionAdapter = new EntityDeletionOrUpdateAdapter<FileDownloadInfoEntity>(database) {
            @Override
            public String createQuery() {
                // Placeholder 1 sets id and placeholder 17 is the WHERE key, both taken from the
                // same field, so the row keeps its id; if no row has that id, nothing changes and
                // the count is 0.
                return "UPDATE OR ABORT `file_download_info` SET `id` = ?,`savePath` = ?,`user_id` = ?,`resourceId` = ?,`fileType` = ?,`textbookId` = ?,`fileName` = ?,`titleName` = ?,`totalLength` = ?,`readLength` = ?,`state` = ?,`thumbnailPath` = ?,`progress` = ?,`url` = ?,`unzipFilePath` = ?,`version` = ? WHERE `id` = ?";
            }

            // Binds the same sixteen values in the same order as the insert adapter, then binds id
            // again as the seventeenth value for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, FileDownloadInfoEntity value) {
                stmt.bindLong(1, value.id);
                if (value.savePath == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.savePath);
                }
                if (value.userId == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.userId);
                }
                if (value.resourceId == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.resourceId);
                }
                stmt.bindLong(5, value.fileType);
                if (value.textbookId == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.textbookId);
                }
                if (value.fileName == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.fileName);
                }
                if (value.titleName == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.titleName);
                }
                stmt.bindLong(9, value.totalLength);
                stmt.bindLong(10, value.readLength);
                stmt.bindLong(11, value.state);
                if (value.thumbnailPath == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.thumbnailPath);
                }
                stmt.bindLong(13, value.progress);
                if (value.url == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.url);
                }
                if (value.unzipFilePath == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.unzipFilePath);
                }
                if (value.version == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.version);
                }
                stmt.bindLong(17, value.id);
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // The upper-case table name still refers to file_download_info because SQLite
                // table names are case-insensitive.
                String query = "DELETE FROM FILE_DOWNLOAD_INFO";
                return query;
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                String query = "DELETE FROM FILE_DOWNLOAD_INFO WHERE user_id IS ? and textbookId = ? AND resourceId = ?";
                return query;
            }
        };
        this.deleteByUserAndTextbookStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // user_id IS ? matches rows with a NULL user_id when userId is null, but
                // textbookId = ? never matches when textbookId is null. For example, userId null
                // with textbookId "b1" deletes the rows whose user_id is NULL and textbookId is
                // "b1", while any null textbookId deletes nothing.
                String query = "DELETE FROM FILE_DOWNLOAD_INFO WHERE user_id IS ? and textbookId = ?";
                return query;
            }
        };
    }

    /**
     * Rewrites every column of the stored row that has src's id and returns the changed-row count
     * from handle, which is 0 when no row has that id.
     */
    @Override
    public int update(FileDownloadInfoEntity src) {
        this.database.assertNotSuspendingTransaction();
        // total adds up handle's counts; with a single entity it is just that one count.
        int total = 0;
        this.database.beginTransaction();
        try {
            total += this.deletionAdapter.handle(src);
            // Marked successful only after handle returns; if handle throws, endTransaction in
            // finally rolls the change back and the exception propagates.
            this.database.setTransactionSuccessful();
            return total;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts one entity and returns the row id SQLite reports; this method does not write that id
     * back into taskEntity, so callers that need it must use the return value.
     */
    @Override
    public long insert(FileDownloadInfoEntity taskEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // With OR ABORT, a conflicting row makes this throw before setTransactionSuccessful,
            // so nothing is committed.
            long result = this.insertionAdapter.insertAndReturnId(taskEntity);
            this.database.setTransactionSuccessful();
            return result;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the table and returns the number of rows removed, which is 0 when it was already
     * empty.
     */
    @Override
    public int deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // Acquired before the transaction begins and released in finally after it ends, so the
        // shared statement is handed back even when execution throws.
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }

    /**
     * Returns every row for the textbook and user, in no fixed order because the query has no
     * ORDER BY; no match gives an empty list, never null.
     */
    @Override
    public List<FileDownloadInfoEntity> findByBookAndUser(String textbookId, String userId) {
        // Unlike the delete statement, user_id is compared with =, so a null userId binds NULL and
        // matches no row at all, not the rows whose user_id is NULL.
        final String _sql = "SELECT * FROM FILE_DOWNLOAD_INFO WHERE textbookId = ? AND user_id = ?";
        // Takes a pooled query object sized for two arguments; it must be released, which the
        // finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        // Argument positions are 1-based and follow the order of the ? marks: textbookId is 1 and
        // userId is 2.
        int _argIndex = 1;
        if (textbookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, textbookId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        this.database.assertNotSuspendingTransaction();
        // false tells DBUtil not to copy the cursor, and null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column indexes are looked up once by name before the loop, so the column order of
            // SELECT * does not matter; a missing column throws here instead of reading the wrong
            // data.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
            final int _cursorIndexOfReadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "readLength");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUnzipFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unzipFilePath");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            // Pre-sized from getCount; the loop below copies each row into a fresh entity in
            // cursor order.
            final List<FileDownloadInfoEntity> _result = new ArrayList<FileDownloadInfoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final FileDownloadInfoEntity _item;
                _item = new FileDownloadInfoEntity();
                _item.id = _cursor.getLong(_cursorIndexOfId);
                _item.savePath = _cursor.getString(_cursorIndexOfSavePath);
                _item.userId = _cursor.getString(_cursorIndexOfUserId);
                _item.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                _item.fileType = _cursor.getInt(_cursorIndexOfFileType);
                _item.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _item.fileName = _cursor.getString(_cursorIndexOfFileName);
                _item.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _item.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _item.readLength = _cursor.getLong(_cursorIndexOfReadLength);
                _item.state = _cursor.getInt(_cursorIndexOfState);
                _item.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                _item.progress = _cursor.getInt(_cursorIndexOfProgress);
                _item.url = _cursor.getString(_cursorIndexOfUrl);
                _item.unzipFilePath = _cursor.getString(_cursorIndexOfUnzipFilePath);
                _item.version = _cursor.getString(_cursorIndexOfVersion);
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed before the query goes back to the pool, on both the normal path
            // and the exception path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Removes every row of the user and textbook and returns how many were removed; null arguments
     * behave as described at the statement's SQL.
     */
    @Override
    public int deleteByUserAndBook(String userId, String textbookId) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByUserAndTextbookStatement.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (textbookId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, textbookId);
        }
        // Arguments are bound before the transaction starts; execution, commit and release then
        // follow the same order as in deleteAll.
        this.database.beginTransaction();
        try {
            int _result = _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            this.database.endTransaction();
            this.deleteByUserAndTextbookStatement.release(_stmt);
        }
    }

    /**
     * Returns a row with this resourceId whose state column is 5, or null when none matches; if
     * several match, which one comes back is not fixed because there is no ORDER BY.
     */
    @Override
    public FileDownloadInfoEntity findByResourceId(String resourceId) {
        // The state filter is fixed at 5 in the SQL, whereas findByBookUserResource ignores state.
        final String _sql = "SELECT * FROM FILE_DOWNLOAD_INFO WHERE resourceId = ? AND state = 5 LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (resourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resourceId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
            final int _cursorIndexOfReadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "readLength");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUnzipFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unzipFilePath");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final FileDownloadInfoEntity _result;
            // moveToFirst is false on an empty cursor, and that is the only path that yields null.
            if (_cursor.moveToFirst()) {
                _result = new FileDownloadInfoEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.savePath = _cursor.getString(_cursorIndexOfSavePath);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                _result.fileType = _cursor.getInt(_cursorIndexOfFileType);
                _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                _result.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _result.readLength = _cursor.getLong(_cursorIndexOfReadLength);
                _result.state = _cursor.getInt(_cursorIndexOfState);
                _result.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                _result.progress = _cursor.getInt(_cursorIndexOfProgress);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.unzipFilePath = _cursor.getString(_cursorIndexOfUnzipFilePath);
                _result.version = _cursor.getString(_cursorIndexOfVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a row matching all three ids whatever its state, or null when none does; any null
     * argument binds NULL, and with = it matches no row.
     */
    @Override
    public FileDownloadInfoEntity findByBookUserResource(String textbookId, String userId,
            String resourceId) {
        // LIMIT 1 caps the result at one row, so only one row is read even if several share the
        // three ids.
        final String _sql = "SELECT * FROM FILE_DOWNLOAD_INFO WHERE textbookId = ? AND user_id = ? AND resourceId = ? LIMIT 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        // Positions follow the ? marks: textbookId 1, userId 2, resourceId 3.
        int _argIndex = 1;
        if (textbookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, textbookId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        _argIndex = 3;
        if (resourceId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, resourceId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfSavePath = CursorUtil.getColumnIndexOrThrow(_cursor, "savePath");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfResourceId = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceId");
            final int _cursorIndexOfFileType = CursorUtil.getColumnIndexOrThrow(_cursor, "fileType");
            final int _cursorIndexOfTextbookId = CursorUtil.getColumnIndexOrThrow(_cursor, "textbookId");
            final int _cursorIndexOfFileName = CursorUtil.getColumnIndexOrThrow(_cursor, "fileName");
            final int _cursorIndexOfTitleName = CursorUtil.getColumnIndexOrThrow(_cursor, "titleName");
            final int _cursorIndexOfTotalLength = CursorUtil.getColumnIndexOrThrow(_cursor, "totalLength");
            final int _cursorIndexOfReadLength = CursorUtil.getColumnIndexOrThrow(_cursor, "readLength");
            final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
            final int _cursorIndexOfThumbnailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbnailPath");
            final int _cursorIndexOfProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "progress");
            final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
            final int _cursorIndexOfUnzipFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "unzipFilePath");
            final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
            final FileDownloadInfoEntity _result;
            if (_cursor.moveToFirst()) {
                _result = new FileDownloadInfoEntity();
                _result.id = _cursor.getLong(_cursorIndexOfId);
                _result.savePath = _cursor.getString(_cursorIndexOfSavePath);
                _result.userId = _cursor.getString(_cursorIndexOfUserId);
                _result.resourceId = _cursor.getString(_cursorIndexOfResourceId);
                _result.fileType = _cursor.getInt(_cursorIndexOfFileType);
                _result.textbookId = _cursor.getString(_cursorIndexOfTextbookId);
                _result.fileName = _cursor.getString(_cursorIndexOfFileName);
                _result.titleName = _cursor.getString(_cursorIndexOfTitleName);
                _result.totalLength = _cursor.getLong(_cursorIndexOfTotalLength);
                _result.readLength = _cursor.getLong(_cursorIndexOfReadLength);
                _result.state = _cursor.getInt(_cursorIndexOfState);
                _result.thumbnailPath = _cursor.getString(_cursorIndexOfThumbnailPath);
                _result.progress = _cursor.getInt(_cursorIndexOfProgress);
                _result.url = _cursor.getString(_cursorIndexOfUrl);
                _result.unzipFilePath = _cursor.getString(_cursorIndexOfUnzipFilePath);
                _result.version = _cursor.getString(_cursorIndexOfVersion);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released even if reading a column throws.
            _cursor.close();
            _statement.release();
        }
    }
}
