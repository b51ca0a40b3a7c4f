// Stand-in for the design library's TabLayout (not served): one tab per ViewPager page title, kept in step with the pager.
package android.support.design.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.reflect.Method;

public class TabLayout extends LinearLayout {
    public static final int MODE_FIXED = 1;
    private ColorStateList mTextColors;

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // MODE_FIXED, the only mode asked for: the tabs always share the width equally.
    public void setTabMode(int mode) {
    }

    public void setTabTextColors(int normalColor, int selectedColor) {
        mTextColors = new ColorStateList(new int[][]{{android.R.attr.state_selected}, {}}, new int[]{selectedColor, normalColor});
        for (int i = 0; i < getChildCount(); i++) ((TextView) getChildAt(i)).setTextColor(mTextColors);
    }

    public void setupWithViewPager(final ViewPager pager) {
        removeAllViews();
        // A pager without an adapter throws here; TabLayout then shows no tabs.
        PagerAdapter adapter = pager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setText(adapter.getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            if (mTextColors != null) tab.setTextColor(mTextColors);
            final int page = i;
            // Tabs are not rebuilt when the adapter changes, unlike TabLayout.
            tab.setOnClickListener(v -> pager.setCurrentItem(page));
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        selectTab(pager.getCurrentItem());
        // support-v4 r7's ViewPager has one public page listener (left to the caller); the tabs follow its internal one.
        try {
            Method method = ViewPager.class.getDeclaredMethod("setInternalPageChangeListener", ViewPager.OnPageChangeListener.class);
            method.setAccessible(true);
            method.invoke(pager, new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    selectTab(position);
                }
            });
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private void selectTab(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }
}
