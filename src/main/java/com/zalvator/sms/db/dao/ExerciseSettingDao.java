/*
 * Declares storage of per-user exercise settings: inserting a row, fetching a user's newest row
 * and deleting all of a user's rows.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalvator.sms.db.entity.ExerciseSettingEntity;

import java.util.List;

/**
 * 数据库增查改删功能
 */
@Dao
public interface ExerciseSettingDao {

    /**
     * Returns a list holding at most the user's highest-_id row, or an empty list when there is
     * none.
     */
    @Query("SELECT * FROM(" +
            "SELECT * " +
            "FROM exercise_setting " +
            "WHERE user_id IS :userId " +
            "ORDER BY _id DESC)" +
            " LIMIT 1")
    List<ExerciseSettingEntity> findLatestByUserId(String userId);

    /**
     * 增加
     */
    @Insert
    void insert(ExerciseSettingEntity entity);

    /**
     * 删除
     */
    @Query("DELETE FROM exercise_setting WHERE user_id IS :userId")
    int deleteByUserId(String userId);

}
