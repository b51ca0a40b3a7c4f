/*
 * Lets the user create or edit a rich-text note and store it. onCreate inflates the layout and
 * binds the views, then initView wires up the title bar. When the launching intent carries a
 * "noteID" extra, initView also loads that note and restores its content into the editor. Toolbar
 * taps all reach onViewClicked, which toggles the text-style panel, inserts an image from the
 * gallery, the camera or a hand drawing, pastes clipboard text, or applies a formatting value.
 * saveData, called from the title bar's menu item, reads the editor's data list and either adds a
 * new NoteBean or updates the loaded one before closing; mNoteBean and mNoteName carry state
 * between loading, renaming and saving.
 */
package com.telvalix.xiazmfloat.APPMain.Note;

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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;
import com.xiaoyi.richeditlibrary.RichEdit.RichTextEditor;
import com.xiaoyi.richeditlibrary.RichEdit.Tenum;
import com.youyi.drawsdklibrary.SDK.DrawViewSDK;
import com.youyi.imgsdklibrary.PhotoSDK.YYImgSDK;
import com.youyi.imgsdklibrary.data.ImageBean;
import com.youyi.yypermissionlibrary.SDK.OnPerListener;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.Activity.BaseActivity;
import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Bean.NoteBean;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.ClickUtils;
import com.telvalix.xiazmfloat.Util.EditDialogUtil;
import com.telvalix.xiazmfloat.Util.ImgUtil;
import com.telvalix.xiazmfloat.Util.StateBarUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AddNoteActivity extends BaseActivity {
    private static final String TAG = "AddNoteActivity";
    @Bind(R.id.id_remain)
    LinearLayout mIdRemain;
    @Bind(R.id.id_title_bar)
    TitleBarView mIdTitleBar;
    @Bind(R.id.id_rich_edit)
    RichTextEditor mIdRichEdit;
    @Bind(R.id.id_bt_text)
    ImageView mIdBtText;
    @Bind(R.id.id_bt_png)
    ImageView mIdBtPng;
    @Bind(R.id.id_bt_camera)
    ImageView mIdBtCamera;
    @Bind(R.id.id_bt_hand)
    ImageView mIdBtHand;
    @Bind(R.id.id_bt_past)
    ImageView mIdBtPast;
    @Bind(R.id.id_style_b)
    ImageView mIdStyleB;
    @Bind(R.id.id_style_i)
    ImageView mIdStyleI;
    @Bind(R.id.id_style_s)
    ImageView mIdStyleS;
    @Bind(R.id.id_style_u)
    ImageView mIdStyleU;
    @Bind(R.id.id_style_link)
    ImageView mIdStyleLink;
    @Bind(R.id.id_style_clear)
    ImageView mIdStyleClear;
    @Bind(R.id.id_style_h1)
    TextView mIdStyleH1;
    @Bind(R.id.id_style_h2)
    TextView mIdStyleH2;
    @Bind(R.id.id_style_h3)
    TextView mIdStyleH3;
    @Bind(R.id.id_style_h4)
    TextView mIdStyleH4;
    @Bind(R.id.id_style_h5)
    TextView mIdStyleH5;
    @Bind(R.id.id_style_h6)
    TextView mIdStyleH6;
    @Bind(R.id.id_color_black)
    RadioButton mIdColorBlack;
    @Bind(R.id.id_color_red)
    RadioButton mIdColorRed;
    @Bind(R.id.id_color_green)
    RadioButton mIdColorGreen;
    @Bind(R.id.id_color_yellow)
    RadioButton mIdColorYellow;
    @Bind(R.id.id_color_blue)
    RadioButton mIdColorBlue;
    @Bind(R.id.id_color_cyan)
    RadioButton mIdColorCyan;
    @Bind(R.id.id_text_style_layout)
    LinearLayout mIdTextStyleLayout;
    @Bind(R.id.id_main_layout)
    LinearLayout mIdMainLayout;
    /**
     * Holds the note loaded in initView and stays null for a new note; saveData uses that null to
     * choose between creating and updating.
     */
    private NoteBean mNoteBean;
    /** The name typed through the rename dialog; null until the user renames. */
    private String mNoteName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        // Binding must follow setContentView, since the binder looks up every view in the inflated
        // layout, and initView after it relies on the bound title bar and editor.
        ButterKnife.bind(this);
        initView();
        StateBarUtil.immersive(this);
        // The two StateBarUtil calls come after binding because setPadding takes the bound top
        // container.
        StateBarUtil.setPadding(this, mIdRemain);
    }


    private void initView() {
        // Back closes the screen without saving, only the menu item calls saveData, and tapping
        // the title opens a rename dialog.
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
                TextView tv_title = mIdTitleBar.findViewById(R.id.tv_title);
                // The title is read from the title bar's own text view, so the dialog opens
                // prefilled with whatever title is showing: the loaded note's name, the last
                // rename, or the layout's default.
                final String title = tv_title.getText().toString();
                EditDialogUtil.getInstance().edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT,
                        "重命名", "", "请输入笔记标题",
                        title,
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String s) {
                                // saveData stores this name.
                                mNoteName = s;
                                mIdTitleBar.setTitle(s);
                            }
                        });
            }
        });
        // A missing or empty extra means a new note; any non-empty ID is looked up in the note
        // store.
        String noteID = getIntent().getStringExtra("noteID");
        if (!TextUtils.isEmpty(noteID)) {
            mNoteBean = NoteBeanSqlUtil.getInstance().searchByID(noteID);
            // Only the title bar is set from the stored name, and mNoteName stays null, so saving
            // without a rename takes the default-name branch in saveData.
            mIdTitleBar.setTitle(mNoteBean.getNoteName());
            // View.post delays the restore until the editor is attached and the current UI work
            // has finished, so resumData fills an editor whose views already exist.
            mIdRichEdit.post(new Runnable() {
                @Override
                public void run() {
                    List<EditDataBean> editDataBeen = mNoteBean.getMEditDataBeanList();
                    mIdRichEdit.resumData(editDataBeen);
                }
            });
        }
    }

    private void saveData() {
        // getDataList reflects the editor's content at save time; an empty list keeps the activity
        // open with a warning and writes nothing.
        List<EditDataBean> editDataBeen = mIdRichEdit.getDataList();
        if (editDataBeen.size() > 0) {
            // A renamed note keeps the typed name; otherwise the name is "速记" plus the current time.
            String noteName = mNoteName != null ? mNoteName : "速记" + TimeUtils.getCurrentTime();
            // Null means the screen was opened without a note ID, so a new bean is built;
            // otherwise the loaded bean is changed in place and passed to add again.
            if (mNoteBean == null) {
                // A new note gets a fresh ID from TimeUtils.createID. The other fields take fixed
                // defaults: empty strings, 0 and false.
                NoteBean noteBean = new NoteBean(null, TimeUtils.createID(),
                        noteName, "", "",
                        "", "", "", "", 0,
                        TimeUtils.getCurrentTime(),
                        false, false, false, 0, editDataBeen);
                NoteBeanSqlUtil.getInstance().add(noteBean);
                ToastUtil.success("添加成功！");
            } else {
                mNoteBean.setNoteName(noteName);
                mNoteBean.setMEditDataBeanList(editDataBeen);
                NoteBeanSqlUtil.getInstance().add(mNoteBean);
                ToastUtil.success("保存成功！");
            }
            // finish runs after either write branch, while the empty case below shows its warning
            // and leaves the screen open.
            finish();
        } else {
            ToastUtil.warning("请先输入内容！");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    /**
     * One handler serves all twenty-three buttons: the binder attaches a debounced listener for
     * each of these IDs, and this switch picks the action by view ID.
     */
    @OnClick({R.id.id_bt_text, R.id.id_bt_png, R.id.id_bt_camera, R.id.id_bt_hand, R.id.id_bt_past, R.id.id_style_b, R.id.id_style_i, R.id.id_style_s, R.id.id_style_u, R.id.id_style_link, R.id.id_style_clear, R.id.id_style_h1, R.id.id_style_h2, R.id.id_style_h3, R.id.id_style_h4, R.id.id_style_h5, R.id.id_style_h6, R.id.id_color_black, R.id.id_color_red, R.id.id_color_green, R.id.id_color_yellow, R.id.id_color_blue, R.id.id_color_cyan})
    public void onViewClicked(View view) {
        // Called before the switch, so it runs on every button tap whatever the button is.
        ClickUtils.Click(MyApp.getContext());
        switch (view.getId()) {
            case R.id.id_bt_text:
                // The text button toggles the style panel; opening it tints the button with
                // colorAccent and closing it restores detail_color, so the tint always shows
                // whether the panel is open.
                if (mIdTextStyleLayout.getVisibility() == View.GONE) {
                    mIdBtText.setColorFilter(getResources().getColor(R.color.colorAccent));
                    mIdTextStyleLayout.setVisibility(View.VISIBLE);
                } else {
                    mIdBtText.setColorFilter(getResources().getColor(R.color.detail_color));
                    mIdTextStyleLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.id_bt_png:
                // Picking an image waits for the storage permission callback; when isOk is false
                // nothing happens and no message is shown here.
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String why) {
                        if (isOk) {
                            YYImgSDK.getInstance(AddNoteActivity.this)
                                    .chosePic("", false, 1,
                                            new YYImgSDK.OnPicListener() {
                                                @Override
                                                public void result(boolean isSuccess, String info, List<ImageBean> imgs) {
                                                    if (isSuccess) {
                                                        // Only the first returned image is inserted, and a
                                                        // failed pick leaves the editor unchanged.
                                                        String path = imgs.get(0).getImagePath();
                                                        addImg(path);
                                                    }
                                                }
                                            });
                        }
                    }
                });
                break;
            case R.id.id_bt_camera:
                YYPerUtils.sd(new OnPerListener() {
                    @Override
                    public void result(boolean isOk, String why) {
                        if (isOk) {
                            // The camera path works like the gallery path: permission first, then
                            // the first captured image's path goes to addImg.
                            YYImgSDK.getInstance(AddNoteActivity.this).camera("", new YYImgSDK.OnPicListener() {
                                @Override
                                public void result(boolean isSuccess, String info, List<ImageBean> imgs) {
                                    if (isSuccess) {
                                        String path = imgs.get(0).getImagePath();
                                        addImg(path);
                                    }
                                }
                            });
                        }
                    }
                });
                break;
            case R.id.id_bt_hand:
                handMethod();
                break;
            case R.id.id_bt_past:
                pastMethod();
                break;
            case R.id.id_style_b:
                // Each style button passes one Tenum value to setStyle, and the editor decides how
                // to apply that value to its content.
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
            case R.id.id_style_link:
                // The link dialog opens empty, and the typed address goes to setStyleLink exactly
                // as it was entered.
                EditDialogUtil.getInstance().edit(AddNoteActivity.this, InputType.TYPE_CLASS_TEXT,
                        "超链接", "",
                        "请输入完整网址", "",
                        new EditDialogUtil.EditMethod() {
                            @Override
                            public void edit(String s) {
                                mIdRichEdit.setStyleLink(s);
                            }
                        });
                break;
            case R.id.id_style_clear:
                // Clearing formatting uses the same setStyle call, with Tenum.NONE as the value.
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
            // The color buttons work like the style buttons, each mapping to one Tenum color value
            // for setStyle.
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
        }
    }

    private void pastMethod() {
        // getPast returns null when there is no clip or item and "" when reading fails;
        // TextUtils.isEmpty treats both as empty, so either case shows the warning.
        String copyText = getPast(this);
        if (TextUtils.isEmpty(copyText)) {
            ToastUtil.warning("剪切板内容为空！");
        } else {
            // Non-empty clipboard text is inserted at the position where the editor currently has
            // focus.
            mIdRichEdit.insertTextByFocus(copyText);
        }
    }

    private void handMethod() {
        // Opens the drawing screen, and the bitmap arrives later in the listener; only a
        // successful drawing leads on to the permission request and the file write.
        DrawViewSDK.getInstance().startDraw(this,
                new DrawViewSDK.OnBitmapListener() {
                    @Override
                    public void result(boolean isSuccess, Bitmap bm) {
                        Log.d(TAG, "isSuccess:" + isSuccess);
                        if (isSuccess) {
                            YYPerUtils.sd(new OnPerListener() {
                                @Override
                                public void result(boolean isOk, String why) {
                                    if (isOk) {
                                        // Save the drawing as a PNG in the app folder, then insert it
                                        try {
                                            // The app folder under external storage is named by
                                            // ADSDK.appFlag and is created the first time it is
                                            // needed.
                                            File file = new File(Environment.getExternalStorageDirectory() + "/" + ADSDK.appFlag);
                                            if (!file.exists()) {
                                                file.mkdirs();
                                            }
                                            // Each drawing gets a new file named from
                                            // TimeUtils.createID with a .png suffix, so every
                                            // drawing is kept as a separate file.
                                            file = new File(Environment.getExternalStorageDirectory()
                                                    + "/" + ADSDK.appFlag, TimeUtils.createID() + ".png");
                                            if (!file.exists()) {
                                                new File(file.getParent()).mkdirs();
                                                file.createNewFile();
                                            }
                                            // saveBitmpToFile returns the path that is then
                                            // inserted; an IOException while creating the file
                                            // skips the insert and shows an error toast.
                                            String path = ImgUtil.saveBitmpToFile(bm, file);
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
     * Picked, captured and drawn images all enter the editor through this one method, by file
     * path.
     */
    private void addImg(String path) {
        mIdRichEdit.insertImgByPath(path);
    }

    /**
     * 获取 剪切板 的内容
     */
    public static String getPast(Context mContext) {
        // Any exception raised while reading the clipboard is caught and turned into an empty
        // string.
        try {
            ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard != null) {
                ClipData clip = clipboard.getPrimaryClip();
                if (clip != null) {
                    // Only the first item of the clip is read, and any other items are ignored.
                    ClipData.Item item = clip.getItemAt(0);
                    if (item != null) {
                        CharSequence clipText = item.getText();
                        return clipText.toString();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // Reached when the clipboard service, the primary clip or the first item is null, so
        // callers must treat null as well as "" as no content.
        return null;
    }


}
