/*
 * Robolectric tests that drive FloatActionUtils.resloveType with one FloatBean per action. They
 * check the outcome: started intents, toasts, shown dialogs, saved files and rows in the history
 * table. Every test first grants permissions through TestSupport, and each run idles the main
 * looper so posted work finishes before asserting. Screens and camera frames come from
 * TestSupport's screen and camera helpers. Installed apps are faked by registering launcher
 * activities with the shadow package manager.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.Float.FloatActionEnum.*;
import static com.telvalix.xiazmfloat.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.camera2.CameraManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.widget.ImageView;

import com.telvalix.xiazmfloat.Activity.AddNoteActivity;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.HistoryBean;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Float.FloatActionEnum;
import com.telvalix.xiazmfloat.Float.FloatActionUtils;
import com.telvalix.xiazmfloat.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowCameraManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ActionsTest {

    /**
     * Permissions are granted before each test; cameraGalleryShowImage turns overlay drawing off
     * itself when it needs it missing.
     */
    @Before
    public void setUp() {
        grantAll();
    }

    private static void run(FloatActionEnum type, String detail) {
        // The bean carries the enum's getName() and toString() values plus detail; idling
        // afterwards runs anything the action posted to the main thread.
        FloatActionUtils.getInstance().resloveType(new FloatBean(null, "t", type.getName(), type.toString(), detail, ""));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent next() {
        // Pops the oldest unread intent from the application's started-activity queue, or null
        // when the queue is empty.
        return shadowOf(app()).getNextStartedActivity();
    }

    private static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    private static List<HistoryBean> history() {
        return HistoryBeanSqlUtil.getInstance().searchAll();
    }

    private static Dialog click(int id) {
        // Clicks the view with id in the latest dialog, then returns whatever dialog is latest
        // afterwards, which is a new one when the click opened a fresh dialog.
        ShadowDialog.getLatestDialog().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private static void assertShared(String path) {
        Intent chooser = next();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // Sharing is expected as a chooser wrapping an ACTION_SEND whose stream Uri path ends with
        // the saved file's path.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getParcelableExtra(Intent.EXTRA_STREAM, Uri.class).getPath().endsWith(path));
    }

    private static void install(String pkg) throws Exception {
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        ShadowPackageManager pm = shadowOf(app().getPackageManager());
        // Registering a MAIN/LAUNCHER filter makes the package resolve as a launchable app, for
        // example com.example.game.Main for com.example.game.
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(main, filter);
    }

    // Job 6: screenshots saved to the save folder and recorded, then toast / share / preview (rotate, edit, share, save); no screen, nothing saved.
    @Test
    public void screenshots() throws Exception {
        // With this file removed, the first cutFull is expected to save nothing: no history row
        // and no save folder.
        new File(Environment.getExternalStorageDirectory(), "stubs/screen.png").delete();
        run(cutFull, null);
        assertTrue(history().isEmpty());
        assertFalse(new File(DataUtil.getSaveFolder(app())).exists());

        screen(text("Screen shot"));
        run(cutFull, null);
        // The test reads history rows by index in the order the captures ran.
        HistoryBean shot = history().get(0);
        assertEquals("cutFull", shot.getHistoryType());
        assertEquals(DataUtil.getSaveFolder(app()), new File(shot.getResultImgPath()).getParent());
        assertEquals(900, BitmapFactory.decodeFile(shot.getResultImgPath()).getWidth());
        assertEquals("截图成功:" + shot.getResultImgPath(), toast());

        // Switching to result type 1 turns the next capture into a share chooser instead of a
        // toast.
        DataUtil.setResultType(app(), 1);
        run(cutRect, null);
        assertEquals("cutRect", history().get(1).getHistoryType());
        assertShared(history().get(1).getResultImgPath());

        DataUtil.setResultType(app(), 2);
        run(cutFull, null);
        String path = history().get(2).getResultImgPath();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview.isShowing());
        // Rotating rewrites the same file, so the 900-wide shot comes back 180 wide and 900 high,
        // and the preview is replaced by a new dialog rather than updated.
        Dialog rotated = click(R.id.id_rotate);
        Bitmap turned = BitmapFactory.decodeFile(path);
        assertEquals(180, turned.getWidth());
        assertEquals(900, turned.getHeight());
        assertTrue(rotated != preview && rotated.isShowing() && !preview.isShowing());
        Dialog edited = click(R.id.id_edit);
        assertTrue(edited != rotated && edited.isShowing() && !rotated.isShowing());
        // Share closes the current dialog before the chooser is checked.
        assertFalse(click(R.id.id_share).isShowing());
        assertShared(path);

        // Result type 2 is still set, so this cutRect opens a preview too, and its save button
        // closes it with the gallery toast.
        run(cutRect, null);
        assertEquals(4, history().size());
        assertFalse(click(R.id.id_save).isShowing());
        assertEquals("已保存到系统相册！", toast());
    }

    // Job 6: camera photo saved and recorded; gallery opened; show image without overlay permission warns and opens its settings, then shows.
    @Test
    public void cameraGalleryShowImage() throws Exception {
        // The camera frame is 300 wide, and the saved photo is expected at that width in the save
        // folder.
        camera(qr("photo"));
        run(FastCamera, null);
        HistoryBean photo = history().get(0);
        assertEquals("FastCamera", photo.getHistoryType());
        assertEquals(DataUtil.getSaveFolder(app()), new File(photo.getResultImgPath()).getParent());
        assertEquals(300, BitmapFactory.decodeFile(photo.getResultImgPath()).getWidth());

        run(FastPhoto, null);
        assertTrue(next().hasCategory(Intent.CATEGORY_APP_GALLERY));

        ShadowSettings.setCanDrawOverlays(false);
        run(ShowImg, photo.getResultImgPath());
        assertEquals("请先打开悬浮权限！", toast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, next().getAction());
        // No dialog has been shown earlier in this test, so null proves the refused ShowImg opened
        // none.
        assertNull(ShadowDialog.getLatestDialog());
        ShadowSettings.setCanDrawOverlays(true);
        run(ShowImg, photo.getResultImgPath());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.id_yy_photoview)).getDrawable());
    }

    // Job 6: open an app (no such app: toast), dial, web page, URL scheme (nothing handles it: toast), note.
    @Test
    public void openAppDialWebSchemeNote() throws Exception {
        // An uninstalled package yields a toast; after install, the launcher intent targets that
        // package.
        run(APP, "com.example.none");
        assertEquals("应用不存在！", toast());
        install("com.example.game");
        run(APP, "com.example.game");
        assertEquals("com.example.game", next().getComponent().getPackageName());

        run(Call, "10086");
        Intent call = next();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:10086", call.getDataString());
        run(OpenWeb, "https://example.com/page");
        Intent web = next();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/page", web.getDataString());
        run(URLScheme, "weixin://dl/scan");
        // Before checkActivities(true), Robolectric records a started intent even when nothing
        // resolves it, so this scheme still appears.
        assertEquals("weixin://dl/scan", next().getDataString());
        run(Note, null);
        assertEquals(AddNoteActivity.class.getName(), next().getComponent().getClassName());

        // From here, a start with no matching activity throws ActivityNotFoundException, and the
        // test expects the action to answer with the install toast.
        shadowOf(app()).checkActivities(true);
        run(URLScheme, "nothing://here");
        assertEquals("请先安装目标应用！", toast());
    }

    // Job 6: the torch toggles camera 0's torch; with no camera 0 it says so, and the next tap tries again.
    @Test
    public void torch() {
        // No camera is registered yet, so the first LED run finds no camera 0.
        run(LED, null);
        assertEquals("此设备不支持", toast());
        ShadowCameraManager cameras = shadowOf((CameraManager) app().getSystemService(Context.CAMERA_SERVICE));
        cameras.addCamera("0", ShadowCameraCharacteristics.newCameraCharacteristics());
        // Each run flips the torch state of camera 0: on, then off.
        run(LED, null);
        assertTrue(cameras.getTorchMode("0"));
        run(LED, null);
        assertFalse(cameras.getTorchMode("0"));
    }

    // Job 6: QR scan (no code: nothing) shows the text and copies it; WeChat's scanner needs WeChat installed.
    @Test
    public void scan() throws Exception {
        camera(text("no code"));
        run(Zxing, null);
        // A frame without a code shows no alert dialog at all.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        camera(qr("https://example.com/qr"));
        run(Zxing, null);
        AlertDialog result = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("https://example.com/qr", shadowOf(result).getMessage().toString());
        // The positive button copies the dialog's text to the clipboard.
        result.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ClipboardManager clip = (ClipboardManager) app().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://example.com/qr", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功！", toast());

        // Before the package is installed, the scanner shortcut only toasts; afterwards it
        // launches that package with the scanner shortcut extra set to true.
        run(WxZxing, null);
        assertEquals("请先安装微信！", toast());
        install("com.tencent.mm");
        run(WxZxing, null);
        Intent wx = next();
        assertEquals("com.tencent.mm", wx.getComponent().getPackageName());
        assertTrue(wx.getBooleanExtra("LauncherUI.From.Scaner.Shortcut", false));
    }
}
