/*
 * Checks that older screens still bind and respond: SettingFragment hosted in a plain
 * FragmentActivity, HistoryActivity, AddNoteActivity and AddFloatActionActivity. Each click goes
 * through a helper that idles the main looper afterwards, so work posted by a handler has run
 * before any assertion. Results are read from the latest toast, the application's started-activity
 * queue and the float table.
 */
package com.telvalix.xiazmfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.APPMain.Float.AddFloatActionActivity;
import com.telvalix.xiazmfloat.APPMain.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.APPMain.History.HistoryActivity;
import com.telvalix.xiazmfloat.APPMain.Note.AddNoteActivity;
import com.telvalix.xiazmfloat.APPMain.SettingFragment;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OlderScreensTest {

    /**
     * Builds the activity with no intent and runs it to resumed, so each screen binds from its
     * default state.
     */
    private static <T extends Activity> T start(Class<T> cls) {
        return Robolectric.buildActivity(cls).setup().get();
    }

    /**
     * Idling after the click drains whatever the handler posted to the main looper.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 11: the older SettingFragment binds in a FragmentActivity, also once the system recreated it: ID shown, copy and privacy rows work.
    @Test
    public void olderSettingFragmentBinds() {
        // The fragment shows the ANDROID_ID from Settings.Secure, so the value is seeded before
        // the fragment exists.
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "old-id");
        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // executePendingTransactions makes the add take effect now, so the fragment is attached
        // when the activity is recreated.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SettingFragment(host)).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        // recreate destroys and rebuilds the host, and the fragment manager restores the fragment
        // through its no-argument constructor. The constructor's host argument is therefore
        // absent, yet the views must still bind. The new host is taken from the controller because
        // the old one is destroyed.
        host = controller.recreate().get();
        assertEquals("old-id", ((TextView) host.findViewById(R.id.id_userid)).getText().toString());
        click(host, R.id.id_copy);
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());
        click(host, R.id.id_private);
        // The privacy row's intent carries a url extra of ADSDK.HOST followed by the page path.
        assertEquals(ADSDK.HOST + "/private.html", shadowOf(TestSupport.app()).getNextStartedActivity().getStringExtra("url"));
    }

    // Job 11: the older history (empty: warns on delete), note (text style panel toggles) and add-action (a row adds) screens bind.
    @Test
    public void olderActivitiesBind() {
        HistoryActivity history = start(HistoryActivity.class);
        // With no history rows, the empty view is shown.
        assertEquals(View.VISIBLE, history.findViewById(R.id.id_empty).getVisibility());
        // Delete with nothing selected must produce the warning toast.
        click(history, R.id.id_bottom_del);
        assertEquals("您还没选择！", ShadowToast.getTextOfLatestToast());

        AddNoteActivity note = start(AddNoteActivity.class);
        // Two clicks on id_bt_text show and then hide the text style panel.
        click(note, R.id.id_bt_text);
        assertEquals(View.VISIBLE, note.findViewById(R.id.id_text_style_layout).getVisibility());
        click(note, R.id.id_bt_text);
        assertEquals(View.GONE, note.findViewById(R.id.id_text_style_layout).getVisibility());

        GridView grid = start(AddFloatActionActivity.class).findViewById(R.id.id_gridview);
        // The grid has exactly one cell per FloatActionEnum constant.
        assertEquals(FloatActionEnum.values().length, grid.getAdapter().getCount());
        // getView with a null convertView builds a fresh cell for position 0. Clicking it must
        // store a FloatBean for the first constant, which searchByType then finds.
        grid.getAdapter().getView(0, null, grid).performClick();
        assertNotNull(FloatBeanSqlUtil.getInstance().searchByType(FloatActionEnum.values()[0]));
    }
}
