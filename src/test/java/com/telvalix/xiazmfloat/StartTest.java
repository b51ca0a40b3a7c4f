/*
 * Covers launching MainActivity: first-launch defaults in SharedPreferences and the float table,
 * the home grid, and tab switching. It also covers the release build closing itself and the
 * debug-only long press on the navigation that opens two developer screens. launch builds, sets up
 * and idles MainActivity. open pops the next started intent, checks its target class and builds
 * that activity from it, so screens are opened in the order they were started.
 */
package com.telvalix.xiazmfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.Activity.MainActivity;
import com.telvalix.xiazmfloat.Activity.smartfloatDevActivity001;
import com.telvalix.xiazmfloat.Activity.zmfloatffYYUserActivity001;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = shadowOf(TestSupport.app()).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /**
     * Reads the id_name text of a row that is already laid out as a child of the list or grid.
     * Rows not on screen have no child view here.
     */
    private static String name(ViewGroup list, int row) {
        return ((TextView) list.getChildAt(row).findViewById(R.id.id_name)).getText().toString();
    }

    // Job 1: first launch stores the ball defaults and three actions (shown in the home grid), a second launch adds none (a deleted one stays gone); tabs switch.
    @Test
    public void firstLaunchStoresDefaultsOnceAndTabsSwitch() {
        // Without the debug flag this launch would finish on the signature check, as the release
        // test shows.
        TestSupport.debugBuild();
        MainActivity activity = launch();
        // The defaults land in the DataUtil_1 preference file. The fallback of 0 means each
        // expected value (300, 300, 150, 1000) must have been written by the launch.
        SharedPreferences sp = TestSupport.app().getSharedPreferences("DataUtil_1", 0);
        assertEquals(300, sp.getInt("locationX", 0));
        assertEquals(300, sp.getInt("locationY", 0));
        assertEquals(150, sp.getInt("size", 0));
        assertEquals(1000, sp.getInt("alpha", 0));
        List<String> names = new ArrayList<>();
        for (FloatBean bean : FloatBeanSqlUtil.getInstance().searchAll()) {
            names.add(bean.getFloatName());
        }
        // The order matters: the three actions come back from searchAll in this order.
        assertEquals(List.of("全屏截图", "灵感速记", "微信扫一扫"), names);
        GridView grid = activity.findViewById(R.id.id_gridview);
        // The grid shows four cells for three stored actions, so one cell is not a stored action.
        // Cell index 2 shows the third action.
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals("微信扫一扫", name(grid, 2));
        assertFalse(activity.isFinishing());

        // Deleting the row with ID "Note" leaves two. The second launch must not re-add it, which
        // shows defaults are written only once, not whenever an action is missing.
        FloatBeanSqlUtil.getInstance().delByID("Note");
        launch();
        assertEquals(2, FloatBeanSqlUtil.getInstance().searchAll().size());

        // The tab items sit under the navigation's first child. A null from findViewById after
        // switching shows the other tab's views are detached, not merely hidden.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigation)).getChildAt(0);
        tabs.getChildAt(1).performClick();
        idle();
        assertNull(activity.findViewById(R.id.id_gridview));
        assertNotNull(activity.findViewById(R.id.id_bt_exit));
        tabs.getChildAt(0).performClick();
        idle();
        assertNull(activity.findViewById(R.id.id_bt_exit));
        assertNotNull(activity.findViewById(R.id.id_gridview));
    }

    // Job 1: a release build exits on the signature check, and its navigation has no developer long press.
    @Test
    public void releaseBuildExitsOnSignatureCheck() {
        // No debugBuild here, so the build counts as a release. The launch finishes, the long
        // press reports it was not handled, and nothing is started.
        MainActivity activity = launch();
        assertTrue(activity.isFinishing());
        assertFalse(activity.findViewById(R.id.navigation).performLongClick());
        assertNull(shadowOf(TestSupport.app()).getNextStartedActivity());
    }

    // Job 1: the debug long press opens the user screen (nickname, device ID, back) and the icon list (100 labelled icons, back).
    @Test
    public void debugLongPressOpensDeveloperScreens() {
        // Seeded before launch because the user screen must show this ID.
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "dev-id-42");
        TestSupport.debugBuild();
        // The long press starts two activities, which are popped and opened in start order: the
        // user screen first, then the icon list.
        assertTrue(launch().findViewById(R.id.navigation).performLongClick());

        zmfloatffYYUserActivity001 user = open(zmfloatffYYUserActivity001.class);
        assertEquals("游客", ((TextView) user.findViewById(R.id.core_user_name)).getText().toString());
        assertEquals("dev-id-42", ((TextView) user.findViewById(R.id.core_user_id)).getText().toString());
        user.findViewById(R.id.core_user_back).performClick();
        assertTrue(user.isFinishing());

        smartfloatDevActivity001 dev = open(smartfloatDevActivity001.class);
        ListView list = dev.findViewById(R.id.list_view);
        assertEquals(100, list.getAdapter().getCount());
        // getView at position 99 builds the last of the 100 items. Its label uses the 1-based
        // number 100, and getCreatedFromResId shows which drawable its image was built from.
        View last = list.getAdapter().getView(99, null, list);
        assertEquals("第100个", ((TextView) last.findViewById(R.id.id_name)).getText().toString());
        assertEquals(R.drawable.smartfloat200, shadowOf(((ImageView) last.findViewById(R.id.id_img)).getDrawable()).getCreatedFromResId());
        // Row 0 is read from the laid-out list and is labelled with the number 1.
        assertEquals("第1个", name(list, 0));
        dev.findViewById(R.id.back_image_view).performClick();
        assertTrue(dev.isFinishing());
    }
}
