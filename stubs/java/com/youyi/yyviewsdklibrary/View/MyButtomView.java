// Stand-in for the youyi view SDK's MyButtomView (not served): a bottom bar of cancel, title (app:title or setTitle) and sure.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class MyButtomView extends LinearLayout {
    private final TextView mTitle;
    private onItemClickListener mListener;

    public MyButtomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = TitleBarView.addText(this, "取消", 0);
        mTitle = TitleBarView.addText(this, TitleBarView.titleAttr(context, attrs), 1);
        TextView sure = TitleBarView.addText(this, "确定", 0);
        cancel.setOnClickListener(v -> { if (mListener != null) mListener.onCancelClick(v); });
        sure.setOnClickListener(v -> { if (mListener != null) mListener.onSureClick(v); });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    public interface onItemClickListener {
        void onCancelClick(View view);

        void onSureClick(View view);
    }
}
