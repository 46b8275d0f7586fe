/*
 * Defines the app's Room database of seven entity tables at schema version 3 and hands out one
 * shared instance, built on first use. getInstance builds the database file named sms_database
 * once under a class lock. It registers two migrations that Room chains, so a version 1 install
 * runs 1→2 and then 2→3 before opening. The migrations create the tables that later versions
 * added, and the abstract getters give callers the DAOs that Room implements for this class.
 */
package com.zalvator.sms.db;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.zalvator.sms.AppConfig;
import com.zalvator.sms.db.dao.BookScanConfigDao;
import com.zalvator.sms.db.dao.ExerciseSettingDao;
import com.zalvator.sms.db.dao.FileDownloadInfoDao;
import com.zalvator.sms.db.dao.LearnDurationDao;
import com.zalvator.sms.db.dao.SearchHistoryDao;
import com.zalvator.sms.db.dao.StatDao;
import com.zalvator.sms.db.dao.TextBookDownloadDao;
import com.zalvator.sms.db.entity.BookScanConfigBean;
import com.zalvator.sms.db.entity.ExerciseSettingEntity;
import com.zalvator.sms.db.entity.FileDownloadInfoEntity;
import com.zalvator.sms.db.entity.LearnDurationBean;
import com.zalvator.sms.db.entity.SearchHistoryBean;
import com.zalvator.sms.db.entity.StatEntity;
import com.zalvator.sms.db.entity.TextBookDownloadEntity;

/**
 * 数据库配置
 */
@Database(entities = {SearchHistoryBean.class, FileDownloadInfoEntity.class, TextBookDownloadEntity.class,
        BookScanConfigBean.class, ExerciseSettingEntity.class, LearnDurationBean.class, StatEntity.class},
        version = 3
)
public abstract class AppDataBase extends RoomDatabase {
    // Volatile so that a thread reading a non-null value in the unlocked check sees a fully built
    // database; double-checked locking depends on it.
    private static volatile AppDataBase instance;

    public static AppDataBase getInstance() {
        if (instance == null) {
            synchronized (AppDataBase.class) {
                // Checked again under the lock because another thread may have finished building
                // while this one waited, which would otherwise create a second database object.
                if (instance == null) {
                    // Main-thread queries are allowed, so DAO calls from the UI thread do not
                    // throw. Room applies the listed migrations in version order, and the callback
                    // only delegates to the default behaviour.
                    instance = Room.databaseBuilder(AppConfig.getAppContext(), AppDataBase.class, "sms_database")
                            .allowMainThreadQueries()
                            .addMigrations(MIGRATION_1_2,MIGRATION_2_3)
                            .addCallback(new Callback() {
                                @Override
                                public void onCreate(@NonNull SupportSQLiteDatabase db) {
                                    super.onCreate(db);
                                }

                                @Override
                                public void onOpen(@NonNull SupportSQLiteDatabase db) {
                                    super.onOpen(db);
                                }
                            })
                            .build();
                }
            }
        }
        return instance;
    }

    /**
     * 数据库版本1迁移到版本2
     */
    static final Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // IF NOT EXISTS makes a rerun harmless. Room checks the resulting table against the
            // ExerciseSettingEntity schema after migrating, so these column definitions must stay
            // in step with that entity.
            database.execSQL("CREATE TABLE IF NOT EXISTS `exercise_setting` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT, `courseId` TEXT, `courseName` TEXT, `subjectNum` INTEGER NOT NULL, `courseNum` INTEGER NOT NULL, `totalNum` INTEGER NOT NULL, `testType` INTEGER NOT NULL, `chapters` TEXT)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_exercise_setting_user_id` ON `exercise_setting` (`user_id`)");
        }
    };
    /**
     * 数据库版本2迁移到版本3
     */
    static final Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `learn_duration` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `user_id` TEXT NOT NULL, `date` TEXT, `totalTime` INTEGER NOT NULL, `studyId` INTEGER NOT NULL)");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_learn_duration_user_id` ON `learn_duration` (`user_id`)");

            // The primary key is the time text alone, so two stat rows with the same time value
            // cannot both be stored.
            database.execSQL("CREATE TABLE IF NOT EXISTS `app_stat` (`user_id` TEXT NOT NULL, `time` TEXT NOT NULL, `createTime` TEXT, `businessNo` TEXT, `deviceId` TEXT, `event` TEXT, `int1` TEXT, `int2` TEXT, `int3` TEXT, `int4` TEXT, `int5` TEXT, `int6` TEXT, `int7` TEXT, `int8` TEXT, `int9` TEXT, `int10` TEXT, `ip` TEXT, `nonceStr` TEXT, `platformInfo` TEXT, `platformType` TEXT, `productName` TEXT, `sign` TEXT, `string1` TEXT, `string2` TEXT, `string3` TEXT, `string4` TEXT, `string5` TEXT, `string6` TEXT, `string7` TEXT, `string8` TEXT, `string9` TEXT, `string10` TEXT, `tenantId` TEXT, `version` TEXT, PRIMARY KEY(`time`))");
            database.execSQL("CREATE INDEX IF NOT EXISTS `index_app_stat_user_id` ON `app_stat` (`user_id`)");
        }
    };


    // Room generates the subclass that implements these getters, and each one returns its DAO
    // bound to this database.
    public abstract LearnDurationDao getLearnDurationDao();

    public abstract SearchHistoryDao getSearchHistoryDao();

    public abstract FileDownloadInfoDao getFileDownloadInfoDao();

    public abstract TextBookDownloadDao getTextBookDownloadDao();

    public abstract BookScanConfigDao getBookScanConfigDao();

    public abstract ExerciseSettingDao getExerciseSettingDao();

    public abstract StatDao getStatDao();

}
