/*
 * Robolectric tests for the floating ball. The main screen's switch adds or removes the ball as a
 * window, and its layout comes from DataUtil's size, alpha and location. A tap opens the action
 * panel, and a drag saves the new place according to the ball type. setUp opens MainActivity and
 * empties the started-activity queue so each test sees only its own intents. ball() finds the ball
 * among the window manager's views.
 */
package com.telvalix.xiazmfloat;

import static com.telvalix.xiazmfloat.TestSupport.app;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.TextView;

import com.telvalix.xiazmfloat.AD.MyApp;
import com.telvalix.xiazmfloat.Activity.MainActivity;
import com.telvalix.xiazmfloat.Bean.FloatBean;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Util.DataUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BallTest {
    private View mSwitch;

    @Before
    public void setUp() {
        TestSupport.debugBuild();
        // setup brings the activity to resumed. The empty-bodied loop after finding the switch
        // drains the intents MainActivity started, so later getNextStartedActivity calls return
        // only the test's own.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        mSwitch = main.findViewById(R.id.id_front_switch);
        while (shadowOf(app()).getNextStartedActivity() != null) ;
    }

    static View ball() {
        for (View v : ((ShadowWindowManagerImpl) Shadow.extract(app().getSystemService(Context.WINDOW_SERVICE))).getViews()) {
            // The ball is taken as the first window view that is not a ViewGroup, so dialog
            // windows with ViewGroup decor views are skipped; null means no ball is showing.
            if (!(v instanceof ViewGroup)) return v;
        }
        return null;
    }

    // Job 2: the switch shows the ball drawn from the style settings, a tap opens the panel, an action runs; off removes it.
    @Test
    public void switchShowsBallWhosePanelRunsAnAction() {
        TestSupport.grantAll();
        // Size 120 and alpha 600 should reach the window as width 120 and a view alpha of 0.6,
        // while x stays at the default location 300.
        DataUtil.setSize(app(), 120);
        DataUtil.setAlpha(app(), 600);
        // The added OpenWeb action is expected in the panel grid of five cells at position 3.
        FloatBeanSqlUtil.getInstance().add(new FloatBean(null, "OpenWeb", null, "打开：web", "OpenWeb", "https://example.com/a", "t"));
        mSwitch.performClick();
        assertTrue(DataUtil.getShowBall(app()));
        View ball = ball();
        WindowManager.LayoutParams lp = (WindowManager.LayoutParams) ball.getLayoutParams();
        assertEquals(120, lp.width);
        assertEquals(300, lp.x);
        assertEquals(0.6f, ball.getAlpha(), 0.001);
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, lp.type);

        ball.performClick();
        Dialog panel = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) ((ViewGroup) panel.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(5, grid.getAdapter().getCount());
        View cell = grid.getAdapter().getView(3, null, grid);
        assertEquals("打开：web", ((TextView) cell.findViewById(R.id.id_action_name)).getText().toString());
        // Tapping the cell should close the panel and start the action's VIEW intent.
        cell.performClick();
        assertFalse(panel.isShowing());
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://example.com/a", web.getDataString());

        mSwitch.performClick();
        assertFalse(DataUtil.getShowBall(app()));
        assertNull(ball());
    }

    // Job 2 mistake: without overlay permission the switch warns, opens the overlay settings and stores nothing.
    @Test
    public void switchWithoutOverlayPermissionWarns() {
        // There is no grantAll here, so overlay permission is missing and the switch must refuse.
        mSwitch.performClick();
        assertEquals("请先打开悬浮权限！'", ShadowToast.getTextOfLatestToast());
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(app()).getNextStartedActivity().getAction());
        assertFalse(DataUtil.getShowBall(app()));
        assertNull(ball());
    }

    // Job 2 rule: a dragged ball's place is saved (type 0 where dropped, type 2 snapped to the near edge, type 1 stays).
    @Test
    public void draggedBallPlaceIsSavedByType() {
        TestSupport.grantAll();
        mSwitch.performClick();
        // Type 0: from the default 300,300, a move of -100,+50 is saved as 200,350.
        drag(-100, 50);
        assertEquals(200, DataUtil.getLocation(app(), "X"));
        assertEquals(350, DataUtil.getLocation(app(), "Y"));
        DataUtil.setBallType(app(), 2);
        // showFloatView is called again so the ball picks up the new type.
        MyApp.getInstance().showFloatView();
        // Type 2: x 200 minus 150 lands at 50, nearer the left edge, so both the saved x and the
        // window x snap to 0.
        drag(-150, 0);
        assertEquals(0, DataUtil.getLocation(app(), "X"));
        assertEquals(0, ((WindowManager.LayoutParams) ball().getLayoutParams()).x);
        DataUtil.setBallType(app(), 1);
        MyApp.getInstance().showFloatView();
        // Type 1 ignores the drag, so the saved 0,350 stays.
        drag(100, 100);
        assertEquals(0, DataUtil.getLocation(app(), "X"));
        assertEquals(350, DataUtil.getLocation(app(), "Y"));
    }

    private static void drag(int dx, int dy) {
        View ball = ball();
        long t = SystemClock.uptimeMillis();
        // Down, move and up share one downTime. The move and the up carry the same offset, so the
        // gesture ends exactly dx,dy from where it started.
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 400, 400, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 400 + dx, 400 + dy, 0));
        ball.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 400 + dx, 400 + dy, 0));
    }
}
