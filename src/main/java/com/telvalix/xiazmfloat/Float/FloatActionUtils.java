/*
 * Carries out the action bound to a floating button: resloveType turns the bean's action name into
 * an enum constant and routes it to screen capture, camera, gallery, app or web launching,
 * dialing, flashlight, text recognition or code scanning. Captures from cutRect, cutFull and the
 * camera pass through saveBitmap, which writes a PNG, hands it to saveImg for the configured
 * follow-up and then records a HistoryBean. Recognition actions go through ocrText, which captures
 * a region, saves it in the app's files directory and reports the text through OnOcrListener. All
 * launches use the application context, so each Intent started here carries
 * FLAG_ACTIVITY_NEW_TASK. The single shared instance keeps the flashlight state and the last built
 * Intent between calls.
 */
package com.telvalix.xiazmfloat.Float;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ZxindSDK.ZxingSdk;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Activity.AddNoteActivity;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.HistoryBean;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.OCR.OCRResultActivity;
import com.telvalix.xiazmfloat.OCR.OCRSDK;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.LayoutDialogUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;
import com.telvalix.xiazmfloat.Activity.WebViewActivity;

import java.io.File;
import java.util.ArrayList;

public class FloatActionUtils {

    /**
     * Created eagerly, and the constructor is private, so all callers share one instance and with
     * it the flashlight fields and mIntent.
     */
    private static final FloatActionUtils ourInstance = new FloatActionUtils();

    public static FloatActionUtils getInstance() {
        return ourInstance;
    }

    private FloatActionUtils() {

    }

    /**
     * Scratch Intent reused by the launch helpers; each of them overwrites it just before starting
     * an activity, so it only ever holds the most recently built Intent.
     */
    private Intent mIntent;

    /**
     * Set from FlashUtils.isOpen() after an open attempt and cleared by closeLight; controlLight
     * reads it to choose which way to toggle.
     */
    private boolean mIsOpenLight;//是否打开闪光灯

    /**
     * Created lazily by openLight or closeLight with whichever context reaches them first, then
     * kept for the life of the singleton.
     */
    private FlashUtils mFlashUtils;

