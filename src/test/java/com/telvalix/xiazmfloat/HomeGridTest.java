/*
 * Starts the home screen with permissions granted, discards the activities it launched on startup,
 * and drives grid cells through detached views built by the adapter. menu() taps a row in the
 * newest dialog's first content child, which is how the long-press menus and their follow-up
 * dialogs are worked. The tests rely on the grid starting with four cells, with the note action at
 * position 1 and the add cell last.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.Activity.AddNoteActivity;
import com.telvalix.xiazmfloat.Activity.MainActivity;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Util.ImgUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeGridTest {
    private GridView mGrid;

    @Before
    public void setUp() {
        TestSupport.debugBuild();
        TestSupport.grantAll();
        mGrid = Robolectric.buildActivity(MainActivity.class).setup().get().findViewById(R.id.id_gridview);
        shadowOf(Looper.getMainLooper()).idle();
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    private View cell(int position) {
        return mGrid.getAdapter().getView(position, null, mGrid);
    }

    private static void menu(int row) {
        // The row index counts children of the dialog's first content view, so a reordered menu
        // layout would shift every menu() call.
        ViewGroup content = ShadowDialog.getLatestDialog().findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the class name of the next launched activity and throws if nothing was launched.
     */
    private static String started() {
        return shadowOf(app()).getNextStartedActivity().getComponent().getClassName();
    }

    // Job 5: a tap runs the action; long press renames, changes the icon from the gallery and deletes.
    @Test
    public void tapRunsAndLongPressEditsAction() throws Exception {
        View note = cell(1);
        assertEquals("灵感速记", ((TextView) note.findViewById(R.id.id_name)).getText().toString());
        note.performClick();
        assertEquals(AddNoteActivity.class.getName(), started());

        // Menu row 1 renames: the dialog input is stored under the id "Note", and the same cell
        // view's label updates without rebuilding it.
        note.performLongClick();
        menu(1);
        BindActionsTest.input("速记");
        assertEquals("速记", FloatBeanSqlUtil.getInstance().searchByID("Note").getFloatName());
        assertEquals("速记", ((TextView) note.findViewById(R.id.id_name)).getText().toString());

        // A 300 by 200 PNG is placed in the public pictures folder; menu row 2 and then row 1 of
        // the follow-up dialog pick it as the icon.
        File pic = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "icon.png");
        pic.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(pic)) {
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        note.performLongClick();
        menu(2);
        menu(1);
        // The icon is stored as a string and decoded with ImgUtil; it comes back 100 by 100, so
        // the wide 300 by 200 source is scaled to a square.
        Bitmap icon = ImgUtil.stringToBitMap(FloatBeanSqlUtil.getInstance().searchByID("Note").getImg());
        assertEquals(100, icon.getWidth());
        assertEquals(100, icon.getHeight());

        // Menu row 3 deletes the action, so the grid drops from four cells to three.
        note.performLongClick();
        menu(3);
        assertNull(FloatBeanSqlUtil.getInstance().searchByID("Note"));
        assertEquals(3, mGrid.getAdapter().getCount());
    }

    // Job 5 mistake: without network a tap and the add cell only warn; with it the menu's test row runs the action.
    @Test
    public void withoutNetworkNothingRuns() {
        ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline: both the note cell and the add cell only raise
        // a toast, so the count grows by exactly two and nothing launches.
        shadowOf(cm).setActiveNetworkInfo(null);
        int toasts = ShadowToast.shownToastCount();
        cell(1).performClick();
        cell(3).performClick();
        assertEquals("请先打开网络", ShadowToast.getTextOfLatestToast());
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertNull(shadowOf(app()).getNextStartedActivity());

        // Once a connected wifi network is restored, menu row 0 runs the action and starts the
        // editor.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        cell(1).performLongClick();
        menu(0);
        assertEquals(AddNoteActivity.class.getName(), started());
    }
}
