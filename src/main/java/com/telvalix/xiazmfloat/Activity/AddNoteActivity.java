/*
 * Lets the user write a new note, or edit a stored one, in a rich text editor. onCreate binds the
 * views and their click handler, then reads an optional "noteID" extra; when it is present, the
 * stored note is loaded and its content restored into the editor. Toolbar clicks in onClick either
 * apply a Tenum style to the editor or bring in content from the gallery, the camera, the drawing
 * board or the clipboard, and every image source ends in addImg. The title bar's menu action runs
 * saveData, which writes the editor's content list as a new or updated NoteBean and closes the
 * screen, using the state held in mNoteBean and mNoteName.
 */
package com.telvalix.xiazmfloat.Activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;
import com.xiaoyi.richeditlibrary.RichEdit.RichTextEditor;
import com.xiaoyi.richeditlibrary.RichEdit.Tenum;
import com.youyi.drawsdklibrary.SDK.DrawViewSDK;
import com.youyi.yychosesdk.SDK.YYChoseSDK;
import com.youyi.yychosesdk.models.album.entity.Photo;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.Bean.NoteBean;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.StateBarUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class AddNoteActivity extends BaseActivity implements View.OnClickListener {


    /**
     * Root container that StateBarUtil pads for the status bar once immersive mode is set in
     * onCreate.
     */
    LinearLayout mIdRemain;
    TitleBarView mIdTitleBar;
    RichTextEditor mIdRichEdit;
    ImageView mIdBtText;
    ImageView mIdBtPng;
    ImageView mIdBtCamera;
    ImageView mIdBtHand;
    ImageView mIdBtPast;
    ImageView mIdStyleB;
    ImageView mIdStyleI;
    ImageView mIdStyleS;
    ImageView mIdStyleU;
    ImageView mIdStyleLink;
    ImageView mIdStyleClear;
    TextView mIdStyleH1;
    TextView mIdStyleH2;
    TextView mIdStyleH3;
    TextView mIdStyleH4;
    TextView mIdStyleH5;
    TextView mIdStyleH6;
    RadioButton mIdColorBlack;
    RadioButton mIdColorRed;
    RadioButton mIdColorGreen;
    RadioButton mIdColorYellow;
    RadioButton mIdColorBlue;
    RadioButton mIdColorCyan;
    /**
     * Panel of style, heading and color controls; the text button toggles its visibility, and that
     * visibility decides the button's tint.
     */
    LinearLayout mIdTextStyleLayout;
    LinearLayout mIdMainLayout;
    /**
     * Note loaded for editing; it stays null for a new note, which makes saveData create a bean
     * instead of updating this one.
     */
    private NoteBean mNoteBean;
    /**
     * Name chosen through the title dialog during this screen's life; null until the user renames,
     * in which case saveData builds a name itself.
     */
    private String mNoteName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_ac_add_note);
        // initView must run before init, since init uses the title bar and editor fields that
        // initView assigns; reversing the order would dereference null fields.
        initView();
        init();
        // Immersive mode is set first, then mIdRemain is padded so content does not sit under the
        // status bar.
        StateBarUtil.immersive(this);
        StateBarUtil.setPadding(this, mIdRemain);
    }

    private void init() {
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onMenuClick(View view) {
                saveData();
            }

            @Override
            public void onTitleClick(View view) {
                TextView tv_Title = mIdTitleBar.findViewById(R.id.titlebar_tv_title);
                // The dialog is prefilled with the title currently shown, read from the title
                // bar's inner TextView; the new name is only held in memory until saveData runs.
                EditDialogUtil.getInstance().edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT, "重命名", "", "请输入笔记标题", tv_Title.getText().toString(), new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        mNoteName = text;
                        mIdTitleBar.setTitle(text);
                    }
                });
            }
        });
        // A missing or empty extra leaves mNoteBean null, so the screen behaves as a blank new
        // note.
        String noteID = getIntent().getStringExtra("noteID");
        if (!TextUtils.isEmpty(noteID)) {
            mNoteBean = NoteBeanSqlUtil.getInstance().searchByID(noteID);
            mIdTitleBar.setTitle(mNoteBean.getNoteName());
            // The restore is posted to the editor's message queue, so it runs after onCreate
            // returns rather than during it.
            mIdRichEdit.post(new Runnable() {
                @Override
                public void run() {
                    mIdRichEdit.resumData(mNoteBean.getMEditDataBeanList());
                }
            });
        }
    }

    private void saveData() {
        // The editor's content is read once here; an empty list means nothing was entered, and the
        // screen stays open with a warning instead of saving.
        List<EditDataBean> mEditDataBeans = mIdRichEdit.getDataList();
        if (mEditDataBeans.size() > 0) {
            // A name typed through the title dialog is stored; otherwise the name is "速记" plus
            // the current time, so two notes saved at the same moment can share a name.
            String noteName = mNoteName != null ? mNoteName : "速记" + TimeUtils.getCurrentTime();
            if (mNoteBean == null) {
                // A new note gets a fresh ID from TimeUtils.createID().
                NoteBean noteBean = new NoteBean(null, TimeUtils.createID(), noteName, "", "", "", "", "", "", 0,
                        TimeUtils.getCurrentTime(), false, false, false, 0, mEditDataBeans);
                NoteBeanSqlUtil.getInstance().add(noteBean);
                ToastUtil.success("添加成功！");
            } else {
                // Update path: the loaded bean is changed in place and handed to the same add call
                // that new notes use.
                mNoteBean.setNoteName(noteName);
                mNoteBean.setMEditDataBeanList(mEditDataBeans);
                NoteBeanSqlUtil.getInstance().add(mNoteBean);
                ToastUtil.success("保存成功！");
            }
            // The screen closes only after a successful save branch; the empty-content branch
            // keeps it open.
            finish();
        } else {
            ToastUtil.warning("请先输入内容！");
        }

    }

    /**
     * Only forwards to the superclass; no extra work is done on resume.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * Only forwards to the superclass; no resources of this screen are released here.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 粘贴
     */
    private void pastMethod() {
        // getPast can return null when no clip is present, or an empty string after any exception;
        // TextUtils.isEmpty treats both as empty and shows the warning.
        String past = getPast(this);
        if (TextUtils.isEmpty(past)) {
            ToastUtil.warning("剪切板内容为空！");
        } else {
            mIdRichEdit.insertTextByFocus(past);
        }
    }

    /**
     * 画板
     */
    private void handMethod() {
        // Three steps chain through callbacks: the drawing board returns a bitmap, storage
        // permission is requested, then the bitmap is written to a file whose path goes into the
        // editor. A failed drawing or a refused permission ends the chain without inserting
        // anything or showing a message.
        DrawViewSDK.getInstance().startDraw(this, new DrawViewSDK.OnBitmapListener() {
            @Override
            public void result(boolean isSuccess, Bitmap bitmap) {
                Log.d("AddNoteActivity", "isSuccess:" + isSuccess);
                if (isSuccess) {
                    YYPerUtils.sdMIThree(AddNoteActivity.this, "本地存储权限申请目的：\n" +
                            "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                        @Override
                        public void result(boolean isOK, String info) {
                            if (isOK) {
                                try {
                                    // Images are kept in a folder on external storage named after
                                    // ADSDK.appFlag, created on first use together with any
                                    // missing parents.
                                    File dir = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag);
                                    if (!dir.exists()) {
                                        dir.mkdirs();
                                    }
                                    // The file name comes from TimeUtils.createID() with a
                                    // ".png" suffix. If that file already exists, no new file
                                    // is created and saveBitmpToFile writes to it.
                                    File imgFile = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag, TimeUtils.createID() + ".png");
                                    if (!imgFile.exists()) {
                                        File file = new File(imgFile.getParent());
                                        file.mkdirs();
                                        imgFile.createNewFile();
                                    }
                                    // addImg receives whatever path ImgUtil returns, so the editor
                                    // shows the image from that path. An IOException inserts no
                                    // image and says so.
                                    String path = ImgUtil.saveBitmpToFile(bitmap, imgFile);
                                    addImg(path);
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    ToastUtil.err("保存失败！");
                                }
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Shared end point for the gallery, camera and drawing board paths: each passes a file path,
     * and the editor inserts the image from that path.
     */
    private void addImg(String path) {
        mIdRichEdit.insertImgByPath(path);
    }

    //粘贴
    public static String getPast(Context context) {
        // Only the first item of the primary clip is read. msg stays null when the service, the
        // clip or the item is missing. Any exception inside the try, such as getText returning
        // null for a clip without text or an empty clip failing at getItemAt(0), returns an empty
        // string instead.
        String msg = null;
        try {
            ClipboardManager clipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboardManager != null) {
                ClipData clipData = clipboardManager.getPrimaryClip();
                if (clipData != null) {
                    ClipData.Item item = clipData.getItemAt(0);
                    if (item != null) {
                        msg = item.getText().toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        return msg;
    }

    /**
     * Looks up the views of zm_ac_add_note and routes clicks from the toolbar buttons, style
     * controls and color buttons to onClick; mIdMainLayout gets no listener.
     */
    private void initView() {
        mIdRemain = findViewById(R.id.id_remain);
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdRichEdit = findViewById(R.id.id_rich_edit);
        mIdBtText = findViewById(R.id.id_bt_text);
        mIdBtPng = findViewById(R.id.id_bt_png);
        mIdBtCamera = findViewById(R.id.id_bt_camera);
        mIdBtHand = findViewById(R.id.id_bt_hand);
        mIdBtPast = findViewById(R.id.id_bt_past);
        mIdStyleB = findViewById(R.id.id_style_b);
        mIdStyleI = findViewById(R.id.id_style_i);
        mIdStyleS = findViewById(R.id.id_style_s);
        mIdStyleU = findViewById(R.id.id_style_u);
        mIdStyleLink = findViewById(R.id.id_style_link);
        mIdStyleClear = findViewById(R.id.id_style_clear);
        mIdStyleH1 = findViewById(R.id.id_style_h1);
        mIdStyleH2 = findViewById(R.id.id_style_h2);
        mIdStyleH3 = findViewById(R.id.id_style_h3);
        mIdStyleH4 = findViewById(R.id.id_style_h4);
        mIdStyleH5 = findViewById(R.id.id_style_h5);
        mIdStyleH6 = findViewById(R.id.id_style_h6);
        mIdColorBlack = findViewById(R.id.id_color_black);
        mIdColorRed = findViewById(R.id.id_color_red);
        mIdColorGreen = findViewById(R.id.id_color_green);
        mIdColorYellow = findViewById(R.id.id_color_yellow);
        mIdColorBlue = findViewById(R.id.id_color_blue);
        mIdColorCyan = findViewById(R.id.id_color_cyan);
        mIdTextStyleLayout = findViewById(R.id.id_text_style_layout);
        mIdMainLayout = findViewById(R.id.id_main_layout);

        mIdBtText.setOnClickListener(this);
        mIdBtPng.setOnClickListener(this);
        mIdBtCamera.setOnClickListener(this);
        mIdBtHand.setOnClickListener(this);
        mIdBtPast.setOnClickListener(this);
        mIdStyleB.setOnClickListener(this);
        mIdStyleI.setOnClickListener(this);
        mIdStyleS.setOnClickListener(this);
        mIdStyleU.setOnClickListener(this);
        mIdStyleLink.setOnClickListener(this);
        mIdStyleClear.setOnClickListener(this);
        mIdStyleH1.setOnClickListener(this);
        mIdStyleH2.setOnClickListener(this);
        mIdStyleH3.setOnClickListener(this);
        mIdStyleH4.setOnClickListener(this);
        mIdStyleH5.setOnClickListener(this);
        mIdStyleH6.setOnClickListener(this);
        mIdColorBlack.setOnClickListener(this);
        mIdColorRed.setOnClickListener(this);
        mIdColorGreen.setOnClickListener(this);
        mIdColorYellow.setOnClickListener(this);
        mIdColorBlue.setOnClickListener(this);
        mIdColorCyan.setOnClickListener(this);
        mIdTextStyleLayout.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Dispatch is by view ID; an ID without a case falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.id_bt_png:
                // Gallery insertion asks for storage permission first, and a denial does nothing.
                // chosePic is called with a count of 1, so only the first photo in the result is
                // used.
                YYPerUtils.sdMIThree(this, "本地存储权限申请目的：\n" +
                        "读取本地图片文件、编辑图片、保存图片、分享图片等", new OnPerListener() {
                    @Override
                    public void result(boolean isOK, String info) {
                        if (isOK) {
                            YYChoseSDK.getInstance(AddNoteActivity.this)
                                    .chosePic(false, 1, new YYChoseSDK.OnSelectListener() {
                                        @Override
                                        public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                            String path = photos.get(0).path;
                                            addImg(path);
                                        }

                                        @Override
                                        public void onCancel() {
                                        }
                                    });
                        }
                    }
                });

                break;
            case R.id.id_bt_text:
                // The panel counts as closed only when it is GONE; the accent tint marks the
                // button while the panel is shown, and the detail color returns when it closes.
                if (mIdTextStyleLayout.getVisibility() == View.GONE) {
                    mIdBtText.setColorFilter(getResources().getColor(R.color.colorAccent));
                    mIdTextStyleLayout.setVisibility(View.VISIBLE);
                } else {
                    mIdBtText.setColorFilter(getResources().getColor(R.color.detail_color));
                    mIdTextStyleLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.id_bt_camera:
                // Camera insertion needs camera permission; after a shot the first returned
                // photo's path goes to addImg, and a cancel leaves the editor unchanged.
                YYPerUtils.cameraThree(this, "相机权限申请目的：\n" +
                        "用于拍照获取图片、扫描识别二维码、条形码、打开闪光灯等", new OnPerListener() {
                    @Override
                    public void result(boolean isOK, String info) {
                        if (isOK) {
                            YYChoseSDK.getInstance(AddNoteActivity.this).camera(new YYChoseSDK.OnSelectListener() {
                                @Override
                                public void onResult(ArrayList<Photo> photos, boolean isOriginal) {
                                    String path = photos.get(0).path;
                                    addImg(path);
                                }

                                @Override
                                public void onCancel() {

                                }
                            });
                        }
                    }
                });

                break;
            case R.id.id_bt_hand:
                // The drawing board has its own permission and file handling in handMethod.
                handMethod();
                break;
            case R.id.id_bt_past:
                // Clipboard text is inserted as plain text through pastMethod.
                pastMethod();
                break;
            case R.id.id_style_b:
                // Each style, heading size and color control maps to exactly one Tenum value
                // handed to setStyle, and the clear button passes Tenum.NONE.
                mIdRichEdit.setStyle(Tenum.Style_B);
                break;
            case R.id.id_style_i:
                mIdRichEdit.setStyle(Tenum.Style_I);
                break;
            case R.id.id_style_s:
                mIdRichEdit.setStyle(Tenum.Style_S);
                break;
            case R.id.id_style_u:
                mIdRichEdit.setStyle(Tenum.Style_U);
                break;
            case R.id.id_style_clear:
                mIdRichEdit.setStyle(Tenum.NONE);
                break;
            case R.id.id_style_h1:
                mIdRichEdit.setStyle(Tenum.Size_H1);
                break;
            case R.id.id_style_h2:
                mIdRichEdit.setStyle(Tenum.Size_H2);
                break;
            case R.id.id_style_h3:
                mIdRichEdit.setStyle(Tenum.Size_H3);
                break;
            case R.id.id_style_h4:
                mIdRichEdit.setStyle(Tenum.Size_H4);
                break;
            case R.id.id_style_h5:
                mIdRichEdit.setStyle(Tenum.Size_H5);
                break;
            case R.id.id_style_h6:
                mIdRichEdit.setStyle(Tenum.Size_H6);
                break;
            case R.id.id_color_black:
                mIdRichEdit.setStyle(Tenum.Color_BLACK);
                break;
            case R.id.id_color_red:
                mIdRichEdit.setStyle(Tenum.Color_RED);
                break;
            case R.id.id_color_green:
                mIdRichEdit.setStyle(Tenum.Color_GREEN);
                break;
            case R.id.id_color_yellow:
                mIdRichEdit.setStyle(Tenum.Color_YELLO);
                break;
            case R.id.id_color_blue:
                mIdRichEdit.setStyle(Tenum.Color_BLUE);
                break;
            case R.id.id_color_cyan:
                mIdRichEdit.setStyle(Tenum.Color_CYAN);
                break;
            case R.id.id_style_link:

                // The dialog starts empty, and the entered address is handed to setStyleLink
                // unchanged.
                EditDialogUtil.getInstance().edit(this, InputType.TYPE_CLASS_TEXT, "超链接", "", "请输入完整网址", "", new EditDialogUtil.EditMethod() {
                    @Override
                    public void edit(String text) {
                        mIdRichEdit.setStyleLink(text);
                    }
                });
                break;
        }
    }

}
