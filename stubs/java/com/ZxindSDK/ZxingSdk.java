// Stand-in for com.ZxindSDK's ZxingSdk (not served): decodes the camera frame stubs/camera.png with ZXing core.
package com.ZxindSDK;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.io.File;
import java.util.Collections;

// The frame is external storage /stubs/camera.png, as in the device stand-ins; QR and 1-D codes; the text, or
// "" when there is none, is posted to the main looper.
public class ZxingSdk {
    private static ZxingSdk sInstance;

    public interface OnZxingResultListener {
        void result(String resultStr);
    }

    public static synchronized ZxingSdk getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new ZxingSdk();
        }
        return sInstance;
    }

    // The flag (the scan screen's light) has no effect on a stored frame.
    public void startScan(boolean flag, final OnZxingResultListener listener) {
        String text = "";
        Bitmap bitmap = BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "stubs/camera.png").getPath());
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            try {
                text = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels))),
                        Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
            } catch (Exception e) {
                // no code in the frame
            }
        }
        final String result = text;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.result(result);
            }
        });
    }
}
