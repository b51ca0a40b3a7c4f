// Stand-in for the youyi view SDK's TitleBarView (not served): a bar of back, title (app:title or setTitle) and menu.
package com.youyi.yyviewsdklibrary.View;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleBarView extends LinearLayout {
    private final TextView mTitle;
    private final TextView mTitleCopy;
    private onItemClickListener mListener;

    public TitleBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_VERTICAL);
        TextView back = addText(this, "<", 0);
        mTitle = addText(this, null, 1);
        mTitle.setId(appId("titlebar_tv_title"));
        // The title's second id is carried by a hidden copy that setTitle keeps in step.
        mTitleCopy = addText(this, null, 0);
        mTitleCopy.setId(appId("tv_title"));
        mTitleCopy.setVisibility(GONE);
        TextView menu = addText(this, "···", 0);
        setTitle(titleAttr(context, attrs));
        back.setOnClickListener(v -> { if (mListener != null) mListener.onBackClick(v); });
        mTitle.setOnClickListener(v -> { if (mListener != null) mListener.onTitleClick(v); });
        menu.setOnClickListener(v -> { if (mListener != null) mListener.onMenuClick(v); });
    }

    public void setTitle(String title) {
        mTitle.setText(title);
        mTitleCopy.setText(title);
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        mListener = listener;
    }

    private int appId(String name) {
        return getResources().getIdentifier(name, "id", getContext().getPackageName());
    }

    // Adds a centred TextView to the bar; weight 1 takes the remaining width.
    static TextView addText(LinearLayout bar, String text, float weight) {
        TextView view = new TextView(bar.getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(weight > 0 ? 18 : 16);
        view.setPadding(30, 24, 30, 24);
        bar.addView(view, new LayoutParams(weight > 0 ? 0 : LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    // The app:title attribute of the layout: a string or a string resource.
    static String titleAttr(Context context, AttributeSet attrs) {
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("title".equals(attrs.getAttributeName(i))) {
                int res = attrs.getAttributeResourceValue(i, 0);
                return res != 0 ? context.getString(res) : attrs.getAttributeValue(i);
            }
        }
        return null;
    }

    public interface onItemClickListener {
        void onBackClick(View view);

        void onTitleClick(View view);

        void onMenuClick(View view);
    }
}
