/*
 * Converts bitmaps to and from Base64 text, writes them to files, and rotates, scales or
 * rasterises them. Both save methods share one private save routine. It creates the parent
 * folders, compresses at quality 100, and returns the absolute path, or null for a null bitmap or
 * a write exception. Rotation and scaling build their results through Bitmap.createBitmap and
 * createScaledBitmap.
 */
package com.telvalix.xiazmfloat.Util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import com.telvalix.xiazmfloat.AD.MyApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

public class ImgUtil {

    // Base64 of the bitmap as PNG.
    public static String bitmapToString(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value 100 has no effect here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    // null when the text is not an encoded image.
    public static Bitmap stringToBitMap(String str) {
        try {
            // Base64.decode throws IllegalArgumentException on malformed input, which the catch
            // turns into null; bytes that decode but are not an image make decodeByteArray return
            // null.
            byte[] bytes = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            return null;
        }
    }

    // Writes the bitmap as PNG into file; returns its path, or null on failure.
    public static String saveBitmpToFile(Bitmap bitmap, File file) {
        return save(bitmap, file, Bitmap.CompressFormat.PNG);
    }

    // Writes the bitmap as JPG into the app's files folder under name; returns its path.
    public static String saveBitmpToAPPFileJPG(Bitmap bitmap, String name) {
        // .jpg is appended to name, so "scan" becomes scan.jpg inside the app's private files
        // folder.
        return save(bitmap, new File(MyApp.getContext().getFilesDir(), name + ".jpg"), Bitmap.CompressFormat.JPEG);
    }

    private static String save(Bitmap bitmap, File file, Bitmap.CompressFormat format) {
        if (bitmap == null) {
            return null;
        }
        // Creates any missing folders first, so a save folder that does not yet exist is made on
        // the first write.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap rotateBitMap(Bitmap bitmap, int degrees) {
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        // A quarter turn swaps the sides, so 900 wide by 180 high becomes 180 by 900; filter true
        // smooths the resampling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    // Scales to the given width, keeping the ratio.
    public static Bitmap zoomImgWidth(Bitmap bitmap, int width) {
        // Height follows the ratio, so 900×180 scaled to width 300 gives 300×60. The floor of 1
        // keeps a very flat image from asking for zero height.
        int height = Math.max(1, Math.round((float) bitmap.getHeight() * width / bitmap.getWidth()));
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }

    public static Bitmap drawableToBitamp(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a size, such as plain colours, report -1 for intrinsic width and
        // height; clamping to 1 keeps createBitmap from failing.
        int w = Math.max(1, drawable.getIntrinsicWidth());
        int h = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, w, h);
        drawable.draw(canvas);
        return bitmap;
    }
}
