/*
 * Room contract for per-user usage statistics rows in the app_stat table.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalvator.sms.db.entity.StatEntity;

import java.util.List;

/**
 * 使用统计的增查删
 */
@Dao
public interface StatDao {

    @Insert
    void insert(StatEntity item);

    /**
     * Removes the row matching the entity's primary key and returns how many rows went.
     */
    @Delete
    int delete(StatEntity item);

    /**
     * IS rather than = lets a null userId match rows whose user_id is NULL.
     */
    @Query("SELECT * FROM app_stat WHERE user_id IS :userId")
    List<StatEntity> findByUserId(String userId);
}
