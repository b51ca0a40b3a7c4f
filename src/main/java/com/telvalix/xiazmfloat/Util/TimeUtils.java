package com.telvalix.xiazmfloat.Util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    private static long lastID;

    // The current time in milliseconds, raised past the last ID handed out so every call differs.
    public static synchronized String createID() {
        // Two calls in the same millisecond give, for example, 1000 then 1001. If the clock steps
        // back, IDs keep counting up from the last one.
        lastID = Math.max(System.currentTimeMillis(), lastID + 1);
        return String.valueOf(lastID);
    }

    public static String getCurrentTime() {
        // A new formatter per call, since SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
    }

    public static String getAlarmTimeDay() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }
}
