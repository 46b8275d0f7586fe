/*
 * Checks the app's local database as the app opens it, calling its DAOs directly. Before each test
 * AppConfig is pointed at the test application and the singleton is fetched. After each test the
 * database is closed and the singleton's static field is cleared by reflection, so the next test
 * opens a new one. The tests cover five kinds of check: store, update, query and delete per DAO;
 * "latest" queries that return the last inserted row; download lookups that depend on a record's
 * state; deletion per user and book; and reopening a hand-built version 1 file.
 */
package com.zalvator.sms.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.Gson;
import com.zalvator.sms.AppConfig;
import com.zalvator.sms.db.dao.FileDownloadInfoDao;
import com.zalvator.sms.db.dao.SearchHistoryDao;
import com.zalvator.sms.db.entity.BookScanConfigBean;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.LearnDurationBean;
import com.zalvator.sms.db.entity.SearchHistoryBean;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * The local database, opened as the app opens it, and the DAO rules the jobs rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppDataBaseTest {

    /**
     * Reassigned in the migration test after reopening, so close acts on the instance opened last.
     */
    private AppDataBase db;

    @Before
    public void open() {
        // The context is set before getInstance so the database opens inside this test's
        // application.
        AppConfig.setAppContext(RuntimeEnvironment.getApplication());
        db = AppDataBase.getInstance();
    }

    @After
    public void close() throws Exception {
        // The database is closed before the singleton is cleared so that its file is released.
        db.close();
        forgetInstance();
    }

    /** Each test gets a fresh application directory: drop the singleton opened on the previous one. */
    private static void forgetInstance() throws ReflectiveOperationException {
        // Clears the private static field named instance. Renaming that field makes every test
        // fail at tear-down.
        Field instance = AppDataBase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void daosStoreUpdateQueryAndDelete() {
        // cached textbooks (BookDetail, CourseContent, BookDownloadList/Detail, Settings)
        TextBookDownloadEntity book = new TextBookDownloadEntity();
        book.userId = "u1";
        book.textbookId = "b1";
        book.textbookName = "语文";
        // The exists query returns 0 before the insert and a non-zero value after it.
        assertEquals(0, db.getTextBookDownloadDao().existsByUserIdAndBookId("u1", "b1"));
        db.getTextBookDownloadDao().insert(book);
        assertNotEquals(0, db.getTextBookDownloadDao().existsByUserIdAndBookId("u1", "b1"));
        TextBookDownloadEntity saved = db.getTextBookDownloadDao().findByUserIdAndBookId("u1", "b1");
        saved.downloadNum = 3;
        db.getTextBookDownloadDao().update(saved);
        // The row read back is updated, so the list for u1 returns the changed downloadNum of 3.
        assertEquals(3, db.getTextBookDownloadDao().findByUserId("u1").get(0).downloadNum);
        // Delete queries return the number of rows removed, here one.
        assertEquals(1, db.getTextBookDownloadDao().deleteByUserIdAndBookId("u1", "b1"));
        assertTrue(db.getTextBookDownloadDao().findByUserId("u1").isEmpty());

        // search history (SearchModel: delete the keyword, insert it again, newest first)
        SearchHistoryDao history = db.getSearchHistoryDao();
        history.insert(new SearchHistoryBean("u1", "数学"));
        history.insert(new SearchHistoryBean("u1", "英语"));
        // Deleting the first keyword and inserting it again puts it before the second, because
        // queryKeywords lists the newest first.
        history.deleteKeyword("u1", "数学");
        history.insert(new SearchHistoryBean("u1", "数学"));
        history.insert(new SearchHistoryBean("u2", "物理"));
        assertEquals(Arrays.asList("数学", "英语"), history.queryKeywords("u1"));
        // deleteAll removes u1's two rows and leaves u2's keyword in place.
        assertEquals(2, history.deleteAll("u1"));
        assertTrue(history.queryKeywords("u1").isEmpty());
        assertEquals(Collections.singletonList("物理"), history.queryKeywords("u2"));

        // exercise settings (ExerciseSettingRepo: delete the user's, insert, read back with its chapters)
        ExerciseSettingEntity setting = setting("u1", "c1");
        // The chapter list is built from JSON and must survive being stored, coming back with its
        // id and sectionTestNum.
        setting.chapters = Collections.singletonList(
                new Gson().fromJson("{\"id\":\"s1\",\"name\":\"第一章\",\"sectionTestNum\":5}", ExerciseSettingSelectBean.class));
        db.getExerciseSettingDao().deleteByUserId("u1");
        db.getExerciseSettingDao().insert(setting);
        List<ExerciseSettingEntity> settings = db.getExerciseSettingDao().findLatestByUserId("u1");
        assertEquals(1, settings.size());
        assertEquals("s1", settings.get(0).chapters.get(0).getId());
        assertEquals(5, settings.get(0).chapters.get(0).getSectionTestNum());
        assertEquals(1, db.getExerciseSettingDao().deleteByUserId("u1"));

        // learning durations (the timer adds up per study, MainActivity uploads and deletes)
        db.getLearnDurationDao().insert(new LearnDurationBean("u1", "2024-05-01", 60000, 7));
        LearnDurationBean duration = db.getLearnDurationDao().findByUserAndStudyId("u1", 7);
        // Adds 30000 to the stored 60000, so the total read back after the update is 90000.
        duration.totalTime += 30000;
        db.getLearnDurationDao().update(duration);
        List<LearnDurationBean> durations = db.getLearnDurationDao().findByUserId("u1");
        assertEquals(1, durations.size());
        assertEquals(90000, durations.get(0).totalTime);
        assertEquals("2024-05-01", durations.get(0).date);
        // deleteById uses the id read back from the database, since the bean passed to insert
        // never got one.
        assertEquals(1, db.getLearnDurationDao().deleteById(duration.id));
        assertTrue(db.getLearnDurationDao().findByUserId("u1").isEmpty());

        // usage stats (written per page, uploaded and deleted by MainActivity)
        StatEntity stat = new StatEntity();
        stat.userId = "u1";
        stat.time = "1714550400000";
        stat.event = "home";
        db.getStatDao().insert(stat);
        List<StatEntity> stats = db.getStatDao().findByUserId("u1");
        assertEquals(1, stats.size());
        assertEquals("home", stats.get(0).event);
        assertEquals(1, db.getStatDao().delete(stats.get(0)));
        assertTrue(db.getStatDao().findByUserId("u1").isEmpty());

        // scan configs (UnityScanTask)
        db.getBookScanConfigDao().insert(scanConfig("b1", "http://s/1.zip"));
        // The row fetched by findLatestByBookId is the one updated and then deleted, so it carries
        // the stored id.
        BookScanConfigBean config = db.getBookScanConfigDao().findLatestByBookId("b1");
        config.unzipPath = "/data/scan/b1";
        db.getBookScanConfigDao().update(config);
        assertEquals("/data/scan/b1", db.getBookScanConfigDao().findLatestByBookId("b1").unzipPath);
        db.getBookScanConfigDao().delete(config);
        // Once the only row is deleted, the lookup returns null rather than throwing.
        assertNull(db.getBookScanConfigDao().findLatestByBookId("b1"));
    }

    @Test
    public void latestScanConfigOfABookIsTheLastSaved() {
        // Two rows for b1 are inserted in turn; the later one must be returned, and rows for b2
        // must not interfere.
        db.getBookScanConfigDao().insert(scanConfig("b1", "http://s/old.zip"));
        db.getBookScanConfigDao().insert(scanConfig("b1", "http://s/new.zip"));
        db.getBookScanConfigDao().insert(scanConfig("b2", "http://s/other.zip"));
        assertEquals("http://s/new.zip", db.getBookScanConfigDao().findLatestByBookId("b1").url);
        // A book with no rows gives null.
        assertNull(db.getBookScanConfigDao().findLatestByBookId("b3"));
    }

    @Test
    public void exerciseSettingIsTheUsersLatest() {
        // u1 has two settings and u2 one; findLatestByUserId returns only u1's last insert, as a
        // one-item list.
        db.getExerciseSettingDao().insert(setting("u1", "old"));
        db.getExerciseSettingDao().insert(setting("u1", "new"));
        db.getExerciseSettingDao().insert(setting("u2", "other"));
        List<ExerciseSettingEntity> settings = db.getExerciseSettingDao().findLatestByUserId("u1");
        assertEquals(1, settings.size());
        assertEquals("new", settings.get(0).courseId);
    }

    /** Download records (ResourceDownloadUtils, DownloadManager, BookDownloadList). */
    @Test
    public void recordFoundByResourceIdOnlyOnceDownloaded() {
        FileDownloadInfoDao files = db.getFileDownloadInfoDao();
        FileDownloadInfoEntity file = download("u1", "b1", "r1", 2);
        // insert returns the new row id. Storing it on the entity lets the update below target the
        // same row.
        file.id = files.insert(file);
        assertTrue(file.id > 0);
        // In state 2 the record is hidden from findByResourceId. After it is updated to state 5,
        // the same lookup finds it.
        assertNull(files.findByResourceId("r1"));
        file.state = 5;
        file.unzipFilePath = "/data/r1";
        assertEquals(1, files.update(file));
        assertEquals(file.id, files.findByResourceId("r1").id);
        assertNull(files.findByResourceId("r2"));
        assertEquals("/data/r1", files.findByBookUserResource("b1", "u1", "r1").unzipFilePath);
        assertEquals(5, files.findByBookAndUser("b1", "u1").get(0).state);
    }

    @Test
    public void removingABookKeepsOtherBooksAndUsers() {
        FileDownloadInfoDao files = db.getFileDownloadInfoDao();
        files.insert(download("u1", "b1", "r1", 5));
        files.insert(download("u1", "b2", "r2", 5));
        files.insert(download("u2", "b1", "r1", 5));
        // Of the three records, only one belongs to both u1 and b1, so exactly one row is removed.
        assertEquals(1, files.deleteByUserAndBook("u1", "b1"));
        assertTrue(files.findByBookAndUser("b1", "u1").isEmpty());
        assertEquals(1, files.findByBookAndUser("b2", "u1").size());
        assertEquals(1, files.findByBookAndUser("b1", "u2").size());
    }

    @Test
    public void versionOneDatabaseMigratesKeepingDownloads() throws Exception {
        // Closes the singleton and deletes its file so that a version 1 file can be written under
        // the same name.
        db.close();
        File path = RuntimeEnvironment.getApplication().getDatabasePath("sms_database");
        RuntimeEnvironment.getApplication().deleteDatabase("sms_database");
        path.getParentFile().mkdirs();
        SQLiteDatabase v1 = SQLiteDatabase.openOrCreateDatabase(path, null);
        // The statements create four tables with their indexes: search_history,
        // file_download_info, textbook_download and scan_config. There are no tables for learn
        // durations or exercise settings.
        v1.execSQL("CREATE TABLE IF NOT EXISTS `search_history` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `history` TEXT NOT NULL)");
        v1.execSQL("CREATE INDEX IF NOT EXISTS `index_search_history_user_id` ON `search_history` (`user_id`)");
        v1.execSQL("CREATE INDEX IF NOT EXISTS `index_search_history_history` ON `search_history` (`history`)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `file_download_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `savePath` TEXT, `user_id` TEXT, `resourceId` TEXT, `fileType` INTEGER NOT NULL, `textbookId` TEXT, `fileName` TEXT, `titleName` TEXT, `totalLength` INTEGER NOT NULL, `readLength` INTEGER NOT NULL, `state` INTEGER NOT NULL, `thumbnailPath` TEXT, `progress` INTEGER NOT NULL, `url` TEXT, `unzipFilePath` TEXT, `version` TEXT)");
        v1.execSQL("CREATE INDEX IF NOT EXISTS `index_file_download_info_user_id` ON `file_download_info` (`user_id`)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `textbook_download` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `textbookId` TEXT, `textbookImg` TEXT, `textbookName` TEXT, `downloadNum` INTEGER NOT NULL)");
        v1.execSQL("CREATE INDEX IF NOT EXISTS `index_textbook_download_user_id` ON `textbook_download` (`user_id`)");
        v1.execSQL("CREATE TABLE IF NOT EXISTS `scan_config` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `book_id` TEXT NOT NULL, `url` TEXT NOT NULL, `unzipPath` TEXT NOT NULL)");
        v1.execSQL("CREATE INDEX IF NOT EXISTS `index_scan_config_book_id` ON `scan_config` (`book_id`)");
        // One finished download row is written to check that it is still there after reopening.
        v1.execSQL("INSERT INTO file_download_info (user_id, resourceId, fileType, textbookId, totalLength, readLength, state, progress)"
                + " VALUES ('u1', 'r1', 160, 'b1', 10, 10, 5, 100)");
        // Marks the file as version 1 through SQLite's user_version before it is closed.
        v1.setVersion(1);
        v1.close();

        // Clearing the singleton makes getInstance open this hand-built file.
        forgetInstance();
        db = AppDataBase.getInstance();
        assertNotNull(db.getFileDownloadInfoDao().findByResourceId("r1"));
        // These inserts need learn-duration and exercise-setting tables, which the version 1 file
        // did not have.
        db.getLearnDurationDao().insert(new LearnDurationBean("u1", "2024-05-01", 1000, 1));
        assertEquals(1, db.getLearnDurationDao().findByUserId("u1").size());
        db.getExerciseSettingDao().insert(setting("u1", "c1"));
        assertEquals(1, db.getExerciseSettingDao().findLatestByUserId("u1").size());
    }

    /**
     * Every record gets fileType 160; only user, book, resource and state vary between calls.
     */
    private static FileDownloadInfoEntity download(String userId, String bookId, String resourceId, int state) {
        FileDownloadInfoEntity entity = new FileDownloadInfoEntity();
        entity.userId = userId;
        entity.textbookId = bookId;
        entity.resourceId = resourceId;
        entity.fileType = 160;
        entity.state = state;
        return entity;
    }

    /**
     * courseId is the value the latest-setting test reads back to tell settings apart.
     */
    private static ExerciseSettingEntity setting(String userId, String courseId) {
        ExerciseSettingEntity entity = new ExerciseSettingEntity();
        entity.userId = userId;
        entity.courseId = courseId;
        entity.subjectNum = 10;
        return entity;
    }

    /**
     * Every field is set, unzipPath included, before the bean is inserted.
     */
    private static BookScanConfigBean scanConfig(String bookId, String url) {
        BookScanConfigBean bean = new BookScanConfigBean();
        bean.bookId = bookId;
        bean.url = url;
        bean.unzipPath = "";
        return bean;
    }
}
