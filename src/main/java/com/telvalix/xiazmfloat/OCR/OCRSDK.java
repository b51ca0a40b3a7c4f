/*
 * Runs general text recognition through the OCR SDK and passes the recognized text, or an error
 * message, to a single-method callback. Unless ADSDK.mIsGDT is set, every call to startOCR first
 * raises a per-day counter. Once five calls have been counted that day, a dialog offers an ad, and
 * a fully watched ad resets the counter to 0 and then runs recognition. The counter is kept in
 * SharedPreferences under a key ending in the day. When external storage is present, it is also
 * copied to a JSON NumBean file, and getAccountingNum then reads the file instead of the
 * preferences.
 */
package com.telvalix.xiazmfloat.OCR;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;
import com.baidu.ocr.sdk.model.WordSimple;
import com.google.gson.Gson;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Util.LayoutDialogUtil;
import com.telvalix.xiazmfloat.Util.LogUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStreamReader;

//文字识别处理
public class OCRSDK {
    private static final String TAG = "OCRSDK";
    /**
     * Eager singleton: the only instance is created when the class loads, and the private
     * constructor prevents any others.
     */
    private static final OCRSDK ourInstance = new OCRSDK();

    public static OCRSDK getInstance() {
        return ourInstance;
    }

    private OCRSDK() {
    }

