/*
 * Keeps the user's settings in one private SharedPreferences file: ball position, size, alpha,
 * visibility, ball and result modes, and save folder. It also holds one in-memory OCR string. Each
 * getter reopens the file through sp and falls back to a default while its key is unset. Each
 * setter writes one key with commit, which blocks until the write is done. ocrResult lives only in
 * the static field, so it is lost when the process ends.
 */
package com.telvalix.xiazmfloat.Util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.telvalix.xiazmfloat.AD.ADSDK;

public class DataUtil {

    // The last recognised text, read by OCRResultActivity.
    public static String ocrResult;

    /**
     * Every accessor goes through this, so all keys share the file named DataUtil_1, and renaming
     * it would orphan the stored values.
     */
    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
    }

    public static boolean getFisrtData(Context context) {
        return sp(context).getBoolean("FisrtData", true);
    }

    public static void setFisrtData(Context context, boolean value) {
        sp(context).edit().putBoolean("FisrtData", value).commit();
    }

    // xy is "X" or "Y".
    public static void setlocation(Context context, int value, String xy) {
        sp(context).edit().putInt("location" + xy, value).commit();
    }

    public static int getLocation(Context context, String xy) {
        // Both axes default to 300 until first saved, so a fresh install places the ball at x 300
        // and y 300.
        return sp(context).getInt("location" + xy, 300);
    }

    public static int getSize(Context context) {
        return sp(context).getInt("size", 150);
    }

    public static void setSize(Context context, int value) {
        sp(context).edit().putInt("size", value).commit();
    }

    public static int getAlpha(Context context) {
        // Alpha is kept on a 0–1000 scale, where the default 1000 is fully opaque; BallTest stores
        // 600 and sees a view alpha of 0.6.
        return sp(context).getInt("alpha", 1000);
    }

    public static void setAlpha(Context context, int value) {
        sp(context).edit().putInt("alpha", value).commit();
    }

    public static boolean getShowBall(Context context) {
        return sp(context).getBoolean("showBall", false);
    }

    public static void setShowBall(Context context, boolean value) {
        sp(context).edit().putBoolean("showBall", value).commit();
    }

    // 0 move, 1 stop, 2 slide to the edge.
    public static int getBallType(Context context) {
        return sp(context).getInt("ballType", 0);
    }

    public static void setBallType(Context context, int value) {
        sp(context).edit().putInt("ballType", value).commit();
    }

    // 0 toast, 1 share, 2 preview.
    public static int getResultType(Context context) {
        return sp(context).getInt("resultType", 0);
    }

    public static void setResultType(Context context, int value) {
        sp(context).edit().putInt("resultType", value).commit();
    }

    public static String getSaveFolder(Context context) {
        // The default is rebuilt on each read from the external storage root plus ADSDK.appFlag,
        // and it is not stored until setSaveFolder runs.
        return sp(context).getString("saveFolder", Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag);
    }

    public static void setSaveFolder(Context context, String value) {
        sp(context).edit().putString("saveFolder", value).commit();
    }

    public static String getNickName(Context context) {
        return sp(context).getString("nickName", "游客");
    }
}
