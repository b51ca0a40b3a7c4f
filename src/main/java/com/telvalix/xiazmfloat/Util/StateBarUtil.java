/*
 * Lets an Activity draw under a transparent status bar, and pads a view by the status bar height
 * so its content clears the bar.
 */
package com.telvalix.xiazmfloat.Util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

public class StateBarUtil {

    // Draws the content under a transparent status bar.
    public static void immersive(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN extends the content behind the status bar, and LAYOUT_STABLE keeps the
        // insets fixed as bars show or hide. The transparent colour takes effect because
        // translucent status is cleared and DRAWS_SYSTEM_BAR_BACKGROUNDS is added first.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
    }

    // Moves the view's content below the status bar.
    public static void setPadding(Context context, View view) {
        // Adds to the existing top padding, so calling it twice on one view pads it twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(context), view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
