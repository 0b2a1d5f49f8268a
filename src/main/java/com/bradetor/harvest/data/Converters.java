package com.bradetor.harvest.data;

import androidx.room.TypeConverter;

import java.util.Date;

/**
 * Room type converters: dates are stored as epoch milliseconds, null as NULL.
 */
public class Converters {

    @TypeConverter
    public static Date fromTimestamp(Long value) {
        return value == null ? null : new Date(value);
    }

    @TypeConverter
    public static Long dateToTimestamp(Date date) {
        return date == null ? null : date.getTime();
    }
}
