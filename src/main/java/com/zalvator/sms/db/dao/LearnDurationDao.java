/*
 * Declares the Room queries for learn_duration rows: lookup by user or by user and study id, plain
 * insert and update, and delete by _id; the IS comparisons let a null userId match rows whose
 * user_id is NULL.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zalvator.sms.db.entity.LearnDurationBean;

import java.util.List;

@Dao
public interface LearnDurationDao {
    @Query("SELECT * FROM learn_duration WHERE user_id IS :userId")
    List<LearnDurationBean> findByUserId(String userId);

    @Query("SELECT * FROM learn_duration WHERE user_id IS :userId AND studyId IS :studyId LIMIT 1")
    LearnDurationBean findByUserAndStudyId(String userId, long studyId);

    @Insert
    void insert(LearnDurationBean durationBean);

    @Update
    void update(LearnDurationBean durationBean);

    @Query("DELETE FROM learn_duration WHERE _id IS :id")
    int deleteById(long id);
}
