/*
 * Drives the note editor. open() builds it from an intent and idles the looper, click() taps a
 * view and idles, and answer() fills and confirms the newest text dialog. bar() gives the title
 * bar, where child 1 is the name that opens the rename dialog and child 3 is the save button, and
 * blocks() reads the rich editor's list of text and image blocks. The tests write a styled note
 * with three images, reopen and resave a stored note, and try to save an empty one; saved notes
 * and history rows are read straight back from the database helpers.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Environment;
import android.os.Looper;
import android.text.Editable;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.Activity.AddNoteActivity;
import com.telvalix.xiazmfloat.Activity.HistoryActivity;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Bean.NoteBean;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.xiaoyi.richeditlibrary.RichEdit.EditDataBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteEditorTest {
    private AddNoteActivity activity;

    @Before
    public void setUp() {
        // Permissions are granted before every test so the gallery, camera and drawing actions are
        // not blocked.
        TestSupport.grantAll();
    }

    private AddNoteActivity open(Intent intent) {
        activity = Robolectric.buildActivity(AddNoteActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void answer(String text) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private ViewGroup bar() {
        return activity.findViewById(R.id.id_title_bar);
    }

    private List<EditDataBean> blocks() {
        // The block list holds one EditDataBean per text or image block, in the order they appear
        // in the editor.
        return ((com.xiaoyi.richeditlibrary.RichEdit.RichTextEditor) activity.findViewById(R.id.id_rich_edit)).getDataList();
    }

    // Job 8: type, style, link, paste, gallery/camera/drawing images, rename, save new; the open history list reloads.
    @Test
    public void writesStyledNoteWithImagesAndSaves() throws Exception {
        // The history screen is built first and kept open, so the save can be seen refreshing its
        // grid from 0 to 1 cells without rebuilding it.
        HistoryActivity history = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "pic.png");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            TestSupport.text("gallery").compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        TestSupport.camera(TestSupport.text("camera"));
        open(new Intent(app(), AddNoteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));

        // The first text field is the first child of the rich editor's first child view.
        EditText edit = (EditText) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.id_rich_edit)).getChildAt(0)).getChildAt(0);
        edit.setText("Hello world ");
        click(R.id.id_bt_text);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_text_style_layout).getVisibility());
        // Selecting 0 to 5 covers "Hello"; bold, red and the link each apply to that range, and
        // red is checked as opaque 0xFFFF0000.
        edit.setSelection(0, 5);
        click(R.id.id_style_b);
        click(R.id.id_color_red);
        click(R.id.id_style_link);
        answer("https://example.com");
        Editable text = edit.getText();
        assertEquals(Typeface.BOLD, text.getSpans(0, 5, StyleSpan.class)[0].getStyle());
        assertEquals(0xFFFF0000, text.getSpans(0, 5, ForegroundColorSpan.class)[0].getForegroundColor());
        assertEquals("https://example.com", text.getSpans(0, 5, URLSpan.class)[0].getURL());

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "pasted"));
        // Putting the caret at the end makes the paste append, giving "Hello world pasted".
        edit.setSelection(text.length());
        click(R.id.id_bt_past);
        assertEquals("Hello world pasted", edit.getText().toString());

        click(R.id.id_bt_png);
        click(R.id.id_bt_camera);
        click(R.id.id_bt_hand);
        // Child 1 of the drawing board confirms the drawing.
        ViewGroup board = (ViewGroup) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        board.getChildAt(1).performClick();
        List<EditDataBean> blocks = blocks();
        // Four blocks result: the text first, then the gallery file's own path, a camera file
        // under Pictures named IMG_, and a non-empty PNG of the drawing.
        assertEquals(4, blocks.size());
        assertEquals(pic.getPath(), blocks.get(1).getImgPath());
        assertTrue(blocks.get(2).getImgPath().contains(Environment.DIRECTORY_PICTURES + "/IMG_"));
        assertTrue(blocks.get(3).getImgPath().endsWith(".png") && new File(blocks.get(3).getImgPath()).length() > 0);

        bar().getChildAt(1).performClick();
        answer("Trip");
        assertEquals("Trip", ((TextView) bar().getChildAt(1)).getText().toString());

        // Saving a new note shows the add toast and closes the editor; the stored note keeps the
        // new name and its first block holds the plain text without styling.
        bar().getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("添加成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, notes.size());
        assertEquals("Trip", notes.get(0).getNoteName());
        assertEquals("Hello world pasted", notes.get(0).getMEditDataBeanList().get(0).getInputStr());
        assertEquals(1, ((GridView) history.findViewById(R.id.id_gridview)).getAdapter().getCount());
    }

    // Job 8 and data rules: an opened note's blocks round-trip through the column; saving replaces its note and history rows.
    @Test
    public void savesExistingNoteInPlace() {
        EditDataBean line = new EditDataBean();
        line.setInputStr("old");
        EditDataBean img = new EditDataBean();
        img.setImgPath("/sdcard/a.png");
        // The stored note has a text block and an image block, which the editor must load back in
        // the same order.
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n1", "Old name", "", "", "", "", "", "", 0, "t",
                false, false, false, 0, Arrays.asList(line, img)));
        NoteBeanSqlUtil.getInstance().initDbHelp(app());
        // The noteID extra selects the stored note, so the title shows its name and the blocks
        // match what was saved.
        open(new Intent(app(), AddNoteActivity.class).putExtra("noteID", "n1"));
        assertEquals("Old name", ((TextView) bar().getChildAt(1)).getText().toString());
        List<EditDataBean> blocks = blocks();
        assertEquals("old", blocks.get(0).getInputStr());
        assertEquals("/sdcard/a.png", blocks.get(1).getImgPath());

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE)).setPrimaryClip(ClipData.newPlainText("", "new"));
        // With no caret set, the paste arrives as a third block, which is why the saved text is
        // read at index 2.
        click(R.id.id_bt_past);
        // Saving an opened note shows the save toast instead of the add toast; one note remains,
        // and one history row carries the note's id, so both were replaced rather than duplicated.
        bar().getChildAt(3).performClick();
        assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
        NoteBeanSqlUtil.getInstance().initDbHelp(app());
        List<NoteBean> notes = NoteBeanSqlUtil.getInstance().searchAll();
        assertEquals(1, notes.size());
        assertEquals("new", notes.get(0).getMEditDataBeanList().get(2).getInputStr());
        assertEquals(1, HistoryBeanSqlUtil.getInstance().searchAll().size());
        assertEquals("n1", HistoryBeanSqlUtil.getInstance().searchAll().get(0).getHistoryID());
    }

    // Job 8 mistake: empty clipboard and a blank note warn; the editor stays open and saves nothing.
    @Test
    public void emptyNoteWarnsAndStays() {
        open(new Intent(app(), AddNoteActivity.class));
        // An empty clipboard only warns. Text made only of spaces counts as blank, so save warns,
        // the editor stays open and nothing is stored.
        click(R.id.id_bt_past);
        assertEquals("剪切板内容为空！", ShadowToast.getTextOfLatestToast());
        ((EditText) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.id_rich_edit)).getChildAt(0)).getChildAt(0)).setText("   ");
        bar().getChildAt(3).performClick();
        assertEquals("请先输入内容！", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertTrue(NoteBeanSqlUtil.getInstance().searchAll().isEmpty());
    }
}
