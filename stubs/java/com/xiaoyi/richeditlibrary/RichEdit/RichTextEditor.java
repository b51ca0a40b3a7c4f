// Stand-in for the xiaoyi rich-edit library's RichTextEditor (not served): text and image blocks, spans as styles.
package com.xiaoyi.richeditlibrary.RichEdit;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.CharacterStyle;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StrikethroughSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import java.util.ArrayList;
import java.util.List;

public class RichTextEditor extends ScrollView {
    private final LinearLayout mLayout;
    private EditText mFocus;

    public RichTextEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFillViewport(true);
        mLayout = new LinearLayout(context);
        mLayout.setOrientation(LinearLayout.VERTICAL);
        addView(mLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addText(0, "");
    }

    // A new text block becomes the focused one.
    private EditText addText(int index, CharSequence text) {
        final EditText edit = new EditText(getContext());
        edit.setBackground(null);
        edit.setText(text);
        edit.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                mFocus = edit;
            }
        });
        mLayout.addView(edit, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        mFocus = edit;
        return edit;
    }

    private void addImage(int index, String path) {
        ImageView img = new ImageView(getContext());
        img.setAdjustViewBounds(true);
        img.setImageBitmap(BitmapFactory.decodeFile(path));
        img.setTag(path);
        mLayout.addView(img, index, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
    }

    // Adds an empty text block at the end unless the last block is one.
    private void endWithText() {
        int n = mLayout.getChildCount();
        if (n == 0 || !(mLayout.getChildAt(n - 1) instanceof EditText)) {
            addText(n, "");
        }
    }

    public List<EditDataBean> getDataList() {
        List<EditDataBean> list = new ArrayList<>();
        for (int i = 0; i < mLayout.getChildCount(); i++) {
            View v = mLayout.getChildAt(i);
            EditDataBean bean = new EditDataBean();
            if (v instanceof EditText) {
                String text = ((EditText) v).getText().toString();
                if (text.trim().isEmpty()) {
                    continue;
                }
                bean.setInputStr(text);
            } else {
                bean.setImgPath((String) v.getTag());
            }
            list.add(bean);
        }
        return list;
    }

    // Every image gets a text block before and after it, so the user can type around it.
    public void resumData(List<EditDataBean> list) {
        mLayout.removeAllViews();
        if (list != null) {
            for (EditDataBean bean : list) {
                if (TextUtils.isEmpty(bean.getImgPath())) {
                    addText(mLayout.getChildCount(), bean.getInputStr());
                } else {
                    endWithText();
                    addImage(mLayout.getChildCount(), bean.getImgPath());
                }
            }
        }
        endWithText();
    }

    // Replaces the selection (or inserts at the cursor; at the end when there is none).
    public void insertTextByFocus(String text) {
        Editable editable = mFocus.getText();
        int start = mFocus.getSelectionStart(), end = mFocus.getSelectionEnd();
        if (start < 0) {
            start = end = editable.length();
        }
        editable.replace(Math.min(start, end), Math.max(start, end), text);
    }

    public void insertImgByPath(String path) {
        int i = mLayout.indexOfChild(mFocus) + 1;
        addImage(i, path);
        addText(i + 1, "").requestFocus();
    }

    public void setStyle(Tenum tenum) {
        Editable editable = mFocus.getText();
        int start = Math.min(mFocus.getSelectionStart(), mFocus.getSelectionEnd()), end = Math.max(mFocus.getSelectionStart(), mFocus.getSelectionEnd());
        if (start < 0 || start == end) {
            return;
        }
        if (tenum == Tenum.NONE) {
            // Spans reaching outside the selection keep their outside parts.
            for (CharacterStyle style : editable.getSpans(start, end, CharacterStyle.class)) {
                int spanStart = editable.getSpanStart(style), spanEnd = editable.getSpanEnd(style);
                editable.removeSpan(style);
                if (spanStart < start) {
                    editable.setSpan(style, spanStart, start, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (spanEnd > end) {
                    editable.setSpan(CharacterStyle.wrap(style), end, spanEnd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
            return;
        }
        Object span = switch (tenum) {
            case Style_B -> new StyleSpan(Typeface.BOLD);
            case Style_I -> new StyleSpan(Typeface.ITALIC);
            case Style_S -> new StrikethroughSpan();
            case Style_U -> new UnderlineSpan();
            case Size_H1 -> new RelativeSizeSpan(2f);
            case Size_H2 -> new RelativeSizeSpan(1.75f);
            case Size_H3 -> new RelativeSizeSpan(1.5f);
            case Size_H4 -> new RelativeSizeSpan(1.25f);
            case Size_H5 -> new RelativeSizeSpan(1.1f);
            case Size_H6 -> new RelativeSizeSpan(0.9f);
            case Color_BLACK -> new ForegroundColorSpan(Color.BLACK);
            case Color_RED -> new ForegroundColorSpan(Color.RED);
            case Color_GREEN -> new ForegroundColorSpan(Color.GREEN);
            case Color_YELLO -> new ForegroundColorSpan(Color.YELLOW);
            case Color_BLUE -> new ForegroundColorSpan(Color.BLUE);
            default -> new ForegroundColorSpan(Color.CYAN);
        };
        editable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public void setStyleLink(String url) {
        int start = Math.min(mFocus.getSelectionStart(), mFocus.getSelectionEnd()), end = Math.max(mFocus.getSelectionStart(), mFocus.getSelectionEnd());
        if (start >= 0 && start < end) {
            mFocus.getText().setSpan(new URLSpan(url), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
