/*
 * Seeds three PNG files, three history rows and one note, then opens the history screen and checks
 * its grid. The grid merges notes and history rows into one list of four cells; since every row
 * has the same time value, the expected order is the reverse of insertion: h4, the note, h2, h1.
 * cell() builds detached cell views from the shared adapter, and click() taps a bottom-bar view
 * and idles the looper so its work completes. One test walks through previews, the image viewer,
 * opening a note, multi-select sharing and select-all delete; the other checks the warnings shown
 * when nothing is selected.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.telvalix.xiazmfloat.Activity.AddNoteActivity;
import com.telvalix.xiazmfloat.Activity.HistoryActivity;
import com.telvalix.xiazmfloat.Bean.HistoryBean;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HistoryTest {
    /**
     * Paths of files a, b and c by index; the viewer and share assertions refer back to them by
     * position.
     */
    private final List<String> paths = new ArrayList<>();
    private HistoryActivity activity;
    private ListAdapter adapter;
    private GridView grid;

    @Before
    public void setUp() throws Exception {
        for (String name : new String[]{"a", "b", "c"}) {
            // Files are written to the app's files directory, whose path the share URIs later
            // append to the provider's root prefix.
            File file = new File(app().getFilesDir(), name + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                TestSupport.text(name).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            paths.add(file.getPath());
        }
        // Rows go in as h1, h2, then the note, then h4, so with equal time values the grid shows
        // h4 first and h1 last.
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "h1", "OCR", "", "a", paths.get(0), "t"));
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "h2", "cutFull", "", "", paths.get(1), "t"));
        EditDataBean line = new EditDataBean();
        line.setInputStr("first");
        // The note has a text block "first" and an empty block; its expected preview "first\r\r"
        // fits each block's text being followed by \r.
        NoteBeanSqlUtil.getInstance().add(new NoteBean(null, "n1", "note", "", "", "", "", "", "", 0, "t",
                false, false, false, 0, Arrays.asList(line, new EditDataBean())));
        HistoryBeanSqlUtil.getInstance().add(new HistoryBean(null, "h4", "FastCamera", "", "", paths.get(2), "t"));
        activity = Robolectric.buildActivity(HistoryActivity.class, new Intent(app(), HistoryActivity.class)).setup().get();
        grid = activity.findViewById(R.id.id_gridview);
        adapter = grid.getAdapter();
    }

    private View cell(int position) {
        return adapter.getView(position, null, grid);
    }

    private String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Job 9: newest first, note preview, image viewer, open a note, select, share several, select all, delete.
    @Test
    public void browsesSelectsSharesAndDeletes() {
        assertEquals(4, adapter.getCount());
        assertEquals("快速拍照", text(cell(0), R.id.id_text));
        View note = cell(1);
        assertEquals("first\r\r", text(note, R.id.id_note));
        assertEquals("全屏截图", text(cell(2), R.id.id_text));
        // Outside select mode an image shows at full alpha 255; select mode is what changes it.
        assertEquals("opaque outside select mode", 255, ((ImageView) cell(2).findViewById(R.id.id_img)).getImageAlpha());
        assertEquals("识别文字", text(cell(3), R.id.id_text));

        // Tapping b's image opens a viewer whose pager holds only the three history images, not
        // the note, and starts at b, which is index 1 whether the images run c, b, a or a, b, c.
        cell(2).findViewById(R.id.id_img).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The viewer's content root has the pager as its first child.
        ViewPager pager = (ViewPager) ((ViewGroup) viewer.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals("the tapped image b", 1, pager.getCurrentItem());
        viewer.dismiss();

        // Tapping the note's image opens the editor with the note's id passed as the noteID extra.
        note.findViewById(R.id.id_img).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("n1", open.getStringExtra("noteID"));

        View c = cell(0);
        // The long press enters select mode and selects c in cell 0; the taps then select b in
        // cell 2 and the note in cell 1, yet only c and b are shared because the note has no image
        // path, so the URI list is exactly c then b.
        c.findViewById(R.id.id_img).performLongClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_bottom_layout).getVisibility());
        cell(2).findViewById(R.id.id_img).performClick();
        cell(1).findViewById(R.id.id_img).performClick();
        click(R.id.id_bottom_share);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The chooser wraps the real ACTION_SEND_MULTIPLE intent, which is read back from
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, send.getAction());
        ArrayList<Uri> uris = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Arrays.asList(Uri.parse("content://com.telvalix.xiazmfloat.fileprovider/root" + paths.get(2)),
                Uri.parse("content://com.telvalix.xiazmfloat.fileprovider/root" + paths.get(1))), uris);

        // Select all switches the label to its invert-selection text; delete then empties the
        // history store, shows the empty view and hides the bottom bar.
        click(R.id.id_bottom_all);
        assertEquals("反选", text(activity.getWindow().getDecorView(), R.id.id_bottom_all_text));
        click(R.id.id_bottom_del);
        assertEquals("删除成功！", ShadowToast.getTextOfLatestToast());
        assertTrue(HistoryBeanSqlUtil.getInstance().searchAll().isEmpty());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.id_bottom_layout).getVisibility());
    }

    // Job 9 mistake: select all twice clears the selection; delete and share then warn and do nothing.
    @Test
    public void nothingSelectedWarns() {
        // The long press enters select mode, the first select-all selects every cell and the
        // second clears them all, putting the label back.
        cell(0).findViewById(R.id.id_img).performLongClick();
        click(R.id.id_bottom_all);
        click(R.id.id_bottom_all);
        assertEquals("全选", text(activity.getWindow().getDecorView(), R.id.id_bottom_all_text));
        click(R.id.id_bottom_del);
        assertEquals("您还没选择！", ShadowToast.getTextOfLatestToast());
        // The toast record is reset between the two taps, so the share warning cannot pass by
        // reusing the delete warning; nothing launches and the store still holds four rows,
        // matching the grid.
        ShadowToast.reset();
        click(R.id.id_bottom_share);
        assertEquals("您还没选择！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(4, HistoryBeanSqlUtil.getInstance().searchAll().size());
    }
}
