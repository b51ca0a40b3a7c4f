// Stand-in for the youyi view SDK's ToastUtil (not served): plain Toasts on the application context.
package com.youyi.yyviewsdklibrary.Dialog.util;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtil {
    public static void info(String msg) {
        show(msg);
    }

    public static void success(String msg) {
        show(msg);
    }

    public static void warning(String msg) {
        show(msg);
    }

    public static void err(String msg) {
        show(msg);
    }

    // Callers on other threads get the toast posted to the main thread.
    private static void show(final String msg) {
        Runnable toast = () -> Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
        if (Looper.myLooper() == Looper.getMainLooper()) toast.run();
        else new Handler(Looper.getMainLooper()).post(toast);
    }
}
