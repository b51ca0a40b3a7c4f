/*
 * Drives the binding screen under Robolectric. setUp starts the home screen, drains the launches
 * it made on startup, taps the grid's last cell and keeps the intent that tap started. open()
 * replays that intent to build a fresh binding screen whenever a previous one has finished. page()
 * and row() reach into the pager's fragments and their list rows, and input() fills and confirms
 * the newest text dialog. bound() reads the stored bindings of one type back from the float
 * database so each assertion checks what was really saved.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.Activity.MainActivity;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.BindFloatActionActivity;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Native graphics mode lets the tests draw and compress real bitmaps, which the image action needs
 * to find an actual PNG file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BindActionsTest {
    /**
     * Intent captured from the home grid's add cell; replaying it makes every open() start the
     * binding screen exactly as the grid does, with whatever extras it set.
     */
    private Intent mOpen;

    @Before
    public void setUp() {
        TestSupport.debugBuild();
        GridView grid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.id_gridview);
        // Idling first lets queued startup work run; the busy loop that follows then discards
        // every activity the home screen launched, so the next started activity read after the
        // click can only come from the add cell.
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        // The add cell is the adapter's last position; getView builds it detached with a null
        // convertView, and performClick fires the same listener a real tap would.
        grid.getAdapter().getView(grid.getAdapter().getCount() - 1, null, grid).performClick();
        mOpen = shadowOf(app()).getNextStartedActivity();
    }

    private BindFloatActionActivity open() {
        // setup() runs create, start and resume, so the pager's fragments and their views exist by
        // the time the activity is returned.
        return Robolectric.buildActivity(BindFloatActionActivity.class, mOpen).setup().get();
    }

    private static View page(BindFloatActionActivity ac, int tab) {
        // Pager fragments are tagged "android:switcher:<pager id>:<position>", so the tab index
        // picks the page; the tab must already be attached, or findFragmentByTag yields null and
        // getView throws.
        return ac.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.id_viewpager + ":" + tab).getView();
    }

    private static View row(View page, int position) {
        ListView list = page.findViewById(R.id.id_listview);
        // Rows are built fresh from the adapter rather than read from the list on screen, so their
        // listeners act on the data at that position; callers pass FloatActionEnum ordinals, which
        // assumes the first tab lists actions in enum order.
        return list.getAdapter().getView(position, null, list);
    }

    private static List<FloatBean> bound(String type) {
        List<FloatBean> out = new ArrayList<>();
        // Filters searchAll in memory by float type, so get(0) in the tests means the first
        // matching row in whatever order searchAll returns.
        for (FloatBean bean : FloatBeanSqlUtil.getInstance().searchAll()) if (type.equals(bean.getFloatType())) out.add(bean);
        return out;
    }

    /**
     * Package-private so HomeGridTest can reuse it for its rename dialog.
     */
    static void input(String text) {
        // The dialog's custom view is cast straight to EditText, so this only works for dialogs
        // whose whole view is the text field.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling after the confirm click lets any work the button posted finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 4: the home grid's add cell opens one tab per group (also once the system recreated the screen); a plain action toggles its binding; a detail action adds through its input and closes, again as a second binding.
    @Test
    public void tabsToggleAndAddDetailAction() {
        BindFloatActionActivity ac = open();
        ViewGroup tabs = ac.findViewById(R.id.tab_layout);
        assertEquals(3, tabs.getChildCount());
        assertEquals("常用工具", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("扫一扫", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals("打开应用", ((TextView) tabs.getChildAt(2)).getText().toString());
        assertEquals(10, ((ListView) page(ac, 1).findViewById(R.id.id_listview)).getAdapter().getCount());
        // recreate() tears down and rebuilds the activity as the system would; the second tab
        // still reporting the same count shows its page is restored with content rather than left
        // empty.
        BindFloatActionActivity recreated = Robolectric.buildActivity(BindFloatActionActivity.class, mOpen).setup().recreate().get();
        assertEquals(10, ((ListView) page(recreated, 1).findViewById(R.id.id_listview)).getAdapter().getCount());

        // Plain action: the first click stores a binding under the id "LED" and shows the checked
        // icon on the same row view; a second click deletes it and shows the unchecked icon.
        View led = row(page(ac, 0), FloatActionEnum.LED.ordinal());
        led.performClick();
        assertEquals("手电筒", FloatBeanSqlUtil.getInstance().searchByID("LED").getFloatName());
        assertEquals(View.VISIBLE, led.findViewById(R.id.id_checked).getVisibility());
        led.performClick();
        assertNull(FloatBeanSqlUtil.getInstance().searchByID("LED"));
        assertEquals(View.VISIBLE, led.findViewById(R.id.id_unchecked).getVisibility());

        // A detail action opens a text dialog instead of binding at once; the binding is made only
        // when input() confirms it.
        row(page(ac, 0), FloatActionEnum.OpenWeb.ordinal()).performClick();
        input("https://example.com");
        // The stored name is a prefix plus the typed address, the detail keeps the raw address, a
        // success toast appears and the screen finishes.
        FloatBean web = bound("OpenWeb").get(0);
        assertEquals("打开：https://example.com", web.getFloatName());
        assertEquals("https://example.com", web.getFloatDetail());
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(ac.isFinishing());
        // A new screen is needed because ac is finishing; the second address becomes a second
        // OpenWeb row instead of replacing the first, unlike the toggle above.
        row(page(open(), 0), FloatActionEnum.OpenWeb.ordinal()).performClick();
        input("https://example.org");
        assertEquals(2, bound("OpenWeb").size());
    }

    // Job 4 rules and mistake: the image, dial and URL-scheme inputs are stored; without storage permission no image is added.
    @Test
    public void detailActionsStoreTheirInput() throws Exception {
        BindFloatActionActivity ac = open();
        // Before permissions are granted, tapping the image action stores nothing and leaves the
        // screen open.
        row(page(ac, 0), FloatActionEnum.ShowImg.ordinal()).performClick();
        assertTrue(bound("ShowImg").isEmpty());
        assertFalse(ac.isFinishing());

        TestSupport.grantAll();
        // A real PNG in the public pictures folder gives the image action a file to pick; its full
        // path is what the binding stores as detail.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "code.png");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            TestSupport.qr("x").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With permission granted, the same tap binds the image without any dialog and closes the
        // screen.
        row(page(ac, 0), FloatActionEnum.ShowImg.ordinal()).performClick();
        assertEquals(pic.getPath(), bound("ShowImg").get(0).getFloatDetail());
        assertTrue(ac.isFinishing());

        ac = open();
        row(page(ac, 0), FloatActionEnum.Call.ordinal()).performClick();
        // The dial action's dialog field uses the phone input type, and the stored name gets its
        // own prefix in front of the number.
        assertEquals(android.text.InputType.TYPE_CLASS_PHONE, ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getInputType());
        input("10086");
        assertEquals("拨号：10086", bound("Call").get(0).getFloatName());
        assertTrue(ac.isFinishing());

        ac = open();
        row(page(ac, 0), FloatActionEnum.URLScheme.ordinal()).performClick();
        // The URL-scheme detail is stored exactly as typed.
        input("weixin://");
        assertEquals("weixin://", bound("URLScheme").get(0).getFloatDetail());
        assertTrue(ac.isFinishing());
    }

    // Job 4: the app tab lists launchable apps, filters by name (no match: empty) and binds a tapped app.
    @Test
    public void appTabListsFiltersAndBinds() throws Exception {
        // Each fake package gets an activity with a MAIN/LAUNCHER filter, so a launcher-intent
        // query on the shadow package manager finds both apps.
        for (String name : new String[]{"Calculator", "Maps"}) {
            String pkg = "com.example." + name.toLowerCase();
            PackageInfo pi = new PackageInfo();
            pi.packageName = pkg;
            pi.applicationInfo = new ApplicationInfo();
            pi.applicationInfo.packageName = pkg;
            pi.applicationInfo.nonLocalizedLabel = name;
            shadowOf(app().getPackageManager()).installPackage(pi);
            ComponentName main = new ComponentName(pkg, pkg + ".Main");
            shadowOf(app().getPackageManager()).addActivityIfNotPresent(main);
            IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
            filter.addCategory(Intent.CATEGORY_LAUNCHER);
            shadowOf(app().getPackageManager()).addIntentFilterForActivity(main, filter);
        }
        View page = page(open(), 2);
        ListView list = page.findViewById(R.id.id_listview);
        // The app list's adapter is set asynchronously; the loop keeps idling the main looper
        // until an adapter appears or 30 seconds pass, after which getCount below would fail on a
        // null adapter.
        for (long end = System.currentTimeMillis() + 30000; list.getAdapter() == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        int all = list.getAdapter().getCount();
        // At least two rather than exactly two, because other launchable packages may already be
        // registered.
        assertTrue(all >= 2);
        EditText search = page.findViewById(R.id.id_search_view);
        // Filtering follows each text change: "zzz" matches no label and gives 0 rows, while
        // "Calc" matches only Calculator, whose row shows its package name as detail.
        search.setText("zzz");
        assertEquals(0, list.getAdapter().getCount());
        search.setText("Calc");
        assertEquals(1, list.getAdapter().getCount());
        View calc = row(page, 0);
        assertEquals("com.example.calculator", ((TextView) calc.findViewById(R.id.id_detail)).getText().toString());
        // Tapping the row binds the app with its package name as id, type APP and its label as
        // name.
        calc.performClick();
        FloatBean bound = FloatBeanSqlUtil.getInstance().searchByID("com.example.calculator");
        assertEquals("APP", bound.getFloatType());
        assertEquals("Calculator", bound.getFloatName());
        // Clearing the search text brings the list back to its full unfiltered count.
        search.setText("");
        assertEquals(all, list.getAdapter().getCount());
    }
}
