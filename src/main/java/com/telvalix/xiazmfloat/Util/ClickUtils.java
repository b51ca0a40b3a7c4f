/*
 * Gives tap feedback: Click plays the system key-click sound, skipping it when no AudioManager
 * comes back, and then always calls onlyVibrate for a 50 ms buzz. onlyVibrate returns quietly when
 * there is no Vibrator service and picks its API by platform level.
 */
package com.telvalix.xiazmfloat.Util;

import android.content.Context;
import android.media.AudioManager;
import android.os.Build;
import android.os.Vibrator;
import android.os.VibrationEffect;

public class ClickUtils {

    // Click feedback: the key-click sound and a short vibration.
    public static void Click(Context context) {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        if (audioManager != null) {
            audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK);
        }
        onlyVibrate(context);
    }

    public static void onlyVibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator == null) {
            return;
        }
        // VibrationEffect exists only from API 26 (O), so older releases take the duration-only
        // call; both run for 50 ms.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE));
        } else {
            vibrator.vibrate(50);
        }
    }
}