    /**
     * The token result is only logged, so nothing tells the caller whether initialization
     * succeeded.
     */
    public void init() {
        // 百度AI初始化
        OCR.getInstance(MyApp.getContext()).initAccessToken(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken accessToken) {
                LogUtil.d(TAG, "获取token成功");
            }

            @Override
            public void onError(OCRError ocrError) {
                LogUtil.d(TAG, "获取token失败");
            }
        }, MyApp.getContext());
    }

    /**
     * Recognized text and error messages both come through result as plain strings, so the
     * callback cannot tell them apart by type.
     */
    public interface OnORCResultListener {
        void result(String result);
    }

    public void startOCR(final Context context, final String filePath, final OnORCResultListener onORCResultListener) {
        Log.d(TAG, "开始识别文字");

        //mIsGDT 为真时不限制识别次数
        if (ADSDK.mIsGDT) {
            resloveMethod(context, filePath, onORCResultListener);
        } else {
            // The new count is written before the limit check, so calls that end at the dialog
            // also count. For example, a stored 2 becomes 3 and recognition runs, while a stored 5
            // becomes 6 and the dialog is shown.
            int num = getAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay());
            setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), num + 1);

            if (num >= 5) {
                //超出每日次数，提示观看广告后继续识别
                LayoutDialogUtil.showSureDialog(
                        context, "温馨提示", "为了软件可持续发展，每天超出5次后，需完整观看广告才可继续识别哦，希望理解！", true,
                        true, "取消", "增加5次", new LayoutDialogUtil.OnResultClickListener() {
                            @Override
                            public void result(boolean res) {
                                if (res) {
                                    // Recognition runs only after the ad reports it finished, and
                                    // only then is the counter reset to 0. If the user cancels the
                                    // dialog or stops the ad early, the listener is never called.
                                    ADSDK.getInstance().showAD(MyApp.getContext(), false, new ADSDK.OnADFinishListener() {
                                        @Override
                                        public void result(boolean isFinish) {
                                            if (isFinish) {
                                                setAccountingNum(MyApp.getContext(), TimeUtils.getAlarmTimeDay(), 0);
                                                resloveMethod(context, filePath, onORCResultListener);
                                            } else {
                                                ToastUtil.err("需要观看完整广告哦！");
                                            }
                                        }
                                    });
                                }
                            }
                        });
            } else {
                resloveMethod(context, filePath, onORCResultListener);
            }
        }
    }

    private void resloveMethod(Context context, String filePath, final OnORCResultListener onORCResultListener) {
        try {
            // A missing path gets an empty file, so setImageFile always receives a file that
            // exists.
            File file = new File(filePath);
            if (!file.exists()) {
                file.createNewFile();
            }

            // The buffer is final so the anonymous success handler can append to it.
            final StringBuffer sb = new StringBuffer();
            GeneralBasicParams param = new GeneralBasicParams();
            param.setDetectDirection(true);
            param.setImageFile(file);
            OCR.getInstance(context).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
                @Override
                public void onResult(GeneralResult result) {
                    // Each recognized line is followed by a newline, so the lines "A" and "B"
                    // become "A\nB\n".
                    for (WordSimple w : result.getWordList()) {
                        sb.append(w.getWords());
                        sb.append("\n");
                    }

                    String content = sb.toString();
                    if (onORCResultListener != null) {
                        onORCResultListener.result(content);
                    }
                }

                @Override
                public void onError(OCRError error) {
                    LogUtil.d(TAG, "onResult: 文字识别失败：" + error.getMessage());
                    if (onORCResultListener != null) {
                        // Appending "" turns a null error message into the string "null" instead
                        // of passing null to the callback.
                        onORCResultListener.result(error.getMessage() + "");
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            if (onORCResultListener != null) {
                // Errors thrown before the SDK call, such as failing to create the file, reach the
                // listener with a fixed prefix in front of the exception message.
                onORCResultListener.result("识别错误：" + e.getMessage());
            }
        }
    }

    //识别次数记录文件名
    private static final String FILE_NAME = "ocr";

    //读取当天已识别次数
    public static int getAccountingNum(Context context, String day) {
        int num = 0;
        if (YYPerUtils.hasSD()) {
            // The file is named ADSDK.appFlag plus "ocr.jar" and sits in an AndroidData folder on
            // external storage; saveOCRNum writes to the same path.
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + FILE_NAME + ".jar");
            if (file.exists()) {
                NumBean timeBean = new Gson().fromJson(getFileString(file), NumBean.class);
                // The stored day is compared with today's day from TimeUtils rather than with the
                // day argument, and a mismatch leaves num at 0. If storage is present but the file
                // is missing, the result is 0 even when the preferences hold a count.
                if (timeBean.getDay().equals(TimeUtils.getAlarmTimeDay())) {
                    num = timeBean.getNum();
                }
                LogUtil.d(TAG, "num0000:" + num);
            }
        } else {
            SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
            num = sp.getInt("setAccountingNum" + day, 0);
        }

        return num;
    }

    //保存当天已识别次数
    public static void setAccountingNum(Context context, String day, int num) {
        SharedPreferences sp = context.getSharedPreferences("DataUtil_1", Context.MODE_PRIVATE);
        // commit writes the value synchronously before the file copy is made.
        sp.edit().putInt("setAccountingNum" + day, num).commit();
        if (YYPerUtils.hasSD()) {
            // The file copy is tagged with today's day, not the day parameter.
            saveOCRNum(TimeUtils.getAlarmTimeDay(), num);
        }
    }

    //写入
    public static void saveOCRNum(String day, int num) {
        try {
            NumBean timeBean = new NumBean(day, num);
            String content = new Gson().toJson(timeBean);
            //创建文件，判断文件夹是否存在
            File destDir = new File(Environment.getExternalStorageDirectory() + "/AndroidData");
            if (!destDir.exists()) {
                destDir.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/AndroidData", ADSDK.appFlag + FILE_NAME + ".jar");
            if (!file.exists()) {
                File parent = new File(file.getParent());
                parent.mkdirs();
                file.createNewFile();
            }

            // Each save replaces the whole file with one JSON object holding the day and the
            // count.
            FileOutputStream fos = new FileOutputStream(file);
            fos.write(content.getBytes());
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when the file does not exist; otherwise returns all lines joined with no
     * separator, or only what was read before an exception.
     */
    public static String getFileString(File f) {
        String res = null;
        if (f.exists()) {
            res = "";
            FileInputStream inputStream = null;
            BufferedReader bufferedReader = null;
            try {
                inputStream = new FileInputStream(f);
                bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String line = "";
                while ((line = bufferedReader.readLine()) != null) {
                    res += line;
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    bufferedReader.close();
                    inputStream.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return res;
    }
}
