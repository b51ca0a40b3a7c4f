/*
 * Shows the text from one OCR run in an editable field next to its source image, and lets the user
 * save it as a note, copy it, share it or show and hide the image. onCreate binds the views and
 * click handlers through initView, reads the image path from the "imgPath" extra and fills the
 * editor. onResume reloads the image every time the screen comes back. Each action reads the
 * current trimmed editor text, so any changes the user typed are what gets saved, copied or
 * shared.
 */
package com.telvalix.xiazmfloat.OCR;

import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;
import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;
import com.youyi.yyviewsdklibrary.Dialog.photoview.PhotoView;
import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;
import com.youyi.yyviewsdklibrary.View.TitleBarView;
import com.youyi.yyviewsdklibrary.YYSDK;
import com.telvalix.xiazmfloat.Activity.BaseActivity;
import com.telvalix.xiazmfloat.Bean.NoteBean;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.R;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.telvalix.xiazmfloat.Util.TimeUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

//文字识别结果页面
public class OCRResultActivity extends BaseActivity implements View.OnClickListener {

    private static final String TAG = "OCRResultActivity";
    TitleBarView mIdTitleBar;
    ScrollView mIdResultLayout;
    View mIdLine;
    PhotoView mIdImg;
    TextView mIdCheck;
    View mIdCheckLine;
    TextView mIdNote;
    TextView mIdCopy;
    LinearLayout mIdLayout02;
    TextView mIdShare;
    EditText mIdResult;
    private String mImgPath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zm_ac_ocr_result);

        // initView has to run before setTitle and setText, because both use view fields that stay
        // null until findViewById assigns them.
        initView();
        setTitle();
        // mImgPath is only read in onResume, which runs after onCreate, so the path is always set
        // before the first image load.
        mImgPath = getIntent().getStringExtra("imgPath");
        // The text is set once from DataUtil.ocrResult, so edits survive leaving and returning.
        mIdResult.setText(DataUtil.ocrResult);
    }

    private void setTitle() {
        // Only the back button does anything here, and it closes the screen; taps on the title and
        // menu are ignored.
        mIdTitleBar.setOnItemClickListener(new TitleBarView.onItemClickListener() {
            @Override
            public void onBackClick(View view) {
                finish();
            }

            @Override
            public void onTitleClick(View view) {

            }

            @Override
            public void onMenuClick(View view) {

            }
        });
    }

    /**
     * Wraps an ACTION_SEND intent of type text/plain in a chooser titled with the share_to string,
     * so the user picks the receiving app each time.
     */
    private void shareText(String content) {
        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);//设置分享行为
        share_intent.putExtra(Intent.EXTRA_TEXT, content);
        //分享内容
        share_intent.setType("text/plain");//设置分享内容的类型
        share_intent = Intent.createChooser(share_intent, getString(R.string.share_to));
        startActivity(share_intent);
    }

    @Override
    public void onResume() {
        // The random UUID signature makes every load a cache miss, so the image is read again from
        // mImgPath even when a new file was written at the same path.
        super.onResume();
        //展示原图
        Glide.with(this)
                .load(mImgPath)
                .apply(new RequestOptions()
                        .signature(new ObjectKey(UUID.randomUUID().toString()))
                )
                .into(mIdImg);
    }

    private void initView() {
        mIdTitleBar = findViewById(R.id.id_title_bar);
        mIdResult = findViewById(R.id.id_result);
        mIdResultLayout = findViewById(R.id.id_result_layout);
        mIdLine = findViewById(R.id.id_line);
        mIdImg = findViewById(R.id.id_img);
        mIdNote = findViewById(R.id.id_note);
        mIdCopy = findViewById(R.id.id_copy);
        mIdCheck = findViewById(R.id.id_check);
        mIdCheckLine = findViewById(R.id.id_check_line);
        mIdShare = findViewById(R.id.id_share);
        mIdLayout02 = findViewById(R.id.id_layout02);

        // All four buttons share this activity as their listener, and onClick tells them apart by
        // view id.
        mIdNote.setOnClickListener(this);
        mIdCopy.setOnClickListener(this);
        mIdCheck.setOnClickListener(this);
        mIdShare.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.id_note:
                // The note body is a one-element list that holds a single EditDataBean with the
                // trimmed text.
                String content = mIdResult.getText().toString().trim();
                List<EditDataBean> mDatas = new ArrayList<>();
                EditDataBean edit = new EditDataBean();
                edit.setInputStr(content);
                mDatas.add(edit);
                // The note gets a new id from TimeUtils.createID and a title made of a fixed
                // prefix plus the current time; the other arguments are fixed empty strings, 0,
                // false flags and 1.
                NoteBean bean = new NoteBean(null,
                        TimeUtils.createID(),
                        "文字识别" + TimeUtils.getCurrentTime(),
                        "",
                        "",
                        "",
                        "",
                        "",
                        "",
                        0,
                        TimeUtils.getCurrentTime(),
                        false,
                        false, false, 1, mDatas);
                // The screen closes only after the note has been added; copying and sharing leave
                // it open.
                NoteBeanSqlUtil.getInstance().add(bean);
                ToastUtil.success("添加成功！");
                finish();
                break;
            case R.id.id_copy:
                ClipboardManager clipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                String text = mIdResult.getText().toString().trim();
                clipboardManager.setText(text);
                YYSDK.toast(YYSDK.YToastEnum.success, "已复制到剪切板！");
                break;
            case R.id.id_check:
                // The image and its divider line are always switched together, so the image's
                // visibility alone decides which way the next tap goes.
                if (mIdImg.getVisibility() == View.VISIBLE) {
                    mIdImg.setVisibility(View.GONE);
                    mIdLine.setVisibility(View.GONE);
                } else {
                    mIdImg.setVisibility(View.VISIBLE);
                    mIdLine.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.id_share:
                shareText(mIdResult.getText().toString().trim());
                break;
        }
    }
}
