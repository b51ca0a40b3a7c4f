/*
 * Carries out the action tied to a floating button. resloveType reads a FloatBean's type string,
 * matches it to a FloatActionEnum constant and dispatches to one of these: launching an app, URL
 * or URL scheme; dialling; taking a screenshot; opening the camera or gallery; scanning a QR code;
 * OCR of a drawn region followed by copying or a web or app search; toggling the flashlight; or
 * viewing an image. Screenshots and camera shots go through saveBitmap, which writes a PNG, logs a
 * HistoryBean and passes the file to saveImg, whose follow-up depends on a user setting. The
 * single shared instance holds the flashlight state and reuses one Intent field across calls. Each
 * launch uses the application context, so every Intent carries FLAG_ACTIVITY_NEW_TASK.
 */
package com.telvalix.xiazmfloat.APPMain.Float;

import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.ZxindSDK.ZxingSdk;
import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yycutsdklibrary.SDK.YYCutSDK;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyscreencutlibrary.SDK.YYScreenCutSDK;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.APPMain.Note.AddNoteActivity;
import com.telvalix.xiazmfloat.App.MyApp;
import com.telvalix.xiazmfloat.BaseWebview.ByWebViewActivity;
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

import java.io.File;
import java.util.List;

public class FloatActionUtils {

    /**
     * Created eagerly. With the private constructor, every caller shares this one instance, so the
     * flashlight flag and the cached FlashUtils below are global to the app process.
     */
    private static final FloatActionUtils ourInstance = new FloatActionUtils();

    public static FloatActionUtils getInstance() {
        return ourInstance;
    }

    /**
     * Records whether this class last turned the light on. Only openLight and closeLight change
     * it, so a light switched by other code is not reflected here, and the next toggle may go the
     * wrong way.
     */
    private boolean mIsOpenLight;
    /**
     * Created lazily with whichever context is passed to the first open or close, then reused for
     * every later toggle.
     */
    private FlashUtils mFlashUtils;
    /**
     * Scratch Intent that the launcher methods overwrite on each call; no method reads back a
     * value left from an earlier call.
     */
    private Intent mIntent;

    private FloatActionUtils() {
    }


