/*
 * Converts a list of exercise selection beans to and from JSON text so Room can keep the list in
 * one TEXT column.
 */
package com.zalvator.sms.db;

import androidx.room.TypeConverter;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalvator.sms.exercise.bean.ExerciseSettingSelectBean;

import java.lang.reflect.Type;
import java.util.List;

/**
 * 数据类型转换器
 */
public class ExerciseSettingListConverter {
    @TypeConverter
    public String toJson(List<ExerciseSettingSelectBean> data) {
        Gson gson = new Gson();
        return gson.toJson(data);
    }

    @TypeConverter
    public List<ExerciseSettingSelectBean> fromJson(String data) {
        // The TypeToken keeps the generic element type, which erasure would otherwise lose, so
        // Gson builds ExerciseSettingSelectBean items.
        Type type = new TypeToken<List<ExerciseSettingSelectBean>>(){}.getType();
        return new Gson().fromJson(data, type);
    }
}
