package com.zalvator.sms.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(indices = {@Index(value = {TextBookDownloadEntity.USER_ID})}, tableName = TextBookDownloadEntity.TABLE_NAME)
public class TextBookDownloadEntity implements Parcelable {
    // With autoGenerate, inserting a row whose id is 0 lets Room assign the next row id.
    @ColumnInfo(name = "_id")
    @PrimaryKey(autoGenerate = true)
    public long id;
    public static final String TABLE_NAME = "textbook_download";
    public static final String USER_ID = "user_id";
    @ColumnInfo(name = USER_ID)
    public String userId;
    public String textbookId;
    public String textbookImg;
    public String textbookName;
    public int downloadNum;
    // @Ignore keeps this UI selection flag out of the table, so it is always false after loading
    // from the database. It still survives parcelling.
    @Ignore
    public boolean isSelect;

    public static final Creator<TextBookDownloadEntity> CREATOR = new Creator<TextBookDownloadEntity>() {
        @Override
        public TextBookDownloadEntity createFromParcel(Parcel in) {
            return new TextBookDownloadEntity(in);
        }

        @Override
        public TextBookDownloadEntity[] newArray(int size) {
            return new TextBookDownloadEntity[size];
        }
    };

    public TextBookDownloadEntity() {
    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in TextBookDownloadEntity(Parcel).
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.textbookId);
        dest.writeString(this.textbookImg);
        dest.writeString(this.textbookName);
        dest.writeInt(this.downloadNum);
        // The boolean is written as one byte, 1 or 0, and read back by testing for non-zero.
        dest.writeByte((byte) (this.isSelect ? 1 : 0));
    }

    protected TextBookDownloadEntity(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.textbookId = in.readString();
        this.textbookImg = in.readString();
        this.textbookName = in.readString();
        this.downloadNum = in.readInt();
        this.isSelect = in.readByte() != 0;
    }
}
