/*
 * Writes, deletes and reads rows of the app_stat table as StatEntity objects through Room. The
 * constructor builds an insertion adapter that writes all 34 columns and a deletion adapter keyed
 * on the time column. insert and delete each run their adapter inside a transaction that commits
 * only if the adapter returns without throwing. findByUserId runs a one-parameter SELECT, maps
 * each row to a new StatEntity by column name, and closes its cursor and releases its pooled query
 * in every case. Every column is bound and read as a string.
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

import com.zalvator.sms.db.entity.StatEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance works against the RoomDatabase passed to its constructor, and the two adapters it
 * keeps are built on that same database.
 */
public final class StatDaoImpl implements StatDao {
  /**
   * All three public methods call assertNotSuspendingTransaction on this database before they
   * touch any data.
   */
  private final RoomDatabase __db;

  /**
   * Writes one StatEntity per call with INSERT OR ABORT. A constraint conflict makes the statement
   * throw, and the insert method turns that into a rollback.
   */
  private final EntityInsertionAdapter<StatEntity> __insertionAdapterOfStatEntity;

  /**
   * Matches rows on the time column only. Deleting one entity therefore removes every row that
   * shares its time value, whatever the entity's other fields hold.
   */
  private final EntityDeletionOrUpdateAdapter<StatEntity> __deletionAdapterOfStatEntity;

