// Stand-in for the youyi float view SDK's YYFloatViewSDK (not served): floating views as overlay
// windows in the WindowManager, kept by tag; show/hide a tag; drag (type 0 move, 1 stop, 2 slide to
// the nearest side edge) with the new place reported.
package com.example.yyfloatviewlibrary;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.HashMap;
import java.util.Map;

public class YYFloatViewSDK {
    private static final int TYPE_STOP = 1, TYPE_SLIDE = 2; // 0: move
    private static final YYFloatViewSDK ourInstance = new YYFloatViewSDK();
    private final Map<String, View> mViews = new HashMap<>();
    private WindowManager mWindowManager;

    public static YYFloatViewSDK getInstance() {
        return ourInstance;
    }

    public interface OnMoveListener {
        void moved(int x, int y);
    }

    /** Window type for overlay windows (the float views and system dialogs). */
    public static int overlayType() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
    }

    /** Adds view under tag (replacing the tag's old view) at x,y, size px square; a tap calls the view's click listener. */
    public void add(Context context, String tag, final View view, int x, int y, int size, final int type, final OnMoveListener listener) {
        remove(tag);
        mWindowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        final WindowManager.LayoutParams lp = new WindowManager.LayoutParams(size, size, overlayType(),
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        lp.gravity = Gravity.TOP | Gravity.START;
        lp.x = x;
        lp.y = y;
        final int slop = ViewConfiguration.get(context).getScaledTouchSlop();
        final int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        view.setOnTouchListener(new View.OnTouchListener() {
            float downX, downY;
            int startX, startY;
            boolean dragged;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getRawX();
                        downY = e.getRawY();
                        startX = lp.x;
                        startY = lp.y;
                        dragged = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        float dx = e.getRawX() - downX, dy = e.getRawY() - downY;
                        if (type != TYPE_STOP && (dragged || Math.abs(dx) > slop || Math.abs(dy) > slop)) {
                            dragged = true;
                            lp.x = startX + (int) dx;
                            lp.y = startY + (int) dy;
                            mWindowManager.updateViewLayout(v, lp);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (!dragged) {
                            v.performClick();
                        } else {
                            if (type == TYPE_SLIDE) {
                                lp.x = lp.x + lp.width / 2 < screenWidth / 2 ? 0 : screenWidth - lp.width;
                                mWindowManager.updateViewLayout(v, lp);
                            }
                            if (listener != null) {
                                listener.moved(lp.x, lp.y);
                            }
                        }
                        break;
                }
                return true;
            }
        });
        mWindowManager.addView(view, lp);
        mViews.put(tag, view);
    }

    public void remove(String tag) {
        View view = mViews.remove(tag);
        if (view != null) {
            mWindowManager.removeView(view);
        }
    }

    public void show(String tag) {
        setVisibility(tag, View.VISIBLE);
    }

    public void hide(String tag) {
        setVisibility(tag, View.GONE);
    }

    private void setVisibility(String tag, int visibility) {
        View view = mViews.get(tag);
        if (view != null) {
            view.setVisibility(visibility);
        }
    }
}
