/*
 * Exercises the settings tab of MainActivity. Before each test it seeds the device ID, marks the
 * build debuggable so launch does not finish on the signature check, launches MainActivity and
 * clicks the second navigation item. Helpers idle the main looper after clicks and dialog answers,
 * pop started intents in order, and open the next started activity from its own intent after
 * checking its class. The tests cover the rows' texts and actions, the feedback mail with and
 * without a mail app, recreation on this tab, exit, and the permission and web pages.
 */
package com.telvalix.xiazmfloat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.AD.ADSDK;
import com.telvalix.xiazmfloat.Activity.MainActivity;
import com.telvalix.xiazmfloat.Activity.PermissionActivity;
import com.telvalix.xiazmfloat.Activity.WebViewActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void openSettingsTab() {
        // "id-7" is the value that the ID row, both copy paths and the mail body must all carry.
        Settings.Secure.putString(TestSupport.app().getContentResolver(), Settings.Secure.ANDROID_ID, "id-7");
        // The flag is set before setup because the signature check runs during launch. Without it
        // the activity would already be finishing.
        TestSupport.debugBuild();
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.navigation)).getChildAt(0)).getChildAt(1).performClick();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * Clicks a button of the most recently shown AlertDialog, for example BUTTON_POSITIVE to
     * confirm. Idling lets the button's handler finish.
     */
    private static void answer(int button) {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(button).performClick();
        idle();
    }

    /**
     * Pops the oldest started intent, or returns null once nothing is left.
     */
    private static Intent started() {
        return shadowOf(TestSupport.app()).getNextStartedActivity();
    }

    /**
     * Checks that the next started intent targets cls. The activity is then built from that same
     * intent so its extras reach it.
     */
    private static <T extends Activity> T open(Class<T> cls) {
        Intent intent = started();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private ClipboardManager clipboard() {
        return (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
    }

    /**
     * Web rows start WebViewActivity with a title extra and a url of ADSDK.HOST plus the page
     * path, for example HOST + "/private.html".
     */
    private void assertWeb(String title, String page) {
        Intent web = started();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(title, web.getStringExtra("title"));
        assertEquals(ADSDK.HOST + page, web.getStringExtra("url"));
    }

    // Job 10: nickname, device ID and version shown; copy (label and long press), update, both shares, privacy, terms and permission rows.
    @Test
    public void settingsRows() {
        assertEquals("游客", text(R.id.id_nickname));
        assertEquals("id-7", text(R.id.id_userid));
        assertEquals("当前版本：V1.0", text(R.id.id_version));
        click(R.id.id_copy);
        assertEquals("id-7", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());
        // The clipboard is overwritten first, so the long-press copy is proven apart from the
        // button copy. performLongClick returning true shows the press was handled.
        clipboard().setText("x");
        assertTrue(activity.findViewById(R.id.id_userid).performLongClick());
        assertEquals("id-7", clipboard().getPrimaryClip().getItemAt(0).getText().toString());
        click(R.id.id_bt_update);
        assertEquals("已经是最新版本！", ShadowToast.getTextOfLatestToast());
        // Each pass clicks one share row and pops that row's chooser, which must wrap an
        // ACTION_SEND.
        for (int row : new int[]{R.id.bt_share_list, R.id.bt_share_sdk}) {
            click(row);
            Intent share = started();
            assertEquals(Intent.ACTION_CHOOSER, share.getAction());
            assertEquals(Intent.ACTION_SEND, ((Intent) share.getParcelableExtra(Intent.EXTRA_INTENT)).getAction());
        }
        click(R.id.id_private);
        assertWeb("《隐私政策》", "/private.html");
        click(R.id.id_server);
        assertWeb("《服务协议》", "/server.html");
        click(R.id.id_permission);
        // The permission row starts PermissionActivity directly, not through the web page.
        assertEquals(PermissionActivity.class.getName(), started().getComponent().getClassName());
    }

    // Job 10: feedback asks first, then sends a mail with the device ID; with no mail app it warns.
    @Test
    public void feedbackMail() {
        // Feedback first shows a dialog. Only the positive answer leads to the mail intent.
        click(R.id.id_bt_quetion);
        answer(AlertDialog.BUTTON_POSITIVE);
        Intent mail = started();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@mail.example", mail.getDataString());
        // The subject ends with the app version, the same 1.0 shown in the version row as "V1.0".
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).endsWith("1.0"));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("id-7"));
        // checkActivities(true) makes startActivity throw when nothing resolves the intent, as on
        // a device without a mail app. The handler must then toast instead of crashing.
        shadowOf(TestSupport.app()).checkActivities(true);
        click(R.id.id_bt_quetion);
        answer(AlertDialog.BUTTON_POSITIVE);
        // null means no activity was recorded as started by the second attempt.
        assertNull(started());
        assertEquals("未找到可发送邮件的应用！", ShadowToast.getTextOfLatestToast());
    }

    // Job 10 mistake: the system recreates the screen on the settings tab (rotation, restore); it comes back on the home tab.
    @Test
    public void recreatedOnSettingsTab() {
        // MainActivity is rebuilt while the settings tab is selected. Finding the home grid
        // afterwards shows it comes back on the home tab.
        controller.recreate();
        idle();
        assertNotNull(controller.get().findViewById(R.id.id_gridview));
    }

    // Job 10: exit asks first: cancel keeps the app, sure finishes every open activity.
    @Test
    public void exitAsksFirst() {
        // Opening PermissionActivity gives a second live activity, so the test can see that
        // confirming exit finishes more than the main screen.
        click(R.id.id_permission);
        PermissionActivity permission = open(PermissionActivity.class);
        click(R.id.id_bt_exit);
        // The negative answer cancels, and the main activity keeps running.
        answer(AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        click(R.id.id_bt_exit);
        answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
        assertTrue(permission.isFinishing());
    }

    // Job 10: the permission page's menu opens the privacy page; the web page shows its title, loads its url, back finishes.
    @Test
    public void permissionAndWebPages() {
        click(R.id.id_permission);
        ViewGroup bar = open(PermissionActivity.class).findViewById(R.id.id_title_bar);
        // The title bar's last child is its menu control, which starts the privacy web page.
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        WebViewActivity page = open(WebViewActivity.class);
        assertEquals("《隐私政策》", ((TextView) page.findViewById(R.id.titlebar_tv_title)).getText().toString());
        // The WebView shadow records the URL the page loaded, which must equal the url extra it
        // was started with.
        assertEquals(ADSDK.HOST + "/private.html", shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
        ((ViewGroup) page.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertTrue(page.isFinishing());
    }
}
