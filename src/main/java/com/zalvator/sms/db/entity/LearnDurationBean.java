/*
 * Room entity for the learn_duration table that holds, for each user, a date string, a study id
 * and a total time, and can also be passed between components as a Parcelable.
 */
package com.zalvator.sms.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.Index;
import androidx.room.PrimaryKey;

@Entity(tableName = LearnDurationBean.TABLE_NAME, indices = {@Index(LearnDurationBean.USER_ID)})
public class LearnDurationBean implements Parcelable {
    public static final String TABLE_NAME = "learn_duration";
    public static final String USER_ID = "user_id";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;

    @ColumnInfo(name = USER_ID)
    @NonNull
    public String userId;

    public String date;

    public long studyId;

    public long totalTime;

    // Room skips this constructor and builds loaded rows through the four-argument one, whose
    // parameter names match the fields.
    @Ignore
    public LearnDurationBean() {
    }

    // id is not a parameter. Room sets it on the public field after construction, and a new object
    // keeps 0 so insert generates one. Note that the arguments take totalTime before studyId.
    public LearnDurationBean(@NonNull String userId, String date, long totalTime, long studyId) {
        this.userId = userId;
        this.date = date;
        this.totalTime = totalTime;
        this.studyId = studyId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.date);
        // studyId is written before totalTime, the reverse of the constructor's argument order;
        // the Parcel constructor must keep this order.
        dest.writeLong(this.studyId);
        dest.writeLong(this.totalTime);
    }

    protected LearnDurationBean(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.date = in.readString();
        this.studyId = in.readLong();
        this.totalTime = in.readLong();
    }

    public static final Parcelable.Creator<LearnDurationBean> CREATOR = new Parcelable.Creator<LearnDurationBean>() {
        @Override
        public LearnDurationBean createFromParcel(Parcel source) {
            return new LearnDurationBean(source);
        }

        @Override
        public LearnDurationBean[] newArray(int size) {
            return new LearnDurationBean[size];
        }
    };
}
