// Stand-in for the youyi image SDK's YYImgSDK (not served): the same camera frame and Pictures folder as
// the YYChoseSDK stand-in; nothing to give: (false, msg, empty list).
package com.youyi.imgsdklibrary.PhotoSDK;

import android.content.Context;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import java.util.ArrayList;
import java.util.List;

public class YYImgSDK {
    private static final YYImgSDK sInstance = new YYImgSDK();

    public interface OnPicListener {
        void result(boolean isSuccess, String msg, List<ImageBean> list);
    }

    public static YYImgSDK getInstance(Context context) {
        return sInstance;
    }

    public void camera(String tip, OnPicListener listener) {
        give(YYChoseSDK.shoot(), listener);
    }

    public void chosePic(String tip, boolean multi, int count, OnPicListener listener) {
        give(YYChoseSDK.newest(multi ? count : 1), listener);
    }

    private void give(List<String> paths, OnPicListener listener) {
        List<ImageBean> list = new ArrayList<>();
        for (String path : paths) list.add(new ImageBean(path));
        listener.result(!list.isEmpty(), list.isEmpty() ? "no image" : "ok", list);
    }
}
