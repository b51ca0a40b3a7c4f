// Stand-in for the youyi screen-capture SDK's YYScreenCutSDK (not served): the screen is the device file
// stubs/screen.png on external storage; without it the result is (false, null).
package com.youyi.yyscreencutlibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Environment;
import java.io.File;

public class YYScreenCutSDK {
    private static final YYScreenCutSDK sInstance = new YYScreenCutSDK();

    public interface OnCutListener {
        void result(boolean success, Bitmap bitmap);
    }

    public static YYScreenCutSDK getInstance() {
        return sInstance;
    }

    public void cutFull(Context context, OnCutListener listener) {
        cutRect(context, null, listener);
    }

    // rect null: the whole screen.
    public void cutRect(Context context, Rect rect, OnCutListener listener) {
        Bitmap screen = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "stubs/screen.png").getPath());
        Rect r = rect == null ? null : new Rect(rect);
        if (screen == null || (r != null && !r.intersect(0, 0, screen.getWidth(), screen.getHeight()))) {
            listener.result(false, null);
            return;
        }
        listener.result(true, r == null ? screen : Bitmap.createBitmap(screen, r.left, r.top, r.width(), r.height()));
    }
}
