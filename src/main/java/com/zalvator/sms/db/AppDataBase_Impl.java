/*
 * Defines the Room database behind the app's seven tables: search history, file downloads,
 * textbook downloads, scan config, exercise settings, learning duration and app statistics.
 * createOpenHelper hands Room a callback that creates the tables on a fresh database, drops them
 * on destructive migration, and checks on each open that the live schema matches the declared
 * columns and indices. createInvalidationTracker lists the same seven tables so observers hear
 * about writes to them. Each DAO getter builds its implementation once, passing this database, and
 * caches it in a volatile field. clearAllTables empties every table in one transaction and then
 * compacts the file.
 */
package com.zalvator.sms.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.zalvator.sms.db.dao.BookScanConfigDao;
import com.zalvator.sms.db.dao.BookScanConfigDaoImpl;
import com.zalvator.sms.db.dao.ExerciseSettingDao;
import com.zalvator.sms.db.dao.ExerciseSettingDaoImpl;
import com.zalvator.sms.db.dao.FileDownloadInfoDao;
import com.zalvator.sms.db.dao.FileDownloadDaoImpl;
import com.zalvator.sms.db.dao.LearnDurationDao;
import com.zalvator.sms.db.dao.LearnDurationDaoImpl;
import com.zalvator.sms.db.dao.SearchHistoryDao;
import com.zalvator.sms.db.dao.SearchHistoryDaoImpl;
import com.zalvator.sms.db.dao.StatDao;
import com.zalvator.sms.db.dao.StatDaoImpl;
import com.zalvator.sms.db.dao.TextBookDownloadDao;
import com.zalvator.sms.db.dao.TextBookDownloadDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room subclass of AppDataBase. Every table name appears in four places (clearAllTables, the
 * invalidation tracker, createAllTables/dropAllTables and onValidateSchema), so adding or renaming
 * a table means updating all four together.
 */
@SuppressWarnings("unchecked")
public final class AppDataBase_Impl extends AppDataBase {
  /**
   * Each volatile DAO field starts null and is set at most once, inside a synchronized block in
   * its getter. volatile lets the unsynchronized first check in the getter see a fully built
   * instance that another thread published.
   */
  private volatile SearchHistoryDao searchHistoryDao;

  private volatile FileDownloadInfoDao fileDownloadInfoDao;

  private volatile TextBookDownloadDao textBookDownloadDao;

  private volatile BookScanConfigDao bookScanConfigDao;

  private volatile ExerciseSettingDao exerciseSettingDao;

  private volatile LearnDurationDao learnDurationDao;

  /**
   * Backs getStatDao, which serves the app_stat table.
   */
  private volatile StatDao statDao;

