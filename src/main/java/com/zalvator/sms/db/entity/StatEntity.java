/*
 * Room table "app_stat" holding one statistics record per row, keyed by its time string, with
 * every other value stored as text. The class is also Parcelable, so a record can travel between
 * Android components in a Parcel. writeToParcel and the Parcel constructor must handle the fields
 * in exactly the same order, and CREATOR rebuilds instances through that constructor. The Parcel
 * order is not the declaration order, so new fields must be added at the same position in both
 * methods.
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
 * The index on user_id serves lookups filtered by user. The table name comes from TABLE_NAME, so
 * renaming the constant renames the table.
 */
@Entity(indices = {@Index(value = {"user_id"})}, tableName = StatEntity.TABLE_NAME)
public class StatEntity implements Parcelable {
    public static final String TABLE_NAME = "app_stat";
    public static final String USER_ID = "user_id";
    // time is the primary key, so inserting a second record with the same time string collides
    // with the first one.
    @NonNull
    @PrimaryKey
    public String time;
    // The column name uses the same constant as the index above, so the index always points at
    // this column.
    @ColumnInfo(name = USER_ID)
    @NonNull
    public String userId;
    public String businessNo;
    // int1 to int10 are declared as String, so Room stores them as text columns despite their
    // names.
    public String int1;
    public String int10;
    public String int2;
    public String int3;
    public String int4;
    public String int5;
    public String int6;
    public String int7;
    public String int8;
    public String int9;
    public String string1;
    public String string10;
    public String string2;
    public String string3;
    public String string4;
    public String string5;
    public String string6;
    public String string7;
    public String string8;
    public String string9;
    public String createTime;
    public String deviceId;
    public String event;
    public String ip;
    public String nonceStr;
    public String platformInfo;
    public String platformType;
    public String productName;
    public String sign;
    public String tenantId;
    public String version;

    // Parcelable needs this CREATOR. It delegates to the protected Parcel constructor below.
    public static final Creator<StatEntity> CREATOR = new Creator<StatEntity>() {
        @Override
        public StatEntity createFromParcel(Parcel in) {
            return new StatEntity(in);
        }

        @Override
        public StatEntity[] newArray(int size) {
            return new StatEntity[size];
        }
    };

    // A public no-argument constructor lets callers create an empty record and fill its public
    // fields one by one.
    public StatEntity() {
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // userId is written first and time second, which differs from the declaration order.
        // StatEntity(Parcel) reads the fields back in this exact sequence, so any reordering here
        // must be mirrored there.
        dest.writeString(this.userId);
        dest.writeString(this.time);
        dest.writeString(this.createTime);
        dest.writeString(this.businessNo);
        dest.writeString(this.deviceId);
        dest.writeString(this.event);
        dest.writeString(this.int1);
        dest.writeString(this.int2);
        dest.writeString(this.int3);
        dest.writeString(this.int4);
        dest.writeString(this.int5);
        dest.writeString(this.int6);
        dest.writeString(this.int7);
        dest.writeString(this.int8);
        dest.writeString(this.int9);
        dest.writeString(this.int10);
        dest.writeString(this.ip);
        dest.writeString(this.nonceStr);
        dest.writeString(this.platformInfo);
        dest.writeString(this.platformType);
        dest.writeString(this.productName);
        dest.writeString(this.sign);
        dest.writeString(this.string1);
        dest.writeString(this.string2);
        dest.writeString(this.string3);
        dest.writeString(this.string4);
        dest.writeString(this.string5);
        dest.writeString(this.string6);
        dest.writeString(this.string7);
        dest.writeString(this.string8);
        dest.writeString(this.string9);
        dest.writeString(this.string10);
        dest.writeString(this.tenantId);
        dest.writeString(this.version);
    }

    // Reads the strings in the order writeToParcel wrote them. A mismatch would silently put
    // values into the wrong fields, because every field is a String and nothing checks which one
    // is which.
    protected StatEntity(Parcel in) {
        this.userId = in.readString();
        this.time = in.readString();
        this.createTime = in.readString();
        this.businessNo = in.readString();
        this.deviceId = in.readString();
        this.event = in.readString();
        this.int1 = in.readString();
        this.int2 = in.readString();
        this.int3 = in.readString();
        this.int4 = in.readString();
        this.int5 = in.readString();
        this.int6 = in.readString();
        this.int7 = in.readString();
        this.int8 = in.readString();
        this.int9 = in.readString();
        this.int10 = in.readString();
        this.ip = in.readString();
        this.nonceStr = in.readString();
        this.platformInfo = in.readString();
        this.platformType = in.readString();
        this.productName = in.readString();
        this.sign = in.readString();
        this.string1 = in.readString();
        this.string2 = in.readString();
        this.string3 = in.readString();
        this.string4 = in.readString();
        this.string5 = in.readString();
        this.string6 = in.readString();
        this.string7 = in.readString();
        this.string8 = in.readString();
        this.string9 = in.readString();
        this.string10 = in.readString();
        this.tenantId = in.readString();
        this.version = in.readString();
    }
}