    /**
     * Dispatches one action. The bean's type must be the exact name of a FloatActionEnum constant,
     * such as "cutFull". The detail string carries the package, URL, phone number, scheme or image
     * path that some cases need, and those cases do nothing when it is empty. Several cases finish
     * later in SDK callbacks, so this method can return before the action has run.
     */
    public void resloveType(FloatBean bean) {
        FloatActionEnum action = FloatActionEnum.valueOf(bean.getFloatType());
        if (action == null) {
            ToastUtil.err("动作无法识别！");
            return;
        }
        switch (action) {
            case APP://打开应用
                String pack = bean.getFloatDetail();
                if (!TextUtils.isEmpty(pack)) {
                    openAPP(MyApp.getContext(), pack, true);
                }
                break;
            case cutRect:
                cutRect();
                break;
            case cutFull:
                cutFull();
                break;
            case FastPhoto:
                openPhoto();
                break;
            case FastCamera:
                // The camera opens only after the permission callback reports success. The first
                // returned image is decoded and stored through saveBitmap, tagged FastCamera so
                // the history entry records its source.
                YYPerUtils.camera(new OnPerListener() {
                    @Override
                    public void result(boolean success, String des) {
                        if (success) {
                            YYImgSDK.getInstance(MyApp.getContext()).camera("", new YYImgSDK.OnPicListener() {
                                @Override
                                public void result(boolean success, String msg, List<ImageBean> listImgs) {
                                    if (success) {
                                        Bitmap bitmap = BitmapFactory.decodeFile(listImgs.get(0).getImagePath());
                                        saveBitmap(bitmap,FloatActionEnum.FastCamera);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case OpenWeb:
                String url = bean.getFloatDetail();
                if (!TextUtils.isEmpty(url)) {
                    openWeb(MyApp.getContext(), url);
                }
                break;
            case WxZxing://微信二维码
                wxZxing(MyApp.getContext());
                break;
            case ZfbZxing://支付宝二维码
                zfbZxing(MyApp.getContext());
                break;
            case Note://便笔记
                // CLEAR_TOP together with NEW_TASK reuses a note editor already in the task by
                // closing the activities above it, instead of stacking a second editor.
                mIntent = new Intent(MyApp.getContext(), AddNoteActivity.class);
                mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                MyApp.getContext().startActivity(mIntent);
                break;
            case Call://电话
                // The number is read inside the permission callback, so nothing is dialled when
                // the call permission is refused or the detail is empty.
                YYPerUtils.call(new OnPerListener() {
                    @Override
                    public void result(boolean success, String des) {
                        if (success) {
                            String phone = bean.getFloatDetail();
                            if (!TextUtils.isEmpty(phone)) {
                                call(MyApp.getContext(), phone);
                            }
                        }
                    }
                });
                break;
            // Both scan variants fall through to the same scanner. A non-empty result opens a
            // confirm dialog whose second button copies the text and toasts.
            case Zxing_line:
            case Zxing://识别二维码
                ZxingSdk.getInstance(MyApp.getContext()).startScan(true, new ZxingSdk.OnZxingResultListener() {
                    @Override
                    public void result(String ocrText) {
                        if (!TextUtils.isEmpty(ocrText)) {
                            LayoutDialogUtil.showSureDialog(MyApp.getContext(), "识别结果", ocrText, true, true, "取消", "复制", new LayoutDialogUtil.OnResultClickListener() {
                                @Override
                                public void result(boolean isSure) {
                                    if (isSure) {
                                        setCopyText(MyApp.getContext(), ocrText);
                                        ToastUtil.success("复制成功！");
                                    }
                                }
                            }, true);
                        }
                    }
                });
                break;
            case OCR://OCR
                // On success the text and the cropped image path are stored as an OCR history
                // entry. The text reaches OCRResultActivity through the static DataUtil.ocrResult
                // field; only the image path and the showJiao flag go in the Intent.
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, TimeUtils.createID(), FloatActionEnum.OCR.toString(), "", ocrText, imgPath, TimeUtils.getCurrentTime()));
                            YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                            DataUtil.ocrResult = ocrText;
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
            case Baidu://百度
                // Each search case from here on calls ocrText and, on success, opens the in-app
                // WebView titled "搜索结果" with a search URL built from the recognised text. On
                // failure it only shows the error toast.
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                            intent.putExtra("title", "搜索结果");
                            // The recognised text is URL-encoded into the query string, here and
                            // in every search URL below.
                            intent.putExtra("url", "https://www.baidu.com/s?wd=" + Uri.encode(ocrText));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext().startActivity(intent);
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case Baike://百科
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                            intent.putExtra("title", "搜索结果");
                            intent.putExtra("url", "https://baike.baidu.com/search/none?word=" + Uri.encode(ocrText));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext().startActivity(intent);
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case Copy://复制
                // Copies the recognised text straight to the clipboard; no history entry is
                // written for this case.
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            setCopyText(MyApp.getContext(), ocrText);
                            ToastUtil.success("复制成功！");
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case JingDong://京东
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            // checkPackName returns true when the app is missing, after toasting
                            // the hint. The negation therefore launches the installed app's
                            // product list with the text as the keyWord extra, and the WebView
                            // search runs only when the app is absent.
                            if (!checkPackName("com.jingdong.app.mall", "请先安装京东APP！")) {
                                Intent intent = new Intent();
                                intent.setClassName("com.jingdong.app.mall", "com.jd.lib.search.view.Activity.ProductListActivity");
                                intent.putExtra("keyWord", ocrText);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                                intent.putExtra("title", "搜索结果");
                                intent.putExtra("url", "https://search.jd.com/Search?keyword=" + Uri.encode(ocrText) + "&enc=utf-8");
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            }
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case Taobao://淘宝
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            // This test is not negated: a missing app falls back to the WebView
                            // search, and an installed app is opened through its own URL scheme
                            // with the same encoded query.
                            if (checkPackName("com.taobao.taobao", "请先安装淘宝APP！")) {
                                Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                                intent.putExtra("title", "搜索结果");
                                intent.putExtra("url", "https://s.taobao.com/search?q=" + Uri.encode(ocrText));
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                MyApp.getContext().startActivity(intent);
                            } else {
                                openUrlScheme(MyApp.getContext(), "taobao://s.taobao.com/search?q=" + Uri.encode(ocrText));
                            }
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case DouBan://豆瓣
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                            intent.putExtra("title", "搜索结果");
                            intent.putExtra("url", "https://m.douban.com/search/?query=" + Uri.encode(ocrText));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext().startActivity(intent);
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case ZhiHu://知乎
                ocrText(new OnOcrListener() {
                    @Override
                    public void result(boolean success, String imgPath, String ocrText) {
                        if (success) {
                            Intent intent = new Intent(MyApp.getInstance(), ByWebViewActivity.class);
                            intent.putExtra("title", "搜索结果");
                            intent.putExtra("url", "https://www.zhihu.com/search?type=content&q=" + Uri.encode(ocrText));
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            MyApp.getContext().startActivity(intent);
                        } else {
                            ToastUtil.err("识别失败！");
                        }
                    }
                });
                break;
            case LED://手电筒
                // Each trigger flips the light, using the stored flag to pick the direction.
                controlLight(MyApp.getContext());
                break;
            case URLScheme://urlscheme
                String urlScheme = bean.getFloatDetail();
                if (!TextUtils.isEmpty(urlScheme)) {
                    openUrlScheme(MyApp.getContext(), urlScheme);
                }
                break;
            case ShowImg://查看图片
                // The detail must hold a file path. showPng converts it to a URI, so a relative
                // path resolves against the process working directory.
                String imgPath = bean.getFloatDetail();
                if (!TextUtils.isEmpty(imgPath)) {
                    File file = new File(imgPath);
                    showPng(file);
                }
                break;
        }
    }


    /**
     * 自绘图形OCR
     */
    private void ocrText(final OnOcrListener ocrListener) {
        // Lets the user draw a rectangle on screen, writes the crop to a new PNG in the app's
        // private files directory and runs OCR on it. The listener gets success=true with the
        // saved path whenever OCR answers, even with empty text. It gets false with empty strings
        // only when the cut fails or saving throws. Unlike cutRect, the floating view is not
        // hidden first.
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                if (success) {
                    try {
                        // The name is a fresh ID plus ".png". The parent directory and an empty
                        // file are created so the bitmap writer has a target.
                        File imgfile = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                        if (!imgfile.exists()) {
                            new File(imgfile.getParent()).mkdirs();
                            imgfile.createNewFile();
                        }
                        final String imgPath = ImgUtil.saveBitmpToFile(bitmap, imgfile);
                        OCRSDK.getInstance().startOCR(MyApp.getContext(), imgPath, new OCRSDK.OnORCResultListener() {
                            @Override
                            public void result(String ocrText) {
                                if (ocrListener != null) {
                                    ocrListener.result(true, imgPath, ocrText);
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
     * 复制到剪切板
     */
    public void setCopyText(Context context, String text) {
        // Any failure, such as a missing clipboard service, is logged and swallowed; nothing is
        // reported to the caller.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            // 创建普通字符型ClipData
            ClipData mClipData = ClipData.newPlainText("Label", text);
            // 将ClipData内容放到系统剪贴板里。
            clipboard.setPrimaryClip(mClipData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 微信二维码
     */
    public void wxZxing(Context context) {
        try {
            // getLaunchIntentForPackage returns null when the package is not installed. putExtra
            // then throws, and the catch shows the install hint. The boolean extra is passed to
            // the launched app unchanged.
            mIntent = context.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            mIntent.putExtra("LauncherUI.From.Scaner.Shortcut", true);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装微信！");
        }
    }

    /**
     * 控制手电筒
     */
    public void controlLight(Context context) {
        // Toggles by the stored flag: the first call opens the light, the second closes it, and so
        // on.
        if (!mIsOpenLight) {//没开
            openLight(context);
        } else {
            closeLight(context);
        }
    }


    /**
     * 打开手电筒
     */
    public void openLight(Context context) {
        // The flag is set only after open() returns, so if open() throws, the flag keeps its
        // previous value.
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.open();
        mIsOpenLight = true;
    }

    /**
     * 关闭手电筒
     */
    public void closeLight(Context context) {
        // Closing before any open still builds a FlashUtils, so close() always has an instance;
        // the flag is cleared afterwards.
        if (mFlashUtils == null) {
            mFlashUtils = new FlashUtils(context);
        }
        mFlashUtils.close();
        mIsOpenLight = false;
    }

    /**
     * 支付宝二维码
     */
    public void zfbZxing(Context context) {
        try {
            // The fixed scheme URI is opened with ACTION_VIEW. When no installed app handles it,
            // startActivity throws ActivityNotFoundException, and the catch shows the install
            // hint.
            Uri uri = Uri.parse("alipayqr://platformapi/startapp?saId=10000007");
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {
            ToastUtil.err("请先安装支付宝！");
        }
    }


    /**
     * 浏览器打开网页
     */
    public void openWeb(Context context, String url) {
        // The URL is parsed as given. A value without a scheme, such as a bare host, may match no
        // handler and end in the failure toast.
        try {
            mIntent = new Intent(Intent.ACTION_VIEW);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            mIntent.setData(Uri.parse(url));
            context.startActivity(mIntent);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("网页打开失败！");
        }
    }


    /**
     * 拨打电话
     */
    public void call(Context context, String number) {
        try {
            // ACTION_CALL dials at once rather than opening the dialler, which is why resloveType
            // asks for the call permission first. A security or missing-handler exception is only
            // logged.
            mIntent = new Intent(Intent.ACTION_CALL);
            Uri data = Uri.parse("tel:" + number);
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
        // Asks the system for the default gallery app through the APP_GALLERY category. There is
        // no catch here, so ActivityNotFoundException on a device without a gallery app propagates
        // to resloveType's caller.
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_APP_GALLERY);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApp.getContext().startActivity(intent);
    }

    /**
     * With isTask true, CLEAR_TASK clears the target app's existing task so it restarts from its
     * launch activity; with false, an existing task is simply brought forward. A null launch
     * intent for a missing package throws on addFlags and lands in the catch.
     */
    public void openAPP(Context context, String pack, boolean isTask) {
        try {
            mIntent = context.getPackageManager().getLaunchIntentForPackage(pack);
            if (isTask) {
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
     * 自绘图形截图
     */
    private void cutRect() {
        // The floating view tagged "locationMove" is hidden before the capture so it stays out of
        // the image. It is shown again in the callback whether or not the cut succeeded, so a
        // failed cut never leaves it hidden.
        YYFloatViewSDK.getInstance().hide("locationMove");
        YYScreenCutSDK.getInstance().cutRect(MyApp.getContext(), null, new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                YYFloatViewSDK.getInstance().show("locationMove");
                if (success) {
                    saveBitmap(bitmap,FloatActionEnum.cutRect);
                }
            }
        });
    }


    /**
     * 全屏截图
     */
    private void cutFull() {
        // Same hide-capture-show order as cutRect, but the whole screen is captured without a
        // drawn region.
        YYFloatViewSDK.getInstance().hide("locationMove");
        YYScreenCutSDK.getInstance().cutFull(MyApp.getContext(), new YYScreenCutSDK.OnCutListener() {
            @Override
            public void result(boolean success, Bitmap bitmap) {
                YYFloatViewSDK.getInstance().show("locationMove");
                if (success) {
                    saveBitmap(bitmap,FloatActionEnum.cutFull);
                }
            }
        });
    }


    private void saveBitmap(Bitmap bitmap,FloatActionEnum actionEnum) {
        try {
            // Writes into the user-configured save folder, creating it if needed. Any exception is
            // logged and skips the history insert, so no history row points at an unwritten file.
            String path = DataUtil.getSaveFolder(MyApp.getContext());//获取储存路径
            File file = new File(path);
            if (!file.exists()) {
                file.mkdirs();
            }

            //创建屏幕截图的文件
            File imgfile = new File(path, TimeUtils.createID() + ".png");
            if (!imgfile.exists()) {
                String parent = imgfile.getParent();
                // When the built file has no parent, the PNG goes to the private files directory
                // under a second fresh ID, and no directory or empty file is created on that
                // branch.
                if (TextUtils.isEmpty(parent)) {
                    imgfile = new File(MyApp.getContext().getFilesDir(), TimeUtils.createID() + ".png");
                } else {
                    new File(parent).mkdirs();
                    imgfile.createNewFile();
                }
            }
            saveImg(bitmap, imgfile);
            // The history ID comes from its own createID call, separate from the one used for the
            // file name. The stored path is absolute, so ShowImg and the history list can reopen
            // the file.
            HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, TimeUtils.createID(), actionEnum.toString(), "", "", imgfile.getAbsolutePath(), TimeUtils.getCurrentTime()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void resloveZxingImg(FloatActionEnum type, final String imgPath) {
        try {
            // Decodes a QR code from the image file. On success the text goes through
            // DataUtil.ocrResult as in the OCR case, with showJiao false. On failure only an error
            // toast is shown.
            CodeUtils.analyzeBitmap(imgPath, new CodeUtils.AnalyzeCallback() {
                @Override
                public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                    YYSDK.toast(YYSDK.YToastEnum.success, "识别成功");
                    DataUtil.ocrResult = result;
                    Intent intent = new Intent(MyApp.getInstance(), OCRResultActivity.class);
                    intent.putExtra("imgPath", imgPath);
                    intent.putExtra("showJiao", false);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    MyApp.getContext().startActivity(intent);
                }

                @Override
                public void onAnalyzeFailed() {
                    YYSDK.toast(YYSDK.YToastEnum.err, "解析失败！");
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 检查包名是否存在，不存在时提示并返回true
     */
    private static boolean checkPackName(String packname, String tips) {
        // The result is inverted: true means the package is absent and the hint was toasted; false
        // means it is installed.
        if (!hasPackName(MyApp.getContext(), packname)) {
            YYSDK.toast(YYSDK.YToastEnum.err, tips);
            return true;
        }
        return false;
    }

    /**
     * 包名是否存在
     */
    public static boolean hasPackName(Context context, String _packagename) {
        // Scans every installed package, fetched with flags 0, comparing exact names. For example,
        // a query for "com.jingdong.app.mall" matches only that exact name and never a prefix. The
        // cost grows with the number of installed apps, and the scan runs on every JingDong or
        // Taobao search.
        PackageManager packageManager = context.getPackageManager();
        // 获取系统中安装的所有软件信息
        List<PackageInfo> installedPackages = packageManager.getInstalledPackages(0);
        if (installedPackages != null) {
            for (int i = 0; i < installedPackages.size(); i++) {
                PackageInfo info = installedPackages.get(i);
                if (info.packageName.equals(_packagename))
                    return true;
            }
        }
        return false;
    }


    public void openUrlScheme(Context context, String scheme) {
        // Every failure, most often no app registered for the scheme, is silently ignored; the
        // user sees nothing.
        try {
            Uri uri = Uri.parse(scheme);
            mIntent = new Intent(Intent.ACTION_VIEW, uri);
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(mIntent);
        } catch (Exception e) {

        }

    }


    public void saveImg(Bitmap bitmap, File imgfile) {
        // The bitmap is written first. The result-type setting then picks the follow-up: 0 toasts
        // the saved path, 1 opens the share chooser, 2 opens the image dialog, and any other value
        // only saves.
        ImgUtil.saveBitmpToFile(bitmap, imgfile);
        switch (DataUtil.getResultType(MyApp.getContext())) {
            case 0:
                ToastUtil.success("截图成功:" + imgfile.getAbsolutePath());
                break;
            case 1:
                share(imgfile.getAbsolutePath());
                break;
            case 2:
                showImgDialog(imgfile);
                break;
        }
    }


    /***
     * 查看图片（gif，png类型
     */
    private void showPng(File imgFile) {
        // If the overlay permission is missing, the user is warned and the settings page is
        // opened, but building the dialog still goes ahead. Tapping the background or the close
        // icon dismisses it; share dismisses first, then opens the chooser.
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打卡悬浮权限！");
            YYPerUtils.openOp();
        }
        final Dialog dialog = LayoutDialogUtil.createSysDailog00(MyApp.getContext(), R.layout.dialog_action_img);
        PhotoView photoView = dialog.findViewById(R.id.id_yy_photoview);
        ImageView close = dialog.findViewById(R.id.id_close);
        ImageView share = dialog.findViewById(R.id.id_share);
        dialog.findViewById(R.id.id_main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final String imgPath = imgFile.getAbsolutePath();
        Uri uri = null;
        // The authority, package name plus ".fileprovider", must match a provider the app
        // declares, and the file must sit under that provider's configured paths; otherwise
        // getUriForFile throws IllegalArgumentException. Older releases use a plain file URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(),
                    MyApp.getContext().getPackageName() + ".fileprovider",
                    new File(imgPath));
        } else {
            uri = Uri.fromFile(new File(imgPath));
        }
        photoView.setImageURI(uri);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                share(imgFile.getAbsolutePath());
            }
        });

    }


    /**
     * 展示图片
     */
    private void showImgDialog(final File imgFile) {
        // Uses the same permission check and URI handling as showPng, on a layout with extra edit,
        // rotate and delete buttons. Edit and rotate overwrite the original file and then build a
        // new dialog for the same path.
        if (!YYPerUtils.hasOp()) {
            ToastUtil.warning("请先打卡悬浮权限！");
            YYPerUtils.openOp();
        }
        final Dialog dialog = LayoutDialogUtil.createSysDailog00(MyApp.getContext(), R.layout.dialog_show_img);
        PhotoView photoView = dialog.findViewById(R.id.id_yy_photoview);
        ImageView close = dialog.findViewById(R.id.id_close);
        ImageView share = dialog.findViewById(R.id.id_share);
        ImageView edit = dialog.findViewById(R.id.id_edit);
        ImageView rotate = dialog.findViewById(R.id.id_rotate);
        ImageView del = dialog.findViewById(R.id.id_del);
        dialog.findViewById(R.id.id_main_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        final String imgPath = imgFile.getAbsolutePath();
        Uri uri = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(MyApp.getContext(),
                    MyApp.getContext().getPackageName() + ".fileprovider",
                    new File(imgPath));
        } else {
            uri = Uri.fromFile(new File(imgPath));
        }
        photoView.setImageURI(uri);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                share(imgFile.getAbsolutePath());
            }
        });
        edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The crop result replaces the file in place. A fresh dialog is then built for the
                // same path so the cropped content appears.
                YYCutSDK.getInstance(MyApp.getContext()).cut(imgPath, true, YYCutSDK.CutShape.Rect, new YYCutSDK.OnYYCutListener() {
                    @Override
                    public void result(boolean success, String cutPath, Bitmap cutImg) {
                        if (success) {
                            ImgUtil.saveBitmpToFile(cutImg, new File(imgPath));
                            showImgDialog(new File(imgPath));
                        }
                    }
                });
            }
        });
        rotate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Each tap rotates the saved image a further 90 degrees and writes it over the
                // file. For example, four taps restore the original orientation. A new dialog is
                // built after each save so the rotation shows.
                Bitmap bitmap = BitmapFactory.decodeFile(imgPath);
                Bitmap roateBitmap = ImgUtil.rotateBitMap(bitmap, 90);
                ImgUtil.saveBitmpToFile(roateBitmap, new File(imgPath));
                showImgDialog(new File(imgPath));
            }
        });
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }


    /**
     * 分享
     */
    private void share(String imgPath) {
        if (TextUtils.isEmpty(imgPath)) {
            ToastUtil.err("分享失败！");
        } else {
            Uri uri = Uri.fromFile(new File(imgPath));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                uri = FileProvider.getUriForFile(MyApp.getContext(),
                        MyApp.getContext().getPackageName() + ".fileprovider",
                        new File(imgPath));
            }
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);  //设置分享行为
            shareIntent.putExtra(Intent.EXTRA_STREAM, uri);  //添加分享内容，图片发送
            shareIntent.setType("image/*");
            shareIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Intent chooser = Intent.createChooser(shareIntent, "分享到");
            // 如果是非Activity环境，需要添加Flag.
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApp.getContext().startActivity(chooser);


        }
    }

    /**
     * Callback used by ocrText. When success is false, imgPath and ocrResult are empty strings,
     * never null.
     */
    public interface OnOcrListener {
        void result(boolean success, String imgPath, String ocrResult);
    }

}