  /**
   * Deletes every row from all seven tables but keeps the tables, their indices and
   * room_master_table, so the schema stays valid and no migration or validation runs afterwards.
   */
  @Override
  public void clearAllTables() {
    // Room throws here when called on the main thread unless main-thread queries were allowed in
    // the builder, because the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The seven deletes commit together. If any execSQL throws, setTransactionSuccessful is
      // never reached and endTransaction rolls all of them back.
      super.beginTransaction();
      // The order of the deletes does not matter. onValidateSchema declares an empty foreign-key
      // set for every table, so no delete can be blocked by or cascade into another table.
      _db.execSQL("DELETE FROM `search_history`");
      _db.execSQL("DELETE FROM `file_download_info`");
      _db.execSQL("DELETE FROM `textbook_download`");
      _db.execSQL("DELETE FROM `scan_config`");
      _db.execSQL("DELETE FROM `exercise_setting`");
      _db.execSQL("DELETE FROM `learn_duration`");
      _db.execSQL("DELETE FROM `app_stat`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even on failure so the transaction opened above is always closed. It commits only if
      // setTransactionSuccessful ran.
      super.endTransaction();
      // A full WAL checkpoint copies pages from the write-ahead log into the main database file
      // before the file is compacted. The returned cursor is closed at once because only the side
      // effect is needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If clearAllTables was called from within an
      // outer transaction, endTransaction only closes the nested level, inTransaction stays true,
      // and the vacuum is skipped while the deletes still stand.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  /**
   * The shadow-table and view maps are empty because the schema has no FTS tables and no views.
   * Observers therefore track only the seven base tables.
   */
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created in createAllTables. A table missing from this list
    // would still be written to, but observers of it would never be notified.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "search_history","file_download_info","textbook_download","scan_config","exercise_setting","learn_duration","app_stat");
  }

  /**
   * Builds the SQLite helper. The database file is not opened here; Room opens it on first access,
   * and only then does the callback below create, migrate or validate the schema.
   */
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(3) sets the schema version to 3. A stored database at a different version goes
    // through Room's migrations, or through dropAllTables if destructive fallback is configured.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // search_history needs both user_id and history to be non-null. Each of those columns has
        // its own single-column index, not a combined one.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `history` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_history_user_id` ON `search_history` (`user_id`)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_search_history_history` ON `search_history` (`history`)");
        // Unlike the other autoincrement tables, this one names its key `id`, not `_id`. Its
        // numeric columns are NOT NULL while every text column may be null, which onValidateSchema
        // mirrors exactly.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `file_download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `savePath` TEXT, `user_id` TEXT, `resourceId` TEXT, `fileType` INTEGER NOT NULL, `textbookId` TEXT, `fileName` TEXT, `titleName` TEXT, `totalLength` INTEGER NOT NULL, `readLength` INTEGER NOT NULL, `state` INTEGER NOT NULL, `thumbnailPath` TEXT, `progress` INTEGER NOT NULL, `url` TEXT, `unzipFilePath` TEXT, `version` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_file_download_info_user_id` ON `file_download_info` (`user_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `textbook_download` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `textbookId` TEXT, `textbookImg` TEXT, `textbookName` TEXT, `downloadNum` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_textbook_download_user_id` ON `textbook_download` (`user_id`)");
        // All four scan_config columns are NOT NULL. The book_id index is not unique, so several
        // rows may share one book_id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `scan_config` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT NOT NULL, `url` TEXT NOT NULL, `unzipPath` TEXT NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_config_book_id` ON `scan_config` (`book_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `exercise_setting` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `courseId` TEXT, `courseName` TEXT, `subjectNum` INTEGER NOT NULL, `courseNum` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `testType` INTEGER NOT NULL, `chapters` TEXT)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_setting_user_id` ON `exercise_setting` (`user_id`)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learn_duration` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `date` TEXT, `studyId` INTEGER NOT NULL, `totalTime` INTEGER NOT NULL)");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_learn_duration_user_id` ON `learn_duration` (`user_id`)");
        // app_stat is the one table without an autoincrement key. Its primary key is the text
        // column `time`, so two rows with the same `time` value conflict on insert. The int1 to
        // int10 columns are stored as TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `app_stat` (`user_id` TEXT NOT NULL, `time` TEXT NOT NULL, `createTime` TEXT, `businessNo` TEXT, `deviceId` TEXT, `event` TEXT, `int1` TEXT, `int2` TEXT, `int3` TEXT, `int4` TEXT, `int5` TEXT, `int6` TEXT, `int7` TEXT, `int8` TEXT, `int9` TEXT, `int10` TEXT, `ip` TEXT, `nonceStr` TEXT, `platformInfo` TEXT, `platformType` TEXT, `productName` TEXT, `sign` TEXT, `string1` TEXT, `string2` TEXT, `string3` TEXT, `string4` TEXT, `string5` TEXT, `string6` TEXT, `string7` TEXT, `string8` TEXT, `string9` TEXT, `string10` TEXT, `tenantId` TEXT, `version` TEXT, PRIMARY KEY(`time`))");
        _db.execSQL("CREATE INDEX IF NOT EXISTS `index_app_stat_user_id` ON `app_stat` (`user_id`)");
        // room_master_table holds one row under a fixed id. INSERT OR REPLACE overwrites it rather
        // than adding a second row. The hash written here must equal the first hash string passed
        // to RoomOpenHelper below, or Room treats the schema as changed when it opens the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '821d08275332ca46902ece02dc15079a')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `search_history`");
        _db.execSQL("DROP TABLE IF EXISTS `file_download_info`");
        _db.execSQL("DROP TABLE IF EXISTS `textbook_download`");
        _db.execSQL("DROP TABLE IF EXISTS `scan_config`");
        _db.execSQL("DROP TABLE IF EXISTS `exercise_setting`");
        _db.execSQL("DROP TABLE IF EXISTS `learn_duration`");
        _db.execSQL("DROP TABLE IF EXISTS `app_stat`");
        // mCallbacks is null when no callbacks were added in the database builder, so the loop is
        // guarded rather than assumed.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(
          SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsSearchHistory = new HashMap<String, TableInfo.Column>(3);
        // The Column arguments are name, declared type, not-null flag, primary-key position and
        // default value. Here `_id` is INTEGER, NOT NULL and position 1, the first and only key
        // column. Position 0, as on user_id, means not part of the key.
        _columnsSearchHistory.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchHistory.put("history", new TableInfo.Column("history", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // An empty set is still compared: a live table that has any foreign key fails validation.
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchHistory = new HashSet<TableInfo.ForeignKey>(0);
        // Index entries are matched by name, uniqueness and column list. The false flag means
        // non-unique, which matches the plain CREATE INDEX statements.
        final HashSet<TableInfo.Index> _indicesSearchHistory = new HashSet<TableInfo.Index>(2);
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_user_id", false, Arrays.asList("user_id")));
        _indicesSearchHistory.add(new TableInfo.Index("index_search_history_history", false, Arrays.asList("history")));
        final TableInfo _infoSearchHistory = new TableInfo("search_history", _columnsSearchHistory, _foreignKeysSearchHistory, _indicesSearchHistory);
        final TableInfo _existingSearchHistory = TableInfo.read(_db, "search_history");
        if (! _infoSearchHistory.equals(_existingSearchHistory)) {
          // The message names the table and its entity class, then shows the expected and found
          // shapes, so a schema drift can be traced to one entity.
          return new RoomOpenHelper.ValidationResult(false, "search_history(com.zalvator.sms.db.entity.SearchHistoryBean).\n"
                  + " Expected:\n" + _infoSearchHistory + "\n"
                  + " Found:\n" + _existingSearchHistory);
        }
        // The map capacity equals the 16 columns of file_download_info. Adding a column to the
        // CREATE statement without adding it here makes every open fail validation.
        final HashMap<String, TableInfo.Column> _columnsFileDownloadInfo = new HashMap<String, TableInfo.Column>(16);
        // Primary key position 1 on `id`, matching the CREATE statement for this table rather than
        // the `_id` used elsewhere.
        _columnsFileDownloadInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("savePath", new TableInfo.Column("savePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("resourceId", new TableInfo.Column("resourceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // fileType, totalLength, readLength, state and progress are NOT NULL in both places.
        // Changing one of them to nullable on only one side breaks validation.
        _columnsFileDownloadInfo.put("fileType", new TableInfo.Column("fileType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("fileName", new TableInfo.Column("fileName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("titleName", new TableInfo.Column("titleName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("totalLength", new TableInfo.Column("totalLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("readLength", new TableInfo.Column("readLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("state", new TableInfo.Column("state", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("thumbnailPath", new TableInfo.Column("thumbnailPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("unzipFilePath", new TableInfo.Column("unzipFilePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFileDownloadInfo.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFileDownloadInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFileDownloadInfo = new HashSet<TableInfo.Index>(1);
        _indicesFileDownloadInfo.add(new TableInfo.Index("index_file_download_info_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoFileDownloadInfo = new TableInfo("file_download_info", _columnsFileDownloadInfo, _foreignKeysFileDownloadInfo, _indicesFileDownloadInfo);
        final TableInfo _existingFileDownloadInfo = TableInfo.read(_db, "file_download_info");
        if (! _infoFileDownloadInfo.equals(_existingFileDownloadInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "file_download_info(com.zalvator.sms.db.entity.FileDownloadInfoEntity).\n"
                  + " Expected:\n" + _infoFileDownloadInfo + "\n"
                  + " Found:\n" + _existingFileDownloadInfo);
        }
        // textbook_download: only _id and downloadNum are NOT NULL; user_id, textbookId,
        // textbookImg and textbookName may be null.
        final HashMap<String, TableInfo.Column> _columnsTextbookDownload = new HashMap<String, TableInfo.Column>(6);
        _columnsTextbookDownload.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextbookDownload.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextbookDownload.put("textbookId", new TableInfo.Column("textbookId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextbookDownload.put("textbookImg", new TableInfo.Column("textbookImg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextbookDownload.put("textbookName", new TableInfo.Column("textbookName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextbookDownload.put("downloadNum", new TableInfo.Column("downloadNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTextbookDownload = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTextbookDownload = new HashSet<TableInfo.Index>(1);
        _indicesTextbookDownload.add(new TableInfo.Index("index_textbook_download_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoTextbookDownload = new TableInfo("textbook_download", _columnsTextbookDownload, _foreignKeysTextbookDownload, _indicesTextbookDownload);
        final TableInfo _existingTextbookDownload = TableInfo.read(_db, "textbook_download");
        if (! _infoTextbookDownload.equals(_existingTextbookDownload)) {
          return new RoomOpenHelper.ValidationResult(false, "textbook_download(com.zalvator.sms.db.entity.TextBookDownloadEntity).\n"
                  + " Expected:\n" + _infoTextbookDownload + "\n"
                  + " Found:\n" + _existingTextbookDownload);
        }
        // Every scan_config column carries not-null true here, matching the all-NOT NULL CREATE
        // statement.
        final HashMap<String, TableInfo.Column> _columnsScanConfig = new HashMap<String, TableInfo.Column>(4);
        _columnsScanConfig.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanConfig.put("book_id", new TableInfo.Column("book_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanConfig.put("url", new TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScanConfig.put("unzipPath", new TableInfo.Column("unzipPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScanConfig = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScanConfig = new HashSet<TableInfo.Index>(1);
        _indicesScanConfig.add(new TableInfo.Index("index_scan_config_book_id", false, Arrays.asList("book_id")));
        final TableInfo _infoScanConfig = new TableInfo("scan_config", _columnsScanConfig, _foreignKeysScanConfig, _indicesScanConfig);
        final TableInfo _existingScanConfig = TableInfo.read(_db, "scan_config");
        if (! _infoScanConfig.equals(_existingScanConfig)) {
          return new RoomOpenHelper.ValidationResult(false, "scan_config(com.zalvator.sms.db.entity.BookScanConfigBean).\n"
                  + " Expected:\n" + _infoScanConfig + "\n"
                  + " Found:\n" + _existingScanConfig);
        }
        // exercise_setting has nine columns. The four counters and testType are NOT NULL INTEGER,
        // while user_id, courseId, courseName and chapters are nullable TEXT.
        final HashMap<String, TableInfo.Column> _columnsExerciseSetting = new HashMap<String, TableInfo.Column>(9);
        _columnsExerciseSetting.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("courseId", new TableInfo.Column("courseId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("subjectNum", new TableInfo.Column("subjectNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("courseNum", new TableInfo.Column("courseNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("totalNum", new TableInfo.Column("totalNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("testType", new TableInfo.Column("testType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsExerciseSetting.put("chapters", new TableInfo.Column("chapters", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysExerciseSetting = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesExerciseSetting = new HashSet<TableInfo.Index>(1);
        _indicesExerciseSetting.add(new TableInfo.Index("index_exercise_setting_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoExerciseSetting = new TableInfo("exercise_setting", _columnsExerciseSetting, _foreignKeysExerciseSetting, _indicesExerciseSetting);
        final TableInfo _existingExerciseSetting = TableInfo.read(_db, "exercise_setting");
        if (! _infoExerciseSetting.equals(_existingExerciseSetting)) {
          return new RoomOpenHelper.ValidationResult(false, "exercise_setting(com.zalvator.sms.db.entity.ExerciseSettingEntity).\n"
                  + " Expected:\n" + _infoExerciseSetting + "\n"
                  + " Found:\n" + _existingExerciseSetting);
        }
        // learn_duration requires user_id, in contrast to the nullable user_id in the download and
        // exercise tables. The date column may be null.
        final HashMap<String, TableInfo.Column> _columnsLearnDuration = new HashMap<String, TableInfo.Column>(5);
        _columnsLearnDuration.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnDuration.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnDuration.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnDuration.put("studyId", new TableInfo.Column("studyId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLearnDuration.put("totalTime", new TableInfo.Column("totalTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnDuration = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnDuration = new HashSet<TableInfo.Index>(1);
        _indicesLearnDuration.add(new TableInfo.Index("index_learn_duration_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoLearnDuration = new TableInfo("learn_duration", _columnsLearnDuration, _foreignKeysLearnDuration, _indicesLearnDuration);
        final TableInfo _existingLearnDuration = TableInfo.read(_db, "learn_duration");
        if (! _infoLearnDuration.equals(_existingLearnDuration)) {
          return new RoomOpenHelper.ValidationResult(false, "learn_duration(com.zalvator.sms.db.entity.LearnDurationBean).\n"
                  + " Expected:\n" + _infoLearnDuration + "\n"
                  + " Found:\n" + _existingLearnDuration);
        }
        // Capacity 34 matches the app_stat column count. Only user_id and time are NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsAppStat = new HashMap<String, TableInfo.Column>(34);
        // user_id has primary-key position 0 here. Only `time` below carries position 1, matching
        // PRIMARY KEY(`time`).
        _columnsAppStat.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("time", new TableInfo.Column("time", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("createTime", new TableInfo.Column("createTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("businessNo", new TableInfo.Column("businessNo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("deviceId", new TableInfo.Column("deviceId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("event", new TableInfo.Column("event", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The int1 to int10 entries are declared TEXT to match the table. Declaring any of them as
        // INTEGER here alone would fail validation on every existing database.
        _columnsAppStat.put("int1", new TableInfo.Column("int1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int2", new TableInfo.Column("int2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int3", new TableInfo.Column("int3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int4", new TableInfo.Column("int4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int5", new TableInfo.Column("int5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int6", new TableInfo.Column("int6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int7", new TableInfo.Column("int7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int8", new TableInfo.Column("int8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int9", new TableInfo.Column("int9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("int10", new TableInfo.Column("int10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("ip", new TableInfo.Column("ip", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("nonceStr", new TableInfo.Column("nonceStr", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("platformInfo", new TableInfo.Column("platformInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("platformType", new TableInfo.Column("platformType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("productName", new TableInfo.Column("productName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("sign", new TableInfo.Column("sign", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string1", new TableInfo.Column("string1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string2", new TableInfo.Column("string2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string3", new TableInfo.Column("string3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string4", new TableInfo.Column("string4", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string5", new TableInfo.Column("string5", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string6", new TableInfo.Column("string6", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string7", new TableInfo.Column("string7", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string8", new TableInfo.Column("string8", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string9", new TableInfo.Column("string9", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("string10", new TableInfo.Column("string10", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("tenantId", new TableInfo.Column("tenantId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppStat.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppStat = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppStat = new HashSet<TableInfo.Index>(1);
        // app_stat gets only a user_id index; lookups by `time` use the primary key.
        _indicesAppStat.add(new TableInfo.Index("index_app_stat_user_id", false, Arrays.asList("user_id")));
        final TableInfo _infoAppStat = new TableInfo("app_stat", _columnsAppStat, _foreignKeysAppStat, _indicesAppStat);
        final TableInfo _existingAppStat = TableInfo.read(_db, "app_stat");
        if (! _infoAppStat.equals(_existingAppStat)) {
          return new RoomOpenHelper.ValidationResult(false, "app_stat(com.zalvator.sms.db.entity.StatEntity).\n"
                  + " Expected:\n" + _infoAppStat + "\n"
                  + " Found:\n" + _existingAppStat);
        }
        // Reached only when all seven tables matched, which lets Room finish opening the database.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      // No work is needed after migrations; the stored hash and validation are handled by Room
      // itself.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {

      }
    }, "821d08275332ca46902ece02dc15079a", "58372c57cb33807af189384ad2d27953");
    // The helper takes the database name and the open callback from Room's configuration. The
    // callback is what ties table creation, migration and validation to the file being opened.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the configuration, so the database builder decides which SQLite
    // helper implementation backs this database.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public FileDownloadInfoDao getFileDownloadInfoDao() {
    if (fileDownloadInfoDao != null) {
      return fileDownloadInfoDao;
    } else {
      synchronized(this) {
        if(fileDownloadInfoDao == null) {
          fileDownloadInfoDao = new FileDownloadDaoImpl(this);
        }
        return fileDownloadInfoDao;
      }
    }
  }

  @Override
  public LearnDurationDao getLearnDurationDao() {
    if (learnDurationDao != null) {
      return learnDurationDao;
    } else {
      synchronized(this) {
        if(learnDurationDao == null) {
          learnDurationDao = new LearnDurationDaoImpl(this);
        }
        return learnDurationDao;
      }
    }
  }

  @Override
  public SearchHistoryDao getSearchHistoryDao() {
    if (searchHistoryDao != null) {
      return searchHistoryDao;
    } else {
      synchronized(this) {
        if(searchHistoryDao == null) {
          searchHistoryDao = new SearchHistoryDaoImpl(this);
        }
        return searchHistoryDao;
      }
    }
  }

  @Override
  public StatDao getStatDao() {
    if (statDao != null) {
      return statDao;
    } else {
      synchronized(this) {
        if(statDao == null) {
          statDao = new StatDaoImpl(this);
        }
        return statDao;
      }
    }
  }

  @Override
  public TextBookDownloadDao getTextBookDownloadDao() {
    if (textBookDownloadDao != null) {
      return textBookDownloadDao;
    } else {
      synchronized(this) {
        if(textBookDownloadDao == null) {
          textBookDownloadDao = new TextBookDownloadDaoImpl(this);
        }
        return textBookDownloadDao;
      }
    }
  }

  @Override
  public BookScanConfigDao getBookScanConfigDao() {
    if (bookScanConfigDao != null) {
      return bookScanConfigDao;
    } else {
      synchronized(this) {
        if(bookScanConfigDao == null) {
          bookScanConfigDao = new BookScanConfigDaoImpl(this);
        }
        return bookScanConfigDao;
      }
    }
  }

  @Override
  public ExerciseSettingDao getExerciseSettingDao() {
    if (exerciseSettingDao != null) {
      return exerciseSettingDao;
    } else {
      synchronized(this) {
        if(exerciseSettingDao == null) {
          exerciseSettingDao = new ExerciseSettingDaoImpl(this);
        }
        return exerciseSettingDao;
      }
    }
  }
}
