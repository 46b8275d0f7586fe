/*
 * Records one downloaded file for a user in the file_download_info table. Each row holds where the
 * file is saved and unzipped, its source url and version, its total and read lengths, a state code
 * and a progress value. As a Parcelable it also carries isChecked, a flag that Room ignores, so a
 * selection survives being passed between components even though it is never stored. writeToParcel
 * and the Parcel constructor must list the seventeen values in the same order.
 */
package com.zalvator.sms.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

/**
 * 文件下载列表，记录下载文件相关的信息
 */
@Entity(tableName = FileDownloadInfoEntity.TABLE_NAME, indices = {@Index(FileDownloadInfoEntity.USER_ID)})
public class FileDownloadInfoEntity implements Parcelable {
    public static final String TABLE_NAME = "file_download_info";
    // One constant names both the userId column and the class-level index, so the two cannot drift
    // apart.
    public static final String USER_ID = "user_id";
    // With no ColumnInfo name this column is called id, not the _id used by the other entities
    // here. A value of 0 makes Room assign a new id on insert.
    @PrimaryKey(autoGenerate = true)
    public long id;
    /**
     * 文件保存路径
     */
    public String savePath;

    /** 关联用户ID */
    @ColumnInfo(name = FileDownloadInfoEntity.USER_ID)
    public String userId;

    /**
     * 资源ID
     */
    public String resourceId;

    /**
     * 文件类型
     */
    public int fileType;

    public String textbookId;
    /**
     * 文件名称
     */
    public String fileName;
    /**
     * 标题名称
     */
    public String titleName;
    /**
     * 文件资源总长度
     */
    public long totalLength;
    /**
     * 文件已读文件的长度
     */
    public long readLength;

    /**
     * 文件的状态
     */
    public int state;

    /**
     * 视频封面的图
     */
    public String thumbnailPath;

    /**
     * 下载的进度
     */
    public int progress;

    public String url;
    public String unzipFilePath;
    public String version;

    public FileDownloadInfoEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.savePath);
        dest.writeString(this.userId);
        dest.writeString(this.resourceId);
        dest.writeInt(this.fileType);
        dest.writeString(this.textbookId);
        dest.writeString(this.fileName);
        dest.writeString(this.titleName);
        dest.writeLong(this.totalLength);
        dest.writeLong(this.readLength);
        dest.writeInt(this.state);
        dest.writeString(this.thumbnailPath);
        dest.writeInt(this.progress);
        dest.writeString(this.url);
        dest.writeString(this.unzipFilePath);
        dest.writeString(this.version);
        // isChecked is written last as a single byte, 1 for true and 0 for false.
        dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
    }

    protected FileDownloadInfoEntity(Parcel in) {
        this.id = in.readLong();
        this.savePath = in.readString();
        this.userId = in.readString();
        this.resourceId = in.readString();
        this.fileType = in.readInt();
        this.textbookId = in.readString();
        this.fileName = in.readString();
        this.titleName = in.readString();
        this.totalLength = in.readLong();
        this.readLength = in.readLong();
        this.state = in.readInt();
        this.thumbnailPath = in.readString();
        this.progress = in.readInt();
        this.url = in.readString();
        this.unzipFilePath = in.readString();
        this.version = in.readString();
        // Any byte other than 0 reads back as true.
        this.isChecked = in.readByte() != 0;
    }

    public static final Parcelable.Creator<FileDownloadInfoEntity> CREATOR = new Parcelable.Creator<FileDownloadInfoEntity>() {
        @Override
        public FileDownloadInfoEntity createFromParcel(Parcel source) {
            return new FileDownloadInfoEntity(source);
        }

        @Override
        public FileDownloadInfoEntity[] newArray(int size) {
            return new FileDownloadInfoEntity[size];
        }
    };

    // Because of Ignore this is not a column, so a row loaded from the table starts with false.
    // The flag lives only in memory and in parcels.
    @Ignore
    public boolean isChecked;
}
