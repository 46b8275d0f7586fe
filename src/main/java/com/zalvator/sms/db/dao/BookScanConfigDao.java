/*
 * Declares insert, update and delete for scan_config rows, plus a lookup of the newest row for a
 * book in which IS lets a null bookId match rows with a null book_id.
 */
package com.zalvator.sms.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;
import androidx.room.Update;

import com.zalvator.sms.db.entity.BookScanConfigBean;

/**
 * 数据库增查改删功能
 */
@Dao
public interface BookScanConfigDao {

    /**
     * Rows are matched by the _id primary key.
     */
    @Delete
    void delete(BookScanConfigBean user);

    /**
     * 修改
     */
    @Update
    void update(BookScanConfigBean bean);

    /**
     * 增加
     */
    @Insert
    void insert(BookScanConfigBean bean);

    /**
     * 通过bookid查询
     */
    @Query("SELECT * FROM scan_config " +
            "WHERE book_id IS :bookId " +
            "ORDER BY _id DESC " +
            "LIMIT 1")
    BookScanConfigBean findLatestByBookId(String bookId);

}
