/*
 * Keeps one user's exercise setup in the exercise_setting table: the course, several counts, a
 * test type and the chosen chapters. The chapters list is not a plain column type. The
 * ExerciseSettingListConverter registered on the class lets Room store it. When the object is
 * parcelled, the list is written with writeList and rebuilt with readList, after the scalar
 * fields, in a fixed order that both directions share.
 */
package com.zalvator.sms.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Index;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.zalvator.sms.db.ExerciseSettingListConverter;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 习题的设置
 */
@Entity(
        tableName = ExerciseSettingEntity.TABLE_NAME,
        indices = {@Index(ExerciseSettingEntity.USER_ID)}
)
@TypeConverters(ExerciseSettingListConverter.class)
public class ExerciseSettingEntity implements Parcelable {
    public static final String TABLE_NAME = "exercise_setting";
    public static final String USER_ID = "user_id";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;

    // Indexed, not uniquely, so rows for one user can be looked up by user_id without scanning the
    // table.
    @ColumnInfo(name = USER_ID)
    public String userId;

    // 科目
    public String courseId;
    public String courseName;
    public int subjectNum;
    public int courseNum;
    /** 总数 */
    public int totalNum;
    public int testType;
    /** 选中的章节 */
    public List<ExerciseSettingSelectBean> chapters;

    public ExerciseSettingEntity() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in this exact order, so the two sequences
        // must change together.
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.courseId);
        dest.writeString(this.courseName);
        dest.writeInt(this.subjectNum);
        dest.writeInt(this.courseNum);
        dest.writeInt(this.totalNum);
        dest.writeInt(this.testType);
        // The list goes last, after the four ints, so it is also the last thing the Parcel
        // constructor reads.
        dest.writeList(this.chapters);
    }

    protected ExerciseSettingEntity(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.courseId = in.readString();
        this.courseName = in.readString();
        this.subjectNum = in.readInt();
        this.courseNum = in.readInt();
        this.totalNum = in.readInt();
        this.testType = in.readInt();
        // A fresh list is created before readList fills it, so chapters is never null after
        // unparcelling. The class loader of ExerciseSettingSelectBean is passed so its elements
        // can be rebuilt.
        this.chapters = new ArrayList<>();
        in.readList(this.chapters, ExerciseSettingSelectBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ExerciseSettingEntity> CREATOR = new Parcelable.Creator<ExerciseSettingEntity>() {
        @Override
        public ExerciseSettingEntity createFromParcel(Parcel source) {
            return new ExerciseSettingEntity(source);
        }

        @Override
        public ExerciseSettingEntity[] newArray(int size) {
            return new ExerciseSettingEntity[size];
        }
    };
}
