// Stand-in for the youyi chooser SDK's YYChoseSDK (not served): the camera sees the device file
// stubs/camera.png on external storage, saved as a new photo in the public Pictures folder; the album is
// that Pictures folder, newest first. Nothing to give: onCancel. There is no original-quality option, so
// isOriginal is false.
package com.youyi.yychosesdk.SDK;

import android.content.Context;
import android.os.Environment;
import com.youyi.yychosesdk.models.album.entity.Photo;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class YYChoseSDK {
    private static final YYChoseSDK sInstance = new YYChoseSDK();

    public interface OnSelectListener {
        void onResult(ArrayList<Photo> photos, boolean isOriginal);

        void onCancel();
    }

    public static YYChoseSDK getInstance(Context context) {
        return sInstance;
    }

    public void camera(OnSelectListener listener) {
        give(shoot(), listener);
    }

    public void chosePic(boolean multi, int count, OnSelectListener listener) {
        give(newest(multi ? count : 1), listener);
    }

    private void give(List<String> paths, OnSelectListener listener) {
        if (paths.isEmpty()) {
            listener.onCancel();
            return;
        }
        ArrayList<Photo> photos = new ArrayList<>();
        for (String path : paths) photos.add(new Photo(path));
        listener.onResult(photos, false);
    }

    private static File pictures() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    // Saves the camera frame as a new photo in Pictures (also used by the YYImgSDK stand-in); empty
    // when there is no frame.
    public static List<String> shoot() {
        List<String> out = new ArrayList<>();
        File src = new File(Environment.getExternalStorageDirectory(), "stubs/camera.png");
        File dir = pictures();
        if (!src.isFile() || !(dir.isDirectory() || dir.mkdirs())) return out;
        try (InputStream in = new FileInputStream(src)) {
            File photo = File.createTempFile("IMG_", ".png", dir);
            try (OutputStream os = new FileOutputStream(photo)) {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) os.write(buf, 0, n);
            }
            out.add(photo.getPath());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return out;
    }

    // The newest images of Pictures, at most count (also used by the YYImgSDK stand-in).
    public static List<String> newest(int count) {
        List<String> out = new ArrayList<>();
        File[] files = pictures().listFiles((d, name) -> name.matches("(?i).+\\.(png|jpe?g|gif|bmp|webp)"));
        if (files == null) return out;
        Arrays.sort(files, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        for (int i = 0; i < files.length && i < count; i++) out.add(files[i].getPath());
        return out;
    }
}
