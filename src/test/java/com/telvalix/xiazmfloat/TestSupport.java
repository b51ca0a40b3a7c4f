package com.telvalix.xiazmfloat;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;

/** What the tests share: the host's part (permissions, debug flag) and the device files of the stand-ins. */
public final class TestSupport {

    private TestSupport() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** As a debug build has it: MainActivity then skips the release signature check. */
    public static void debugBuild() {
        // Changes the shared ApplicationInfo, so it must run before MainActivity is built.
        app().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
    }

    /** The user grants overlay, storage, camera and phone permissions. */
    public static void grantAll() {
        // Overlay access is a setting, not a runtime permission, so it is granted through
        // ShadowSettings.
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.CALL_PHONE);
    }

    /** Black lines of text on white, as a screen or photo showing them. */
    public static Bitmap text(String... lines) {
        // 900 wide; each line takes 120 px plus a 60 px margin, so two lines give 900 × 300.
        Bitmap bitmap = Bitmap.createBitmap(900, 120 * lines.length + 60, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(64);
        for (int i = 0; i < lines.length; i++) {
            // Line i has its baseline at 110 + 120·i, 40 px from the left, so 64 px text stays
            // inside its 120 px band.
            canvas.drawText(lines[i], 40, 110 + 120 * i, paint);
        }
        return bitmap;
    }

    public static Bitmap qr(String content) throws Exception {
        // Encoded at 300 × 300 so each matrix cell maps to one bitmap pixel.
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bitmap = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                bitmap.setPixel(x, y, matrix.get(x, y) ? Color.BLACK : Color.WHITE);
            }
        }
        return bitmap;
    }

    /** What the screen shows (the screen-capture stand-in reads it). */
    public static File screen(Bitmap bitmap) throws Exception {
        return device("screen.png", bitmap);
    }

    /** What the camera sees (the camera and scanner stand-ins read it). */
    public static File camera(Bitmap bitmap) throws Exception {
        return device("camera.png", bitmap);
    }

    private static File device(String name, Bitmap bitmap) throws Exception {
        // Both files live under "stubs/" in external storage; writing the same name again replaces
        // the file.
        File file = new File(Environment.getExternalStorageDirectory(), "stubs/" + name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
