/*
 * Room entity for the scan_config table that keeps, for a book id, a url and an unzip path, and is
 * also Parcelable so a row can be passed between Android components; the Parcel constructor reads
 * the four fields in exactly the order writeToParcel writes them.
 */
package com.zalvator.sms.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * The index on book_id is not unique, so several rows may share one book id; it speeds queries
 * filtered by that column.
 */
@Entity(
        tableName = BookScanConfigBean.TABLE_NAME,
        indices = {@Index(BookScanConfigBean.BOOK_ID)}
)
public class BookScanConfigBean implements Parcelable {
    public static final String TABLE_NAME = "scan_config";
    public static final String BOOK_ID = "book_id";

    // When this is 0, the default for a new object, Room generates a fresh id on insert.
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;
    @ColumnInfo(name = BOOK_ID)
    @NonNull
    public String bookId;

    @NonNull
    public String url;

    @NonNull
    public String unzipPath;

    public BookScanConfigBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout; a new field must go at the same position in the Parcel
        // constructor, or every later read is shifted.
        dest.writeLong(this.id);
        dest.writeString(this.bookId);
        dest.writeString(this.url);
        dest.writeString(this.unzipPath);
    }

    protected BookScanConfigBean(Parcel in) {
        this.id = in.readLong();
        this.bookId = in.readString();
        this.url = in.readString();
        this.unzipPath = in.readString();
    }

    public static final Parcelable.Creator<BookScanConfigBean> CREATOR = new Parcelable.Creator<BookScanConfigBean>() {
        @Override
        public BookScanConfigBean createFromParcel(Parcel source) {
            return new BookScanConfigBean(source);
        }

        @Override
        public BookScanConfigBean[] newArray(int size) {
            return new BookScanConfigBean[size];
        }
    };
}
