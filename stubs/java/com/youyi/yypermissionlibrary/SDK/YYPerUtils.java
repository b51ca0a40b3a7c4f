// Stand-in for the youyi permission library's YYPerUtils (not served): answers from the real permission
// state; the system's permission dialog is the host's and is not shown. Calls without a context use the
// Application (AppGlobals).
package com.youyi.yypermissionlibrary.SDK;

import android.Manifest;
import android.app.AppGlobals;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

public class YYPerUtils {
    private static final String SD = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    private static Context app() {
        return AppGlobals.getInitialApplication();
    }

    private static void answer(Context context, String per, OnPerListener listener) {
        boolean ok = context.checkSelfPermission(per) == PackageManager.PERMISSION_GRANTED;
        listener.result(ok, ok ? per : "refused: " + per);
    }

    public static boolean hasOp() {
        return Settings.canDrawOverlays(app());
    }

    // Android lets apps holding the overlay permission start screens from the background.
    public static boolean hasBgOp() {
        return hasOp();
    }

    public static void openOp() {
        Context context = app();
        context.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + context.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static boolean hasSD() {
        return app().checkSelfPermission(SD) == PackageManager.PERMISSION_GRANTED;
    }

    public static void sd(OnPerListener listener) {
        answer(app(), SD, listener);
    }

    public static void sdMIThree(Context context, String why, OnPerListener listener) {
        answer(context, SD, listener);
    }

    public static void cameraThree(Context context, String why, OnPerListener listener) {
        answer(context, Manifest.permission.CAMERA, listener);
    }

    public static void callThree(Context context, String why, OnPerListener listener) {
        answer(context, Manifest.permission.CALL_PHONE, listener);
    }
}
