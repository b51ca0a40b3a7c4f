/*
 * Tests FloatStyleSettingActivity as reached from MainActivity's setting button. setUp launches a
 * debug-build MainActivity, drains every intent the launch started, clicks id_setting and keeps
 * the intent that click started, and each test builds the style screen from it. The first test
 * checks that seek bars and radio buttons store DataUtil values and redraw the floating ball, that
 * the folder picker stores its choice, and that a reopened screen reads the values back. The
 * second checks the shown defaults and the storage gate on the folder picker.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Activity.MainActivity;
import com.telvalix.xiazmfloat.Float.FloatStyleSettingActivity;
import com.telvalix.xiazmfloat.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StyleSettingsTest {
    /**
     * Reused by each open(), so several screen instances can be built from the one click, as the
     * reopen check needs.
     */
    private Intent mOpen;

    @Before
    public void setUp() {
        TestSupport.debugBuild();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
        main.findViewById(R.id.id_setting).performClick();
        mOpen = shadowOf(app()).getNextStartedActivity();
    }

    private ActivityController<FloatStyleSettingActivity> open() {
        return Robolectric.buildActivity(FloatStyleSettingActivity.class, mOpen).setup();
    }

    // Job 3: size, alpha, ball type, result type and save folder are stored and redraw the shown ball.
    @Test
    public void styleIsStoredAndRedrawsBall() {
        // Overlay and storage must be granted for the ball to show and for the folder picker to
        // open.
        TestSupport.grantAll();
        DataUtil.setShowBall(app(), true);
        // The ball is shown before the screen opens, because BallTest.ball() is read to see the
        // redraw.
        MyApp.getInstance().showFloatView();
        FloatStyleSettingActivity ac = open().get();
        ((SeekBar) ac.findViewById(R.id.id_ball_seekbar_width)).setProgress(20);
        ((SeekBar) ac.findViewById(R.id.id_ball_seekbar_alpha)).setProgress(40);
        // Progress is stored times ten: width 20 becomes size 200, and alpha 40 becomes 400. The
        // ball then shows 400 as alpha 0.4, that is 400 out of the default 1000.
        assertEquals(200, DataUtil.getSize(app()));
        assertEquals(400, DataUtil.getAlpha(app()));
        assertEquals(200, BallTest.ball().getLayoutParams().width);
        assertEquals(0.4f, BallTest.ball().getAlpha(), 0.001);
        ac.findViewById(R.id.id_bt_slide).performClick();
        ac.findViewById(R.id.id_bt_share).performClick();
        // id_bt_slide stores ball type 2, and id_bt_share stores result type 1.
        assertEquals(2, DataUtil.getBallType(app()));
        assertEquals(1, DataUtil.getResultType(app()));

        // A real folder is created so the picker can list it. Its position in the picker is found
        // by path, not assumed.
        File notes = new File(Environment.getExternalStorageDirectory(), "notes");
        notes.mkdirs();
        ac.findViewById(R.id.id_chose_folder).performClick();
        ShadowAlertDialog picker = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        picker.clickOnItem(java.util.Arrays.asList(picker.getItems()).indexOf(notes.getPath()));
        assertEquals(notes.getPath(), DataUtil.getSaveFolder(app()));
        assertEquals(notes.getPath(), ((TextView) ac.findViewById(R.id.id_save_folder)).getText().toString());

        // A fresh instance must read everything back: both radio choices checked, and width
        // progress 20 from the stored size 200.
        FloatStyleSettingActivity again = open().get();
        assertTrue(((RadioButton) again.findViewById(R.id.id_bt_slide)).isChecked());
        assertTrue(((RadioButton) again.findViewById(R.id.id_bt_share)).isChecked());
        assertEquals(20, ((SeekBar) again.findViewById(R.id.id_ball_seekbar_width)).getProgress());
    }

    // Job 3 rules and mistake: opening shows stored values without rewriting them; without storage permission no folder picker opens.
    @Test
    public void openingKeepsValuesAndFolderNeedsStorage() {
        // 255 is not a multiple of ten. The bar shows 25 (255 / 10, truncated) while the stored
        // value stays 255, so opening the screen must not write the bar's value back.
        DataUtil.setAlpha(app(), 255);
        FloatStyleSettingActivity ac = open().get();
        assertEquals(25, ((SeekBar) ac.findViewById(R.id.id_ball_seekbar_alpha)).getProgress());
        assertEquals(255, DataUtil.getAlpha(app()));
        // With nothing stored, the move and toast options are the checked defaults.
        assertTrue(((RadioButton) ac.findViewById(R.id.id_bt_move)).isChecked());
        assertTrue(((RadioButton) ac.findViewById(R.id.id_bt_toast)).isChecked());
        // The default save folder is xiazmfloat on external storage.
        String folder = Environment.getExternalStorageDirectory() + "/xiazmfloat";
        assertEquals(folder, ((TextView) ac.findViewById(R.id.id_save_folder)).getText().toString());
        // grantAll is not called in this test, so storage is not granted. The click must open no
        // dialog and leave the folder unchanged.
        ac.findViewById(R.id.id_chose_folder).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(folder, DataUtil.getSaveFolder(app()));
    }
}
