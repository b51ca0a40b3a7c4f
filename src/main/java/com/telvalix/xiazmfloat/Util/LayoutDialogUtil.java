/*
 * Shows dialogs either over an Activity or, from a non-Activity context, as overlay windows above
 * other apps. showSureDialog wraps a two-button AlertDialog whose buttons report false or true to
 * one listener. createSysDailog00 shows a full-screen, transparent-backed dialog from a layout
 * resource. Both end in show, which sets the window type before the dialog appears, using
 * YYFloatViewSDK.overlayType(); overlay windows need the draw-over-other-apps permission.
 */
package com.telvalix.xiazmfloat.Util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.view.WindowManager;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;

public class LayoutDialogUtil {

    public interface OnResultClickListener {
        void result(boolean result);
    }

    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOutside,
                                      String cancelText, String sureText, OnResultClickListener listener) {
        // The short form never forces overlay mode, but the dialog still becomes an overlay when
        // context is not an Activity.
        showSureDialog(context, title, msg, cancelable, cancelOutside, cancelText, sureText, listener, false);
    }

    // sys: show as an overlay window even from an Activity.
    public static void showSureDialog(Context context, String title, String msg, boolean cancelable, boolean cancelOutside,
                                      String cancelText, String sureText, final OnResultClickListener listener, boolean sys) {
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(msg)
                .setCancelable(cancelable)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // Only the buttons call the listener; no cancel listener is set, so
                        // closing by back press or an outside tap reports nothing.
                        if (listener != null) {
                            listener.result(false);
                        }
                    }
                })
                .setPositiveButton(sureText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        if (listener != null) {
                            listener.result(true);
                        }
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(cancelOutside);
        show(dialog, context, sys);
    }

    // A full-screen system dialog over other apps with the given layout, shown at once.
    public static Dialog createSysDailog00(Context context, int layout) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layout);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Always shown as an overlay, whatever context is passed, and returned already showing so
        // the caller can find views or dismiss it.
        show(dialog, context, true);
        return dialog;
    }

    // Dialogs without an Activity behind them (e.g. from the ball panel) are overlay windows.
    static void show(Dialog dialog, Context context, boolean sys) {
        // The type must be set before show. A Service context or sys true both take the overlay
        // type, while an Activity with sys false keeps the default application window.
        if (sys || !(context instanceof Activity)) {
            dialog.getWindow().setType(YYFloatViewSDK.overlayType());
        }
        dialog.show();
    }
}
