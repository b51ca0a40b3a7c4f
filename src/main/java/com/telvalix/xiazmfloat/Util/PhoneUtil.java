package com.telvalix.xiazmfloat.Util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class PhoneUtil {

    // The device ID: Android's ANDROID_ID (the IMEI itself is not readable by apps).
    public static String getIMEI(Context context) {
        // From Android 8, ANDROID_ID differs per signing key and user, so the value is stable only
        // for this app on this user.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
