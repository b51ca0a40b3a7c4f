// Stand-in for the youyi crop SDK's YYCutSDK (not served): crops the image to its shape (Rect: as it is,
// Squar: the centred square) into a new file in the cache folder.
package com.youyi.yycutsdklibrary.SDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class YYCutSDK {
    private final Context mContext;

    public enum CutShape { Rect, Squar }

    public interface OnYYCutListener {
        void result(boolean success, String imgPath, Bitmap bitmap);
    }

    private YYCutSDK(Context context) {
        mContext = context;
    }

    public static YYCutSDK getInstance(Context context) {
        return new YYCutSDK(context);
    }

    public void cut(String path, boolean flag, CutShape shape, OnYYCutListener listener) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            listener.result(false, null, null);
            return;
        }
        if (shape == CutShape.Squar) {
            int w = bitmap.getWidth(), h = bitmap.getHeight(), s = Math.min(w, h);
            bitmap = Bitmap.createBitmap(bitmap, (w - s) / 2, (h - s) / 2, s, s);
        }
        try {
            File file = File.createTempFile("cut_", ".png", mContext.getCacheDir());
            try (OutputStream os = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
            }
            listener.result(true, file.getPath(), bitmap);
        } catch (IOException e) {
            listener.result(false, null, null);
        }
    }
}