  public StatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStatEntity = new EntityInsertionAdapter<StatEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind positions used below: user_id is 1, time is 2, int1
        // is 7, string1 is 23 and version is 34. Adding or moving a column means renumbering every
        // bind that follows it, and the placeholder count must stay equal to the column count.
        return "INSERT OR ABORT INTO `app_stat` (`user_id`,`time`,`createTime`,`businessNo`,`deviceId`,`event`,`int1`,`int2`,`int3`,`int4`,`int5`,`int6`,`int7`,`int8`,`int9`,`int10`,`ip`,`nonceStr`,`platformInfo`,`platformType`,`productName`,`sign`,`string1`,`string2`,`string3`,`string4`,`string5`,`string6`,`string7`,`string8`,`string9`,`string10`,`tenantId`,`version`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatEntity value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.createTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createTime);
        }
        if (value.businessNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.businessNo);
        }
        if (value.deviceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deviceId);
        }
        if (value.event == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.event);
        }
        // int1 to int10 take positions 7 to 16 and are bound as text with bindString, like every
        // other field.
        if (value.int1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.int1);
        }
        if (value.int2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.int2);
        }
        if (value.int3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.int3);
        }
        if (value.int4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.int4);
        }
        if (value.int5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.int5);
        }
        if (value.int6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.int6);
        }
        if (value.int7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.int7);
        }
        if (value.int8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.int8);
        }
        if (value.int9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.int9);
        }
        if (value.int10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.int10);
        }
        // ip, nonceStr, platformInfo, platformType, productName and sign take positions 17 to 22.
        if (value.ip == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.ip);
        }
        if (value.nonceStr == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.nonceStr);
        }
        if (value.platformInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.platformInfo);
        }
        if (value.platformType == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.platformType);
        }
        if (value.productName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.productName);
        }
        if (value.sign == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.sign);
        }
        // string1 to string10 take positions 23 to 32.
        if (value.string1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.string1);
        }
        if (value.string2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.string2);
        }
        if (value.string3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.string3);
        }
        if (value.string4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.string4);
        }
        if (value.string5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.string5);
        }
        if (value.string6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.string6);
        }
        if (value.string7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.string7);
        }
        if (value.string8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.string8);
        }
        if (value.string9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.string9);
        }
        if (value.string10 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.string10);
        }
        // tenantId and version close the list at positions 33 and 34, which matches the 34
        // placeholders in the INSERT.
        if (value.tenantId == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.tenantId);
        }
        if (value.version == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.version);
        }
      }
    };
    // Backs the delete method. Its handle call returns how many rows the statement removed.
    this.__deletionAdapterOfStatEntity = new EntityDeletionOrUpdateAdapter<StatEntity>(__db) {
      @Override
      public String createQuery() {
        // With = a NULL time matches no row, because NULL = NULL is not true in SQL. Deleting an
        // entity whose time is null therefore removes nothing and reports 0.
        return "DELETE FROM `app_stat` WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatEntity value) {
        // Only position 1 is bound, so the entity's other fields play no part in choosing which
        // rows are removed.
        if (value.time == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.time);
        }
      }
    };
    // The update adapter and the prepared delete statements are created but not kept.
    new EntityDeletionOrUpdateAdapter<StatEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `app_stat` SET `user_id` = ?,`time` = ?,`createTime` = ?,`businessNo` = ?,`deviceId` = ?,`event` = ?,`int1` = ?,`int2` = ?,`int3` = ?,`int4` = ?,`int5` = ?,`int6` = ?,`int7` = ?,`int8` = ?,`int9` = ?,`int10` = ?,`ip` = ?,`nonceStr` = ?,`platformInfo` = ?,`platformType` = ?,`productName` = ?,`sign` = ?,`string1` = ?,`string2` = ?,`string3` = ?,`string4` = ?,`string5` = ?,`string6` = ?,`string7` = ?,`string8` = ?,`string9` = ?,`string10` = ?,`tenantId` = ?,`version` = ? WHERE `time` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StatEntity value) {
        if (value.userId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userId);
        }
        if (value.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.time);
        }
        if (value.createTime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.createTime);
        }
        if (value.businessNo == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.businessNo);
        }
        if (value.deviceId == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.deviceId);
        }
        if (value.event == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.event);
        }
        if (value.int1 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.int1);
        }
        if (value.int2 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.int2);
        }
        if (value.int3 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.int3);
        }
        if (value.int4 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.int4);
        }
        if (value.int5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.int5);
        }
        if (value.int6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.int6);
        }
        if (value.int7 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.int7);
        }
        if (value.int8 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.int8);
        }
        if (value.int9 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.int9);
        }
        if (value.int10 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.int10);
        }
        if (value.ip == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.ip);
        }
        if (value.nonceStr == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.nonceStr);
        }
        if (value.platformInfo == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.platformInfo);
        }
        if (value.platformType == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.platformType);
        }
        if (value.productName == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.productName);
        }
        if (value.sign == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.sign);
        }
        if (value.string1 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.string1);
        }
        if (value.string2 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.string2);
        }
        if (value.string3 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.string3);
        }
        if (value.string4 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.string4);
        }
        if (value.string5 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.string5);
        }
        if (value.string6 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.string6);
        }
        if (value.string7 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.string7);
        }
        if (value.string8 == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.string8);
        }
        if (value.string9 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.string9);
        }
        if (value.string10 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.string10);
        }
        if (value.tenantId == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.tenantId);
        }
        if (value.version == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.version);
        }
        if (value.time == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.time);
        }
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_stat WHERE user_id IS ? AND time IS ?";
        return _query;
      }
    };
    new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM app_stat WHERE time IS ?";
        return _query;
      }
    };
  }

  /**
   * Runs the single-row insert in its own transaction. If the adapter throws, for example on an
   * ABORT conflict, setTransactionSuccessful is skipped and endTransaction in the finally rolls
   * the row back before the exception reaches the caller. When an outer transaction is already
   * open, this one nests inside it and is committed only when the outer one commits.
   */
  @Override
  public void insert(StatEntity item) {
    // Room's guard against running this blocking call inside a suspending transaction. It runs
    // before beginTransaction, so nothing has been opened yet if it throws.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStatEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows removed. The count can exceed 1 when several rows share the
   * entity's time, and it is 0 when none match or when time is null.
   */
  @Override
  public int delete(StatEntity item) {
    __db.assertNotSuspendingTransaction();
    // Starts at 0 and receives a single adapter result, so for one entity it equals that adapter's
    // count.
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__deletionAdapterOfStatEntity.handle(item);
      __db.setTransactionSuccessful();
      // The value is returned from inside the try, but the finally block still ends the
      // transaction first. Because setTransactionSuccessful has already run, that ends in a
      // commit.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns every app_stat row whose user_id IS the argument, in whatever order SQLite yields
   * them, since there is no ORDER BY. IS treats NULL as a comparable value, so passing null
   * returns the rows whose user_id is NULL. Passing "u1" returns only rows with user_id "u1". When
   * no row matches, the result is an empty list rather than null.
   */
  @Override
  public List<StatEntity> findByUserId(String userId) {
    final String _sql = "SELECT * FROM app_stat WHERE user_id IS ?";
    // Takes a pooled query sized for one argument. It must be released after use, which the
    // finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    __db.assertNotSuspendingTransaction();
    // Runs the query directly on the database with no cursor copy and no cancellation signal. The
    // cursor stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Columns are looked up by name, so the order of SELECT * does not matter. A missing column
      // throws IllegalArgumentException before any row is read, and the cursor is still closed by
      // the finally block.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "time");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "createTime");
      final int _cursorIndexOfBusinessNo = CursorUtil.getColumnIndexOrThrow(_cursor, "businessNo");
      final int _cursorIndexOfDeviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _cursorIndexOfEvent = CursorUtil.getColumnIndexOrThrow(_cursor, "event");
      final int _cursorIndexOfInt1 = CursorUtil.getColumnIndexOrThrow(_cursor, "int1");
      final int _cursorIndexOfInt2 = CursorUtil.getColumnIndexOrThrow(_cursor, "int2");
      final int _cursorIndexOfInt3 = CursorUtil.getColumnIndexOrThrow(_cursor, "int3");
      final int _cursorIndexOfInt4 = CursorUtil.getColumnIndexOrThrow(_cursor, "int4");
      final int _cursorIndexOfInt5 = CursorUtil.getColumnIndexOrThrow(_cursor, "int5");
      final int _cursorIndexOfInt6 = CursorUtil.getColumnIndexOrThrow(_cursor, "int6");
      final int _cursorIndexOfInt7 = CursorUtil.getColumnIndexOrThrow(_cursor, "int7");
      final int _cursorIndexOfInt8 = CursorUtil.getColumnIndexOrThrow(_cursor, "int8");
      final int _cursorIndexOfInt9 = CursorUtil.getColumnIndexOrThrow(_cursor, "int9");
      final int _cursorIndexOfInt10 = CursorUtil.getColumnIndexOrThrow(_cursor, "int10");
      final int _cursorIndexOfIp = CursorUtil.getColumnIndexOrThrow(_cursor, "ip");
      final int _cursorIndexOfNonceStr = CursorUtil.getColumnIndexOrThrow(_cursor, "nonceStr");
      final int _cursorIndexOfPlatformInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "platformInfo");
      final int _cursorIndexOfPlatformType = CursorUtil.getColumnIndexOrThrow(_cursor, "platformType");
      final int _cursorIndexOfProductName = CursorUtil.getColumnIndexOrThrow(_cursor, "productName");
      final int _cursorIndexOfSign = CursorUtil.getColumnIndexOrThrow(_cursor, "sign");
      final int _cursorIndexOfString1 = CursorUtil.getColumnIndexOrThrow(_cursor, "string1");
      final int _cursorIndexOfString2 = CursorUtil.getColumnIndexOrThrow(_cursor, "string2");
      final int _cursorIndexOfString3 = CursorUtil.getColumnIndexOrThrow(_cursor, "string3");
      final int _cursorIndexOfString4 = CursorUtil.getColumnIndexOrThrow(_cursor, "string4");
      final int _cursorIndexOfString5 = CursorUtil.getColumnIndexOrThrow(_cursor, "string5");
      final int _cursorIndexOfString6 = CursorUtil.getColumnIndexOrThrow(_cursor, "string6");
      final int _cursorIndexOfString7 = CursorUtil.getColumnIndexOrThrow(_cursor, "string7");
      final int _cursorIndexOfString8 = CursorUtil.getColumnIndexOrThrow(_cursor, "string8");
      final int _cursorIndexOfString9 = CursorUtil.getColumnIndexOrThrow(_cursor, "string9");
      final int _cursorIndexOfString10 = CursorUtil.getColumnIndexOrThrow(_cursor, "string10");
      final int _cursorIndexOfTenantId = CursorUtil.getColumnIndexOrThrow(_cursor, "tenantId");
      final int _cursorIndexOfVersion = CursorUtil.getColumnIndexOrThrow(_cursor, "version");
      // getCount presizes the list to the number of rows, so the list does not grow while rows are
      // mapped.
      final List<StatEntity> _result = new ArrayList<StatEntity>(_cursor.getCount());
      // moveToNext starts before the first row and returns false after the last one. Zero rows
      // therefore leave the list empty.
      while(_cursor.moveToNext()) {
        final StatEntity _item;
        _item = new StatEntity();
        // getString returns null for a NULL column, so a field that was inserted as null comes
        // back as null here.
        _item.userId = _cursor.getString(_cursorIndexOfUserId);
        _item.time = _cursor.getString(_cursorIndexOfTime);
        _item.createTime = _cursor.getString(_cursorIndexOfCreateTime);
        _item.businessNo = _cursor.getString(_cursorIndexOfBusinessNo);
        _item.deviceId = _cursor.getString(_cursorIndexOfDeviceId);
        _item.event = _cursor.getString(_cursorIndexOfEvent);
        _item.int1 = _cursor.getString(_cursorIndexOfInt1);
        _item.int2 = _cursor.getString(_cursorIndexOfInt2);
        _item.int3 = _cursor.getString(_cursorIndexOfInt3);
        _item.int4 = _cursor.getString(_cursorIndexOfInt4);
        _item.int5 = _cursor.getString(_cursorIndexOfInt5);
        _item.int6 = _cursor.getString(_cursorIndexOfInt6);
        _item.int7 = _cursor.getString(_cursorIndexOfInt7);
        _item.int8 = _cursor.getString(_cursorIndexOfInt8);
        _item.int9 = _cursor.getString(_cursorIndexOfInt9);
        _item.int10 = _cursor.getString(_cursorIndexOfInt10);
        _item.ip = _cursor.getString(_cursorIndexOfIp);
        _item.nonceStr = _cursor.getString(_cursorIndexOfNonceStr);
        _item.platformInfo = _cursor.getString(_cursorIndexOfPlatformInfo);
        _item.platformType = _cursor.getString(_cursorIndexOfPlatformType);
        _item.productName = _cursor.getString(_cursorIndexOfProductName);
        _item.sign = _cursor.getString(_cursorIndexOfSign);
        _item.string1 = _cursor.getString(_cursorIndexOfString1);
        _item.string2 = _cursor.getString(_cursorIndexOfString2);
        _item.string3 = _cursor.getString(_cursorIndexOfString3);
        _item.string4 = _cursor.getString(_cursorIndexOfString4);
        _item.string5 = _cursor.getString(_cursorIndexOfString5);
        _item.string6 = _cursor.getString(_cursorIndexOfString6);
        _item.string7 = _cursor.getString(_cursorIndexOfString7);
        _item.string8 = _cursor.getString(_cursorIndexOfString8);
        _item.string9 = _cursor.getString(_cursorIndexOfString9);
        _item.string10 = _cursor.getString(_cursorIndexOfString10);
        _item.tenantId = _cursor.getString(_cursorIndexOfTenantId);
        _item.version = _cursor.getString(_cursorIndexOfVersion);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled statement is released, so the statement goes back
      // to the pool only once its results are no longer read. Both steps run even when mapping
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
