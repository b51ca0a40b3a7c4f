/*
 * Launches MainActivity with a launcher-style intent and prints its visible text to standard
 * output as an indented tree. Nothing is asserted; a run simply shows what the screen displays.
 * Afterwards it reports whether the activity finished itself during launch.
 */
package com.telvalix.xiazmfloat;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telvalix.xiazmfloat.Activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The README's start command (not part of the test run): launches MainActivity in Robolectric as the
 * launcher would and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        // MAIN with the LAUNCHER category and NEW_TASK is what the home screen sends. No debug
        // flag is set here, so the signature check runs as it would in a release build.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Idling drains work posted during launch, so the printed tree reflects the settled
        // screen.
        ShadowLooper.idleMainLooper();
        System.out.println("== " + activity.getTitle() + " ==");
        print(activity.getWindow().getDecorView(), "");
        if (activity.isFinishing()) {
            System.out.println("== the app closed itself (release build: the signature check refused) ==");
        }
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only non-empty text is printed, so empty labels add no lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                // The indent grows only under groups that have an ID, so ID-less wrapper layouts
                // add no depth. For example, a TextView inside an ID-less group that sits in a
                // group with an ID prints two spaces deeper than that group.
                print(group.getChildAt(i), indent + (view.getId() == View.NO_ID ? "" : "  "));
            }
        }
    }
}
