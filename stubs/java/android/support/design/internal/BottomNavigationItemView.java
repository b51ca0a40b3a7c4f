// Stand-in for the design library's BottomNavigationItemView: icon and label of one menu item.
package android.support.design.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class BottomNavigationItemView extends LinearLayout {
    private final MenuItem mItem;
    private final TextView mLabel;
    private boolean mShiftingMode;

    public BottomNavigationItemView(Context context, MenuItem item) {
        super(context);
        mItem = item;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        addView(icon);
        mLabel = new TextView(context);
        mLabel.setText(item.getTitle());
        mLabel.setGravity(Gravity.CENTER_HORIZONTAL);
        addView(mLabel);
    }

    public MenuItem getItemData() {
        return mItem;
    }

    // Takes effect on the next setChecked.
    public void setShiftingMode(boolean enabled) {
        mShiftingMode = enabled;
    }

    public void setChecked(boolean checked) {
        mItem.setChecked(checked);
        setSelected(checked);
        // The app's colours, looked up by name: colorAccent for the checked item, detail_color for the others.
        String color = checked ? "colorAccent" : "detail_color";
        mLabel.setTextColor(getResources().getColor(getResources().getIdentifier(color, "color", getContext().getPackageName())));
        mLabel.setVisibility(mShiftingMode && !checked ? GONE : VISIBLE);
    }
}
