/*
 * Declares the download-record operations on FILE_DOWNLOAD_INFO: update, an insert that returns
 * the new rowid, wiping the table, and lookups and deletes keyed by book, user and resource. The
 * lookups compare with =, so a null argument matches no row.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zalvator.sms.db.entity.FileDownloadInfoEntity;

import java.util.List;

/**
 * 数据库增查改删功能
 */
@Dao
public interface FileDownloadInfoDao {

    /**
     * 更新
     */
    @Update
    int update(FileDownloadInfoEntity fileDownloadInfoEntities);

    /**
     * 通过书籍的id + userId + resourceID 查询
     */
    @Query("SELECT * FROM FILE_DOWNLOAD_INFO WHERE textbookId = :bookId AND user_id = :userId AND resourceId = :resourceId LIMIT 1")
    FileDownloadInfoEntity findByBookUserResource(String bookId, String userId, String resourceId);

    /**
     * Only rows whose state equals 5 are considered, and this single-entity result is null when
     * nothing matches.
     */
    @Query("SELECT * FROM FILE_DOWNLOAD_INFO WHERE resourceId = :resourceId AND state = 5 LIMIT 1")
    FileDownloadInfoEntity findByResourceId(String resourceId);

    /**
     * 插入
     */
    @Insert
    long insert(FileDownloadInfoEntity fileDownloadInfoEntity);

    /**
     * 删除
     */
    @Query("DELETE FROM FILE_DOWNLOAD_INFO")
    int deleteAll();

    /**
     * Room Query 注解用于操作数据库，参数表示要执行的SQL语句
     */
    @Query("SELECT * FROM FILE_DOWNLOAD_INFO WHERE textbookId = :bookId AND user_id = :userId")
    List<FileDownloadInfoEntity> findByBookAndUser(String bookId, String userId);

    /**
     * user_id uses IS, so a null userId deletes rows with a NULL user_id; textbookId uses =, so a
     * null bookId deletes nothing.
     */
    @Query("DELETE FROM FILE_DOWNLOAD_INFO WHERE user_id IS :userId and textbookId = :bookId")
    int deleteByUserAndBook(String userId, String bookId);

}
