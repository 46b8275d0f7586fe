/*
 * Implements SearchHistoryDao over a RoomDatabase with SQL it binds itself. The constructor builds
 * one insertion adapter and two reusable delete statements. Each write method acquires its
 * statement, binds arguments with Java null mapped to SQL NULL, runs it inside its own transaction
 * and releases it in finally. The read method takes a pooled RoomSQLiteQuery, copies the cursor
 * into a list, and closes and releases both even on failure. Every public method first asserts
 * that it is not running inside a suspending transaction.
 */
package com.zalvator.sms.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.zalvator.sms.db.entity.SearchHistoryBean;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public final class SearchHistoryDaoImpl implements SearchHistoryDao {
    /**
     * Database that every statement, query and transaction in this class runs against.
     */
    private final RoomDatabase __db;

    /**
     * Turns a SearchHistoryBean into the INSERT below; it is built once and reused for every
     * insert.
     */
    private final EntityInsertionAdapter<SearchHistoryBean> __insertionAdapterOfSearchHistoryBean;

    /**
     * Compiled statement shared between deleteKeyword calls; each acquire must be matched by a
     * release so it can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteKeyword;

    /**
     * Shared statement for deleteAll, with the same acquire/release pairing as the keyword delete.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public SearchHistoryDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSearchHistoryBean = new EntityInsertionAdapter<SearchHistoryBean>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) turns an id of 0 into NULL so SQLite assigns a fresh rowid, while a
                // nonzero id such as 5 is written as given; OR ABORT fails the statement on a
                // constraint conflict.
                return "INSERT OR ABORT INTO `search_history` (`_id`,`user_id`,`history`) VALUES (nullif(?, 0),?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, SearchHistoryBean value) {
                // Positions 1 to 3 follow the column list of the INSERT; a null userId or
                // searchHistory is stored as SQL NULL instead of failing the bind.
                stmt.bindLong(1, value.id);
                if (value.userId == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.userId);
                }
                if (value.searchHistory == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.searchHistory);
                }
            }
        };
        this.__preparedStmtOfDeleteKeyword = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM search_history WHERE user_id = ? AND history = ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM search_history WHERE user_id = ?";
                return _query;
            }
        };
    }

    @Override
    public void insert(SearchHistoryBean bean) {
        // The insert is committed only once setTransactionSuccessful is reached; if the adapter
        // throws, endTransaction in finally rolls it back.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfSearchHistoryBean.insert(bean);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public List<String> queryKeywords(String userId) {
        // A null userId binds NULL, and because user_id = NULL is never true in SQL, that case
        // yields an empty list.
        final String _sql = "SELECT history FROM search_history WHERE user_id = ? ORDER BY _id DESC";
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
            // Capacity comes from the row count; each row's single column becomes one entry,
            // keeping the newest-first order of the query.
            final List<String> _result = new ArrayList<String>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final String _item;
                // A stored NULL history comes back as a null element rather than being skipped.
                if (_cursor.isNull(0)) {
                    _item = null;
                } else {
                    _item = _cursor.getString(0);
                }
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void deleteKeyword(String userId, String keyword) {
        __db.assertNotSuspendingTransaction();
        // Both arguments are bound on the shared statement before the transaction opens, so every
        // call must rebind them.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteKeyword.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        _argIndex = 2;
        if (keyword == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, keyword);
        }
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // Released after the transaction ends, so the shared statement is free for the next
            // caller even when the delete throws.
            __preparedStmtOfDeleteKeyword.release(_stmt);
        }
    }

    @Override
    public int deleteAll(String userId) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        int _argIndex = 1;
        if (userId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, userId);
        }
        __db.beginTransaction();
        try {
            // The count of removed rows is returned to the caller, e.g. 3 when the user had three
            // keywords and 0 when none matched.
            final int _result = _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteAll.release(_stmt);
        }
    }
}
