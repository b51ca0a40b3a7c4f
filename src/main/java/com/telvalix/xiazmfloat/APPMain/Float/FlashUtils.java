/*
 * Switches the device torch on and off and remembers its state in status, so open and close ignore
 * repeated calls. On Android 6.0 and later it calls CameraManager.setTorchMode on camera id "0".
 * Before that it opens the legacy Camera, sets torch flash mode and keeps the preview running
 * until close stops and releases it. converse flips between the two.
 */
package com.telvalix.xiazmfloat.APPMain.Float;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;
import android.os.Build;

public class FlashUtils {
    private boolean status;//当前led灯的状态
    /**
     * Obtained only on 5.0 and later, and used only on the 6.0-and-later paths, so it is set
     * wherever it is read.
     */
    private CameraManager manager;
    private Context context;

    /**
     * Held open between open and close on older versions; close releases it and resets it to null
     * so the next open reopens it.
     */
    private Camera mCamera = null;

    public FlashUtils(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { //判断版本是否不低于5.0
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    public void open() {
        if (status) {
            return; //检查当前手电筒的状态
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //判断版本是否不低于6.0
            try {
                // Camera id "0" is assumed to be the camera with a flash. A failure is logged and
                // status stays false, so the next toggle tries again.
                manager.setTorchMode("0", true); //开启手电筒
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }
        } else { //低于6.0
            FeatureInfo[] fs = context.getPackageManager().getSystemAvailableFeatures();
            // If no flash feature is listed, nothing is opened but status still becomes true, so
            // the next converse goes to close, which only resets the flag since mCamera is null.
            for (FeatureInfo f : fs) { //判断是否具备手电筒特性
                if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                    if (mCamera == null) {
                        mCamera = Camera.open();
                    }
                    Camera.Parameters mParameters = mCamera.getParameters();
                    mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH); //开启手电筒
                    mCamera.setParameters(mParameters);
                    mCamera.startPreview();
                }
            }
        }
        status = true; //修改开关的状态
    }

    public void close() {
        if (!status) {
            return; //检查当前手电筒的状态
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { //判断版本是否不低于6.0
            try {
                manager.setTorchMode("0", false); //关闭手电筒
            } catch (CameraAccessException e) {
                e.printStackTrace();
            }
        } else if (mCamera != null) { //低于6.0
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
        }
        status = false; //修改开关的状态
    }

    public void converse() {
        if (status) { //判断手电筒的状态
            close(); //关闭手电筒
        } else {
            open(); //开启手电筒
        }
    }
}
