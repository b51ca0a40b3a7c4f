// Stand-in for the design library's BottomNavigationView (not served): a bar of the items of the app:menu resource.
package android.support.design.widget;

import android.content.Context;
import android.support.design.internal.BottomNavigationItemView;
import android.support.design.internal.BottomNavigationMenuView;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.PopupMenu;

public class BottomNavigationView extends FrameLayout {
    private final BottomNavigationMenuView mMenuView;
    private Menu mMenu;
    private OnNavigationItemSelectedListener mListener;

    public BottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mMenuView = new BottomNavigationMenuView(context);
        addView(mMenuView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        for (int i = 0; attrs != null && i < attrs.getAttributeCount(); i++) {
            if ("menu".equals(attrs.getAttributeName(i))) {
                // PopupMenu gives a framework Menu to inflate the menu resource into.
                PopupMenu popup = new PopupMenu(context, this);
                popup.inflate(attrs.getAttributeResourceValue(i, 0));
                // No item limit is checked here; the library's menu throws
                // IllegalArgumentException when a sixth item is added.
                mMenu = popup.getMenu();
                mMenuView.buildMenuView(mMenu, v -> select(((BottomNavigationItemView) v).getItemData()));
            }
        }
    }

    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        mListener = listener;
    }

    public void setSelectedItemId(int itemId) {
        MenuItem item = mMenu == null ? null : mMenu.findItem(itemId);
        if (item != null) select(item);
    }

    // The listener decides: the item is checked only when it returns true.
    private void select(MenuItem item) {
        if (mListener != null && !mListener.onNavigationItemSelected(item)) return;
        for (int i = 0; i < mMenuView.getChildCount(); i++) {
            BottomNavigationItemView view = (BottomNavigationItemView) mMenuView.getChildAt(i);
            view.setChecked(view.getItemData() == item);
        }
    }

    public interface OnNavigationItemSelectedListener {
        boolean onNavigationItemSelected(MenuItem item);
    }
}
