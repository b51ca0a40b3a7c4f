/*
 * Drives OCRResultActivity under Robolectric. setUp puts the recognised text in the static
 * DataUtil.ocrResult and writes a 900-pixel-wide text image to the screen file. It passes that
 * file's path as the imgPath extra and runs the activity to resumed. Both tests then work on the
 * result EditText kept in a field. They read back the clipboard, the started intents, the note and
 * history tables, the latest toast and whether the activity is finishing.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Bean.NoteBean;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.OCR.OCRResultActivity;
import com.telvalix.xiazmfloat.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * NATIVE graphics decodes the PNG at its real size, which the width assertion in the first test
 * depends on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OcrResultTest {
    private ActivityController<OCRResultActivity> controller;
    private OCRResultActivity activity;
    private EditText result;

    @Before
    public void setUp() throws Exception {
        // The intent carries no text extra, so the shown text comes from this static field. It is
        // set before setup so that onCreate already sees it.
        DataUtil.ocrResult = "Hello OCR";
        // imgPath is the absolute path of the PNG written by TestSupport.screen. NEW_TASK is
        // needed because the intent is built on the application context, not on an activity.
        Intent intent = new Intent(app(), OCRResultActivity.class)
                .putExtra("imgPath", TestSupport.screen(TestSupport.text("Hello OCR")).getPath())
                .putExtra("showJiao", true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // setup() runs create, start and resume and makes the window visible, so the views can be
        // found and clicked right away.
        controller = Robolectric.buildActivity(OCRResultActivity.class, intent).setup();
        activity = controller.get();
        result = activity.findViewById(R.id.id_result);
    }

    /**
     * Unlike the other test classes, this helper does not idle the main looper. Every effect
     * checked after a click must therefore happen inside the click handler itself.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
    }

    // Job 7: image and text shown; copy, share and note take the text trimmed (stray spaces); the image toggles.
    @Test
    public void showsCopiesTogglesSharesAndSavesNote() {
        ImageView img = activity.findViewById(R.id.id_img);
        // 900 is the width TestSupport.text gives every bitmap, so this shows the file at imgPath
        // was decoded at full size.
        assertEquals(900, ((BitmapDrawable) img.getDrawable()).getBitmap().getWidth());
        assertEquals("Hello OCR", result.getText().toString());
        // The leading spaces and trailing newline make trimming visible: copy, share and note must
        // each yield "Hello edited", not the raw field text.
        result.setText("  Hello edited \n");

        click(R.id.id_copy);
        ClipboardManager cm = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("Hello edited", cm.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制到剪切板！", ShadowToast.getTextOfLatestToast());

        // id_check hides the image and its divider together. A second click shows both again, so
        // the toggle can be repeated.
        click(R.id.id_check);
        assertEquals(View.GONE, img.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_line).getVisibility());
        click(R.id.id_check);
        assertEquals(View.VISIBLE, img.getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_line).getVisibility());

        click(R.id.id_share);
        // getNextStartedActivity pops started intents oldest first. The share click wraps an
        // ACTION_SEND in a chooser, and the text sits in the inner intent.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Hello edited", send.getStringExtra(Intent.EXTRA_TEXT));

        // Saving writes one NoteBean whose first edit item holds the trimmed text. It also writes
        // a history row, toasts, and finishes the screen.
        click(R.id.id_note);
        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, notes.size());
        assertTrue(notes.get(0).getNoteName().startsWith("文字识别"));
        assertEquals("Hello edited", notes.get(0).getMEditDataBeanList().get(0).getInputStr());
        // The history row carries the note's ID, which is what links the two tables.
        assertEquals(notes.get(0).getNoteID(), HistoryBeanSqlUtil.getInstance().searchAll().get(0).getHistoryID());
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    // Job 7 rule: back saves nothing; returning to the screen keeps the edited text.
    @Test
    public void resumeKeepsEditsAndBackSavesNothing() {
        // The screen is paused and resumed, not recreated. Resume must not reload
        // DataUtil.ocrResult over what the user typed.
        result.setText("typed");
        controller.pause().resume();
        assertEquals("typed", result.getText().toString());
        ((ViewGroup) activity.findViewById(R.id.id_title_bar)).getChildAt(0).performClick();
        assertTrue(activity.isFinishing());
        assertTrue(NoteBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
