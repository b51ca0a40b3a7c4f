// Stand-in for the youyi file picker SDK's YYPickSDK (not served): choseFolder is a list dialog of the
// external storage folder and its sub-folders; cancelling answers (false, msg, null).
package com.youyi.yyfilepickerlibrary.SDK;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Environment;
import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class YYPickSDK {
    private final Context mContext;

    public interface OnFolderListener {
        void result(boolean isSuccess, String msg, String path);
    }

    private YYPickSDK(Context context) {
        mContext = context;
    }

    public static YYPickSDK getInstance(Context context) {
        return new YYPickSDK(context);
    }

    public void choseFolder(OnFolderListener listener) {
        File root = Environment.getExternalStorageDirectory();
        List<String> paths = new ArrayList<>();
        File[] dirs = root.listFiles(File::isDirectory);
        if (dirs != null) for (File dir : dirs) paths.add(dir.getPath());
        Collections.sort(paths);
        paths.add(0, root.getPath());
        String[] items = paths.toArray(new String[0]);
        new AlertDialog.Builder(mContext).setTitle("选择文件夹")
                .setItems(items, (d, which) -> listener.result(true, "ok", items[which]))
                .setOnCancelListener(d -> listener.result(false, "cancel", null))
                .show();
    }
}