    /**
     * Dispatches on the enum constant named by floatBean.getFloatType(). Kinds that need a target
     * read it from getFloatDetail(): an image path, package name, phone number, URL or scheme, and
     * an empty detail makes the action do nothing. Several branches only start asynchronous work
     * such as permission prompts, captures or scans, so this method returns before their callbacks
     * run.
     */
    public void resloveType(FloatBean floatBean) {
        // The stored type must match an enum constant name exactly, case included, for valueOf to
        // resolve it.
        FloatActionEnum floatType = FloatActionEnum.valueOf(floatBean.getFloatType());
        if (floatType != null) {
            switch (floatType) {
                case cutRect:
                    cutRect();
                    break;
                case cutFull:
                    cutFull();
                    break;
                case FastCamera:
                    // Permission is requested first and the camera opens only when the listener
                    // reports success; a refusal ends the action without any message from this
                    // code.
                    YYPerUtils.cameraThree(MyApp.getContext(), "相机权限申请目的：\n用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                        @Override
                        public void result(boolean success, String per) {
                            if (success) {
                                YYChoseSDK.getInstance(MyApp.getContext()).camera(new YYChoseSDK.OnSelectListener() {
                                    @Override
                                    public void onResult(ArrayList<Photo> imgList, boolean isOriginal) {
                                        // Only the first returned photo is used: it is decoded
                                        // from its path and written again as a new PNG by
                                        // saveBitmap, so it lands in history as a FastCamera
                                        // entry.
                                        Bitmap bitmap = BitmapFactory.decodeFile(imgList.get(0).path);
                                        saveBitmap(bitmap, FloatActionEnum.FastCamera);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                            }
                        }
                    });
                    break;
                case FastPhoto:
                    openPhoto();
                    break;
                case ShowImg:
                    // The detail is an absolute image path, shown as it is in the read-only
                    // preview.
                    String showPath = floatBean.getFloatDetail();
                    if (!TextUtils.isEmpty(showPath)) {
                        showPng(new File(showPath));
                    }
                    break;
                case APP:
                    // The detail is a package name, launched with reStart true so any existing
                    // task of that app is cleared.
                    String appName = floatBean.getFloatDetail();
                    if (!TextUtils.isEmpty(appName)) {
                        openAPP(MyApp.getContext(), appName, true);
                    }
                    break;
                case Call:
                    // Dialing needs the phone permission because call() uses ACTION_CALL, which
                    // places the call directly rather than opening the dialer.
                    YYPerUtils.callThree(MyApp.getContext(), "电话权限申请目的：\n用于快速拨打指定号码，提高效率！", new OnPerListener() {
                        @Override
                        public void result(boolean success, String per) {
                            if (success) {
                                // The number is read inside the callback, so it is whatever the
                                // bean holds when the permission result arrives.
                                String call = floatBean.getFloatDetail();
                                if (!TextUtils.isEmpty(call)) {
                                    call(MyApp.getContext(), call);
                                }
                            }
                        }
                    });
                    break;
                case OpenWeb:
                    String weburl = floatBean.getFloatDetail();
                    if (!TextUtils.isEmpty(weburl)) {
                        openWeb(MyApp.getContext(), weburl);
                    }
                    break;
                case URLScheme:
                    String urlscheme = floatBean.getFloatDetail();
                    if (!TextUtils.isEmpty(urlscheme)) {
                        openUrlScheme(MyApp.getContext(), urlscheme);
                    }
                    break;
                case Note:
                    // CLEAR_TOP brings an existing AddNoteActivity forward, finishing the
                    // activities above it in its task, instead of stacking a second copy.
                    mIntent = new Intent(MyApp.getContext(), AddNoteActivity.class);
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(mIntent);
                    break;
                case LED:
                    // Each trigger flips the torch: off goes to on, on goes to off, as tracked by
                    // mIsOpenLight.
                    controlLight(MyApp.getContext());
                    break;
                case OCR:
                    // On success the recognised text is stored in history together with the
                    // capture path and then shown in OCRResultActivity; on failure only the error
                    // toast appears.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                // The history row records the action name, the recognised text and
                                // the capture path, with a newly created ID and the current time.
                                HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, TimeUtils.createID(), FloatActionEnum.OCR.toString(), "", ocrResult, imgPath, TimeUtils.getCurrentTime()));
                                YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                                // The text travels through the static DataUtil.ocrResult field
                                // rather than as an Intent extra, so it has to be set before the
                                // activity starts; only the image path and a boolean flag go as
                                // extras.
                                DataUtil.ocrResult = ocrResult;
                                Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                                intent.putExtra("imgPath", imgPath);
                                intent.putExtra("showJiao", true);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case Baidu:
                    // Recognised text opens as a search query in the in-app WebViewActivity; a
                    // failed capture or OCR shows the error toast instead.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                intent.putExtra("title", "搜索结果");
                                // The recognised text is URL-encoded into the query, here and in
                                // the other search actions below.
                                intent.putExtra("url", "https://www.baidu.com/s?wd=" + Uri.encode(ocrResult));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case Baike:
                    // Same flow as the previous search, against an encyclopedia search page.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                intent.putExtra("title", "搜索结果");
                                intent.putExtra("url", "https://baike.baidu.com/search/none?word=" + Uri.encode(ocrResult));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case Copy:
                    // Puts the recognised text straight onto the clipboard; nothing opens and
                    // nothing is recorded in history.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                setCopyText(MyApp.getContext(), ocrResult);
                                ToastUtil.success("复制成功！");
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case Taobao:
                    // Unlike the web searches, this query goes through openUrlScheme, so it leaves
                    // the app and ends in the install toast when no app claims the scheme.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                // Uri.encode turns text such as "a b" into "a%20b" before it is
                                // appended after q=.
                                openUrlScheme(MyApp.getContext(), "taobao://s.taobao.com/search?q=" + Uri.encode(ocrResult));
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case DouBan:
                    // Same WebViewActivity flow as the other searches, with the text in the query
                    // parameter.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                intent.putExtra("title", "搜索结果");
                                intent.putExtra("url", "https://m.douban.com/search/?query=" + Uri.encode(ocrResult));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                case ZhiHu:
                    // Same WebViewActivity flow; type=content is fixed and only q carries the
                    // recognised text.
                    ocrText(new OnOcrListener() {
                        @Override
                        public void result(boolean success, String imgPath, String ocrResult) {
                            if (success) {
                                Intent intent = new Intent(MyApp.getInstance(), WebViewActivity.class);
                                intent.putExtra("title", "搜索结果");
                                intent.putExtra("url", "https://www.zhihu.com/search?type=content&q=" + Uri.encode(ocrResult));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                ToastUtil.err("识别失败！");
                            }
                        }
                    });
                    break;
                // Both scan kinds share one scanner call; a non-empty result is shown in a dialog
                // with cancel and copy buttons, while an empty result shows nothing.
                case Zxing:
                case Zxing_line:
                    ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                        @Override
                        public void result(final String resultStr) {
                            if (!TextUtils.isEmpty(resultStr)) {
                                LayoutDialogUtil.showSureDialog(MyApp.getContext(), "识别结果", resultStr, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {
                                    @Override
                                    public void result(boolean success) {
                                        // The text is copied only when the dialog listener reports
                                        // success; any other outcome just closes the dialog.
                                        if (success) {
                                            setCopyText(MyApp.getContext(), resultStr);
                                            ToastUtil.success("复制成功！");
                                        }
                                    }
                                });
                            }
                        }
                    });
                    break;
                case WxZxing:
                    // Opens another app's scanner through its launch Intent; a missing app is
                    // reported by the helper's toast.
                    wxZxing(MyApp.getContext());
                    break;
                case ZfbZxing:
                    // Goes through a custom scheme, so a missing app ends in the helper's install
                    // toast.
                    zfbZxing(MyApp.getContext());
                    break;
                case JDZxing:
                    // The remaining scan actions differ only in their scheme string; each goes
                    // through openUrlScheme and shows the generic install toast when no app
                    // handles it.
                    openUrlScheme(MyApp.getContext(), "openapp.jdmobile://virtual?params={\"category\":\"jump\",\"des\":\"saoasao\"}");
                    break;
                case MtZxing:
                    openUrlScheme(MyApp.getContext(), "imeituan://www.meituan.com/scanQRCode");
                    break;
                case TbZxing:
                    openUrlScheme(MyApp.getContext(), "taobao://tb.cn/n/scancode");
                    break;
                case BBZxing:
                    openUrlScheme(MyApp.getContext(), "bilibili://qrcode");
                    break;
                case FSZxing:
                    openUrlScheme(MyApp.getContext(), "feishu://applink.feishu.cn/client/qrcode/main");
                    break;
                case YsfZxing:
                    openUrlScheme(MyApp.getContext(), "upwallet://native/scanCode");
                    break;
            }
        } else {
            ToastUtil.err("动作无法识别！");
        }
    }

    /**
     * Captures a user-chosen screen region, writes it as a new PNG named by a fresh ID in the
     * app's internal files directory and runs OCRSDK on that file. The listener gets true with the
     * path and text from the OCR callback, or false with two empty strings when the capture fails
     * or saving or starting OCR throws. A null listener is accepted and simply receives nothing.
     */
    private void ocrText(OnOcrListener ocrListener) {
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                if (success) {
                    try {
                        File file = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        // The folder and an empty file are created first so the bitmap writer has
                        // a target to open.
                        if (!file.exists()) {
                            File parent = new File(file.getParent());
                            parent.mkdirs();
                            file.createNewFile();
                        }
                        // The path string returned here, not the File, is what OCR and the
                        // listener receive.
                        final String imgPath = ImgUtil.saveBitmpToFile(bitmap, file);

                        OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                            @Override
                            public void result(String ocrResult) {
                                // Success is reported with whatever text the OCR callback
                                // delivers; this code does not check it for emptiness.
                                if (ocrListener != null) {
                                    ocrListener.result(true, imgPath, ocrResult);
                                }
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        if (ocrListener != null) {
                            ocrListener.result(false, "", "");
                        }
                    }
                } else {
                    if (ocrListener != null) {
                        ocrListener.result(false, "", "");
                    }
                }
            }
        });
    }

    /**
     * Puts the text on the system clipboard as plain text under a fixed label; any failure while
     * doing so is only logged and the caller still shows its own success toast.
     */
    public void setCopyText(Context context, String result) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("Label", result);
            cm.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the target app's launch activity with an extra asking it to open its scanner.
     * getLaunchIntentForPackage returns null when the package has no launch activity, so putExtra
     * then throws and the catch shows the install toast.
     */
    public void wxZxing(final Context context) {
        try {
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    /**
     * 手电筒控制
     */
    public void controlLight(Context context) {
        if (!mIsOpenLight) {
            openLight(context);
        } else {
            closeLight(context);
        }
    }

    /**
     * 打开手电筒
     */
    public void openLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        // The flag copies what the torch reports after opening, so if it fails to turn on, the
        // next toggle tries to open it again instead of closing it.
        mFlashUtils.open();
        mIsOpenLight = mFlashUtils.isOpen();
    }

    /**
     * 关闭手电筒
     */
    public void closeLight(Context context) {
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.close();
        // Cleared whatever close() did, so the next toggle always tries to open.
        mIsOpenLight = false;
    }

    /**
     * 支付宝扫一扫
     */
    public void zfbZxing(final Context context) {
        try {
            // ACTION_VIEW on a custom scheme; with no app to handle it, startActivity throws
            // ActivityNotFoundException and the install toast is shown.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }

    /**
     * 打开网址
     */
    public void openWeb(Context context, String webUrl) {
        // Hands the URL to whichever app handles ACTION_VIEW for it; a URL that no app can take
        // ends in the failure toast.
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(webUrl));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("网页打开失败！");
        }
    }

    /**
     * 拨打电话
     */
    public void call(Context context, String num) {
        try {
            // ACTION_CALL needs the call permission granted; without it startActivity throws
            // SecurityException, which is only logged here, which is why resloveType asks for
            // permission before calling this.
            mIntent = new Intent(Intent.ACTION_CALL);
            // The number is appended unchanged, so "123" becomes the URI tel:123.
            Uri data = Uri.parse("tel:" + num);
            mIntent.setData(data);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开相册
     */
    private void openPhoto() {
        // ACTION_MAIN with CATEGORY_APP_GALLERY opens the device's gallery app at its main screen;
        // nothing is picked or returned to this code.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_GALLERY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * With reStart true, CLEAR_TASK wipes the target's existing task so it starts again from its
     * launch activity; with false, NEW_TASK alone brings an existing task forward as it was. A
     * package with no launch activity gives a null Intent, and the exception that follows becomes
     * the not-found toast.
     */
    public void openAPP(Context context, String packageName, boolean reStart) {
        try {
            mIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (reStart) {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("应用不存在！");
        }
    }

    /**
     * The floating view tagged "locationMove" is hidden during the region capture and shown again
     * in the callback whether or not it succeeded; only a successful bitmap is saved.
     */
    private void cutRect() {
        YYFloatViewSDK.getInstance().hide("locationMove");
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                YYFloatViewSDK.getInstance().show("locationMove");
                if (success) {
                    saveBitmap(bitmap, FloatActionEnum.cutRect);
                }
            }
        });
    }

    /**
     * Same hide and show pairing as cutRect, for a full-screen capture with no region to pick.
     */
    private void cutFull() {
        YYFloatViewSDK.getInstance().hide("locationMove");
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                YYFloatViewSDK.getInstance().show("locationMove");
                if (success) {
                    saveBitmap(bitmap, FloatActionEnum.cutFull);
                }
            }
        });
    }

    /**
     * Writes the bitmap as a new PNG named by a fresh ID in the configured save folder, lets
     * saveImg carry out the follow-up, then adds a history row for floatType that points at the
     * file. Any exception along the way is logged, and the steps after it, including the history
     * row, are skipped.
     */
    private void saveBitmap(Bitmap bitmap, FloatActionEnum floatType) {
        try {
            String imgFolder = DataUtil.getSaveFolder(MyApp.getContext());
            //检查文件夹是否存在，创建文件夹
            File cutFolderFile = new File(imgFolder);
            if (!cutFolderFile.exists()) {
                cutFolderFile.mkdirs();
            }
            File screenCutFile = new File(imgFolder, TimeUtils.createID() + ".png");
            if (!screenCutFile.exists()) {
                String parent = screenCutFile.getParent();
                // With an empty parent the file is moved to the app's internal files directory
                // under another fresh ID and is not created in advance; saveImg writes it.
                if (TextUtils.isEmpty(parent)) {
                    screenCutFile = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                } else {
                    File parentFile = new File(parent);
                    parentFile.mkdirs();
                    screenCutFile.createNewFile();
                }
            }
            saveImg(bitmap, screenCutFile);
            // The row is added after saveImg, so the share sheet or preview may already be open
            // when history gets the entry.
            HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, TimeUtils.createID(), floatType.toString(), "", "", screenCutFile.getAbsolutePath(), TimeUtils.getCurrentTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 打开URLScheme
     */
    public void openUrlScheme(Context context, String urlScheme) {
        // Builds an ACTION_VIEW Intent from the scheme, used both for app deep links and the scan
        // shortcuts; when no installed app claims it, startActivity throws and the generic install
        // toast is shown.
        try {
            Uri uri = Uri.parse(urlScheme);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装目标应用！");
        }
    }


    /**
     * Always writes the bitmap first, then acts on the stored result type: 0 toasts the full path,
     * 1 opens the share sheet and 2 opens the editable preview; any other value writes the file
     * and does nothing more.
     */
    public void saveImg(Bitmap bitmap, File file) {
        ImgUtil.saveBitmpToFile(bitmap, file);
        int resultType = DataUtil.getResultType(MyApp.getContext());
        switch (resultType) {
            case 0:
                ToastUtil.success("截图成功:" + file.getAbsolutePath());
                break;
            case 1:
                share(file.getAbsolutePath());
                break;
            case 2:
                showImgDialog(file);
                break;
        }
    }

    /**
     * Read-only preview of a stored image. The dialog is a system overlay, so without overlay
     * permission the user gets a warning, YYPerUtils.openOp is called and nothing is shown.
     * Tapping the backdrop or close dismisses it; share dismisses it and then opens the share
     * sheet.
     */
    private void showPng(final File file) {
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
            return;
        }
        final Dialog dialog = LayoutDialogUtil.createSysDailog00(MyApp.getContext(), R.layout.zmd_action_img);
        PhotoView photoView = dialog.findViewById(R.id.id_yy_photoview);
        ImageView id_close = dialog.findViewById(R.id.id_close);
        ImageView id_share = dialog.findViewById(R.id.id_share);
        dialog.findViewById(R.id.id_main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        String path = file.getAbsolutePath();
        Uri uri;
        // From Android N the image loads through the FileProvider authority
        // "<package>.fileprovider", which must match the provider declared for this app, and the
        // file must lie under its configured paths or getUriForFile throws
        // IllegalArgumentException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        photoView.setImageURI(uri);
        id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        id_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share(file.getAbsolutePath());
            }
        });
    }

    /**
     * Preview with editing for a fresh capture, behind the same overlay-permission check as
     * showPng. Edit, rotate and save each dismiss the dialog first; edit and rotate overwrite the
     * same file and reopen this dialog on it, so every change replaces the stored image.
     */
    private void showImgDialog(final File file) {
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打开悬浮权限！");
            YYPerUtils.openOp();
            return;
        }
        final Dialog dialog = LayoutDialogUtil.createSysDailog00(MyApp.getContext(), R.layout.zmd_show_img);
        PhotoView photoView = dialog.findViewById(R.id.id_yy_photoview);
        ImageView id_close = dialog.findViewById(R.id.id_close);
        ImageView id_share = dialog.findViewById(R.id.id_share);
        ImageView id_edit = dialog.findViewById(R.id.id_edit);
        ImageView id_rotate = dialog.findViewById(R.id.id_rotate);
        ImageView id_save = dialog.findViewById(R.id.id_save);
        dialog.findViewById(R.id.id_main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        final String path = file.getAbsolutePath();
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
        } else {
            uri = Uri.fromFile(new File(path));
        }
        photoView.setImageURI(uri);
        id_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        id_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                share(file.getAbsolutePath());
            }
        });
        id_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The crop tool works on the file path; on success its bitmap overwrites the file
                // and the dialog reopens with the cropped image, while a cancelled or failed crop
                // leaves the file as it was and no dialog open.
                YYCutSDK.getInstance(MyApp.getContext()).cut(path, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean success, String imgPath, Bitmap bitmap) {
                        if (success) {
                            ImgUtil.saveBitmpToFile(bitmap, new File(path));
                            showImgDialog(new File(path));
                        }
                    }
                });
            }
        });
        id_rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Each tap turns the image 90 degrees and rewrites the file, so four taps bring it
                // back to its first orientation.
                Bitmap bitmap = ImgUtil.rotateBitMap(BitmapFactory.decodeFile(path), 90);
                ImgUtil.saveBitmpToFile(bitmap, new File(path));
                showImgDialog(new File(path));
            }
        });
        id_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The dialog closes before the gallery insert, so the result toast appears with no
                // preview open.
                noticSystem(file.getAbsolutePath());
            }
        });
    }

    /**
     * Adds the image to the system gallery. A failed insertImage shows an error toast and stops
     * there.
     */
    public static void noticSystem(String result) {
        try {
            File file = new File(result);
            try {
                // The file path is passed in, its file name serves as the title and the null
                // argument leaves the description unset.
                MediaStore.Images.Media.insertImage(MyApp.getContext().getContentResolver(), file.getAbsolutePath(),
                        file.getName(), null);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.err("保存失败！");
                return;
            }
            // The media scanner reads a file path, so it gets the file URI on every version.
            Uri pUri = Uri.fromFile(file);
            MyApp.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, pUri));
            ToastUtil.success("已保存到系统相册！");
        } catch (Exception e) {
            // Anything thrown while building the URI or sending the broadcast is logged only, with
            // no toast.
            e.printStackTrace();
        }
    }

    /**
     * Sends the image through the system chooser. Before Android N a file URI is passed; from N
     * onward a content URI from the same FileProvider authority replaces it, because passing a
     * file URI to another app then throws FileUriExposedException. An empty path shows the failure
     * toast and starts nothing.
     */
    private void share(String path) {
        if (TextUtils.isEmpty(path)) {
            ToastUtil.err("分享失败！");
            return;
        }
        //分享图片
        Uri uri = Uri.fromFile(new File(path));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(), MyApp.getContext().getPackageName() + ".fileprovider", new File(path));
        }
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
        shareIntent.setType("image/*");
        shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Intent chooserIntent = Intent.createChooser(shareIntent, "分享到");
        // The chooser needs NEW_TASK as well because it is started from the application context
        // rather than from an activity.
        chooserIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(chooserIntent);
    }

    /**
     * Result of ocrText: true with the saved capture path and recognised text, or false with both
     * strings empty.
     */
    public interface OnOcrListener {
        public void result(boolean success, String imgPath, String ocrResult);
    }

}
