/*
 * Builds two dialogs in code, with no XML layouts. One is a single-field text entry that returns
 * the typed text through EditMethod. The other is a bottom sheet of icon rows that reports the
 * tapped row's position through OnMenuClickListener. Both go to LayoutDialogUtil.show with sys
 * false, so they become overlay windows only when the given context is not an Activity. The shared
 * instance keeps no per-call state, and small helpers make the styled TextViews and convert dp to
 * pixels.
 */
package com.telvalix.xiazmfloat.Util;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class EditDialogUtil {

    private static final EditDialogUtil INSTANCE = new EditDialogUtil();

    public static EditDialogUtil getInstance() {
        return INSTANCE;
    }

    public interface EditMethod {
        void edit(String text);
    }

    public interface OnMenuClickListener {
        void click(int index);
    }

    /**
     * One menu row: img is a drawable resource id drawn at 24 dp, name is the main label, and
     * detail is an optional grey caption left out when empty.
     */
    public static class MenuBean {
        private final int img;
        private final String name;
        private final String detail;

        public MenuBean(int img, String name, String detail) {
            this.img = img;
            this.name = name;
            this.detail = detail;
        }
    }

    // Input dialog; InputType.TYPE_CLASS_PHONE takes a phone number, other types plain text. 确定 hands the text as typed.
    public void edit(Context context, int type, String title, String tip, String hint, String text, final EditMethod editMethod) {
        final EditText editText = new EditText(context);
        // Only TYPE_CLASS_PHONE survives; every other type, for example TYPE_CLASS_NUMBER, falls
        // back to plain text.
        editText.setInputType(type == InputType.TYPE_CLASS_PHONE ? InputType.TYPE_CLASS_PHONE : InputType.TYPE_CLASS_TEXT);
        editText.setHint(hint);
        editText.setText(text);
        // Puts the cursor after the prefilled text so typing appends to it.
        editText.setSelection(editText.getText().length());
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setView(editText)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int which) {
                        // A null editMethod is allowed; the dialog still closes on 确定 without
                        // reporting anything.
                        if (editMethod != null) {
                            editMethod.edit(editText.getText().toString());
                        }
                    }
                });
        // A null or empty tip leaves the dialog with only the title and the field.
        if (!TextUtils.isEmpty(tip)) {
            builder.setMessage(tip);
        }
        LayoutDialogUtil.show(builder.create(), context, false);
    }

    // A list at the bottom of the screen; a tap closes it and reports the row's index.
    public void buttomMenuDialog(Context context, List<MenuBean> list, final OnMenuClickListener listener) {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        int pad = dp(context, 12);
        // Rows are added in list order, so the index handed to the listener is the MenuBean's
        // position in list. An empty list yields a sheet with only the cancel row.
        for (int i = 0; i < list.size(); i++) {
            MenuBean bean = list.get(i);
            LinearLayout row = new LinearLayout(context);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(pad, pad, pad, pad);
            ImageView img = new ImageView(context);
            img.setImageResource(bean.img);
            row.addView(img, new LinearLayout.LayoutParams(dp(context, 24), dp(context, 24)));
            TextView name = text(context, bean.name, 16, Color.BLACK);
            name.setPadding(pad, 0, 0, 0);
            row.addView(name);
            if (!TextUtils.isEmpty(bean.detail)) {
                row.addView(text(context, bean.detail, 12, Color.GRAY));
            }
            // A final copy of i is needed so the anonymous listener captures each row's own
            // position.
            final int index = i;
            row.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissing before the callback lets the listener open another dialog without
                    // this sheet still on top.
                    dialog.dismiss();
                    if (listener != null) {
                        listener.click(index);
                    }
                }
            });
            root.addView(row);
        }
        TextView cancel = text(context, "取消", 16, Color.GRAY);
        cancel.setGravity(Gravity.CENTER);
        cancel.setPadding(pad, pad, pad, pad);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        root.addView(cancel);
        dialog.setContentView(root);
        // The window is configured after setContentView; full width, wrapped height and bottom
        // gravity give the sheet its look.
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        LayoutDialogUtil.show(dialog, context, false);
    }

    private static TextView text(Context context, String s, int sp, int color) {
        TextView tv = new TextView(context);
        tv.setText(s);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        tv.setTextColor(color);
        return tv;
    }

    /**
     * Rounds dp times the screen density; for example, 12 dp at density 2.75 gives 33 px.
     */
    private static int dp(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
