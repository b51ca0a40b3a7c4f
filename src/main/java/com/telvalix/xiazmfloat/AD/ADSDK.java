// There is no ad network here: showAD shows no ad and reports result(false), and mIsGDT stays
// false, so the daily OCR limit of OCRSDK stays in force.
package com.telvalix.xiazmfloat.AD;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ADSDK {
    // Site of the privacy and terms pages.
    public static final String HOST = "https://xiazmfloat.example";
    // The app's folder name on external storage.
    public static final String appFlag = "xiazmfloat";
    /**
     * Nothing in this class sets it to true.
     */
    public static boolean mIsGDT = false;
    public static String nowCheckVersion = "";
    private static final ADSDK ourInstance = new ADSDK();

    public static ADSDK getInstance() {
        return ourInstance;
    }

    public boolean isNetworkConnected(Context context) {
        // getActiveNetworkInfo gives null when no network is active, which counts as not
        // connected.
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * The listener runs at once, on the caller's thread, before showAD returns, so callers must be
     * ready for that.
     */
    public void showAD(Context context, boolean isFull, OnADFinishListener listener) {
        listener.result(false);
    }

    public interface OnADFinishListener {
        void result(boolean isFinish);
    }
}
