// Stand-in for the youyi view SDK's LoadingDialog (not served): one progress dialog at a time.
package com.youyi.yyviewsdklibrary;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;

public class LoadingDialog {
    private static Dialog sDialog;

    public enum DialogType {
        CENTER
    }

    public static void show(Context context, DialogType type, boolean cancelable, String msg) {
        hidden();
        sDialog = ProgressDialog.show(context, null, msg, true, cancelable);
    }

    public static void hidden() {
        if (sDialog != null) sDialog.dismiss();
        sDialog = null;
    }
}
