/*
 * Declares Room queries for the TEXTBOOK_DOWNLOAD table, matched on user_id and textbookId, to
 * add, update, look up, list and delete a user's download records.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zalvator.sms.db.entity.TextBookDownloadEntity;

import java.util.List;

@Dao
public interface TextBookDownloadDao {

    @Insert
    void insert(TextBookDownloadEntity entity);

    @Update
    void update(TextBookDownloadEntity entity);

    /**
     * LIMIT 1 returns at most one row. When nothing matches, the method returns null.
     */
    @Query("SELECT * FROM TEXTBOOK_DOWNLOAD WHERE user_id = :userId AND textbookId = :bookId LIMIT 1")
    TextBookDownloadEntity findByUserIdAndBookId(String userId, String bookId);

    @Query("SELECT * FROM TEXTBOOK_DOWNLOAD WHERE user_id = :userId AND textbookId = :bookId LIMIT 1")
    int existsByUserIdAndBookId(String userId, String bookId);

    @Query("SELECT * FROM TEXTBOOK_DOWNLOAD WHERE user_id = :userId")
    List<TextBookDownloadEntity> findByUserId(String userId);

    /**
     * Returns the number of rows removed, which is 0 when no record matches.
     */
    @Query("DELETE FROM TEXTBOOK_DOWNLOAD WHERE user_id = :userId AND textbookId = :bookId")
    int deleteByUserIdAndBookId(String userId, String bookId);

    @Query("DELETE FROM TEXTBOOK_DOWNLOAD")
    int deleteAll();
}
