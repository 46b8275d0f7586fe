/*
 * Stores one search term for a user in the search_history table and lets it travel between
 * components as a Parcelable.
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
 * user_id and history are each indexed on their own and neither index is unique, so the schema
 * does not stop the same term from being saved twice for a user.
 */
@Entity(
        tableName = SearchHistoryBean.TABLE_NAME,
        indices = {@Index(SearchHistoryBean.USER_ID),@Index(SearchHistoryBean.HISTORY)}
)
public class SearchHistoryBean implements Parcelable {
    public static final String TABLE_NAME = "search_history";
    public static final String USER_ID = "user_id";
    public static final String HISTORY = "history";

    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "_id")
    public long id;

    @ColumnInfo(name = USER_ID)
    @NonNull
    public String userId;

    @NonNull
    @ColumnInfo(name = HISTORY)
    public String searchHistory;

    // This is the only public constructor and it has no id parameter. Room builds loaded rows
    // through it, matching parameter names to fields, and then sets id on the public field.
    public SearchHistoryBean(@NonNull String userId, @NonNull String searchHistory) {
        this.userId = userId;
        this.searchHistory = searchHistory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor below reads id, userId and searchHistory in this same order.
        dest.writeLong(this.id);
        dest.writeString(this.userId);
        dest.writeString(this.searchHistory);
    }

    protected SearchHistoryBean(Parcel in) {
        this.id = in.readLong();
        this.userId = in.readString();
        this.searchHistory = in.readString();
    }

    public static final Parcelable.Creator<SearchHistoryBean> CREATOR = new Parcelable.Creator<SearchHistoryBean>() {
        @Override
        public SearchHistoryBean createFromParcel(Parcel source) {
            return new SearchHistoryBean(source);
        }

        @Override
        public SearchHistoryBean[] newArray(int size) {
            return new SearchHistoryBean[size];
        }
    };
}
