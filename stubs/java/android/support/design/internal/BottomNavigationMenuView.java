// Stand-in for the design library's BottomNavigationMenuView: the row of item views, child 0 of BottomNavigationView.
package android.support.design.internal;

import android.content.Context;
import android.view.Menu;
import android.widget.LinearLayout;

public class BottomNavigationMenuView extends LinearLayout {
    // Shifting (labels only on the checked item) with more than 3 items; callers may clear it by reflection.
    private boolean mShiftingMode;

    public BottomNavigationMenuView(Context context) {
        super(context);
    }

    public void buildMenuView(Menu menu, OnClickListener onClick) {
        removeAllViews();
        mShiftingMode = menu.size() > 3;
        for (int i = 0; i < menu.size(); i++) {
            BottomNavigationItemView item = new BottomNavigationItemView(getContext(), menu.getItem(i));
            item.setShiftingMode(mShiftingMode);
            item.setChecked(i == 0);
            item.setOnClickListener(onClick);
            addView(item, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }
}
