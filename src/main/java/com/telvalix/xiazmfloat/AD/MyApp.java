/*
 * Holds the application singleton that other code reaches through getContext and getInstance, and
 * runs the start-up work: the three database helpers and OCRSDK are initialised in onCreate,
 * before any activity is created. A lifecycle callback keeps a list of every activity that has
 * been created and not yet destroyed, and exit finishes each of them before killing the process.
 * showFloatView draws the floating ball through YYFloatViewSDK with the size, position, type and
 * alpha stored by DataUtil, and writes the position back whenever the ball is moved. A click on
 * the ball opens the panel of bound FloatBeans.
 */
package com.telvalix.xiazmfloat.AD;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Process;
import android.view.View;
import android.view.Window;
import android.widget.GridView;

import com.example.yyfloatviewlibrary.YYFloatViewSDK;
import com.telvalix.xiazmfloat.Base.BallAdapter;
import com.telvalix.xiazmfloat.Bean.FloatBeanSqlUtil;
import com.telvalix.xiazmfloat.Bean.HistoryBeanSqlUtil;
import com.telvalix.xiazmfloat.Bean.NoteBeanSqlUtil;
import com.telvalix.xiazmfloat.OCR.OCRSDK;
import com.telvalix.xiazmfloat.Util.DataUtil;
import com.youyi.yypermissionlibrary.SDK.YYPerUtils;

import java.util.ArrayList;
import java.util.List;

public class MyApp extends Application {
    private static final String BALL = "locationMove";
    /**
     * Null until onCreate runs, so getContext and getInstance return null if they are called
     * earlier.
     */
    private static MyApp sInstance;
    private final List<Activity> mActivities = new ArrayList<>();

    public static Context getContext() {
        return sInstance;
    }

    public static MyApp getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that code run by the initialisers below can already use getContext.
        sInstance = this;
        NoteBeanSqlUtil.getInstance().initDbHelp(this);
        HistoryBeanSqlUtil.getInstance().initDbHelp(this);
        FloatBeanSqlUtil.getInstance().initDbHelp(this);
        OCRSDK.getInstance().init();
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) { mActivities.add(a); }
            public void onActivityDestroyed(Activity a) { mActivities.remove(a); }
            public void onActivityStarted(Activity a) { }
            public void onActivityResumed(Activity a) { }
            public void onActivityPaused(Activity a) { }
            public void onActivityStopped(Activity a) { }
            public void onActivitySaveInstanceState(Activity a, Bundle b) { }
        });
    }

    /** Removes the ball, finishes every open activity and ends the process. */
    public void exit() {
        YYFloatViewSDK.getInstance().remove(BALL);
        // Iterates a copy because onActivityDestroyed removes entries from mActivities.
        for (Activity activity : new ArrayList<>(mActivities)) {
            activity.finish();
        }
        Process.killProcess(Process.myPid());
    }

    /** (Re)draws the ball from DataUtil's style while it is switched on and overlay permission is held, else removes it. */
    public void showFloatView() {
        if (!DataUtil.getShowBall(this) || !YYPerUtils.hasOp()) {
            YYFloatViewSDK.getInstance().remove(BALL);
            return;
        }
        View ball = new View(this);
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.OVAL);
        shape.setColor(0xCC333333);
        shape.setStroke(6, Color.WHITE);
        ball.setBackground(shape);
        // The stored alpha is divided by 1000, so a stored 600 gives 0.6.
        ball.setAlpha(DataUtil.getAlpha(this) / 1000f);
        ball.setOnClickListener(v -> showPanel());
        YYFloatViewSDK.getInstance().add(this, BALL, ball, DataUtil.getLocation(this, "X"), DataUtil.getLocation(this, "Y"),
                DataUtil.getSize(this), DataUtil.getBallType(this), (x, y) -> {
                    // Called with the new coordinates after a move, so the next showFloatView
                    // places the ball where it was left.
                    DataUtil.setlocation(this, x, "X");
                    DataUtil.setlocation(this, y, "Y");
                });
    }

    // The action panel: a system dialog with the bound actions.
    private void showPanel() {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        GridView grid = new GridView(this);
        grid.setNumColumns(4);
        grid.setBackgroundColor(Color.WHITE);
        grid.setAdapter(new BallAdapter(this, FloatBeanSqlUtil.getInstance().searchAll(), dialog));
        dialog.setContentView(grid);
        // The dialog is built on the application context, which has no activity window token, so
        // it takes the overlay window type from YYFloatViewSDK instead of the default application
        // type.
        dialog.getWindow().setType(YYFloatViewSDK.overlayType());
        dialog.show();
    }
}
