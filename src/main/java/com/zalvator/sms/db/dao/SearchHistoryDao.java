/*
 * Room data-access contract for per-user search keywords in the search_history table: rows are
 * appended, read back newest first, and removed either one keyword at a time or all of a user's
 * keywords at once.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import com.zalvator.sms.db.entity.SearchHistoryBean;

import java.util.List;

/**
 * 搜索历史的增查删
 */
@Dao
public interface SearchHistoryDao {

    /**
     * Appends one row for the bean; the row's _id later decides its place in the newest-first
     * order of queryKeywords.
     */
    @Insert
    void insert(SearchHistoryBean bean);

    /**
     * 用户的搜索关键词，最近的在前
     */
    @Query("SELECT history FROM search_history WHERE user_id = :userId ORDER BY _id DESC")
    List<String> queryKeywords(String userId);

    /**
     * 删除用户的某个关键词
     */
    @Query("DELETE FROM search_history WHERE user_id = :userId AND history = :keyword")
    void deleteKeyword(String userId, String keyword);

    /**
     * 清空用户的搜索历史
     */
    @Query("DELETE FROM search_history WHERE user_id = :userId")
    int deleteAll(String userId);
}
