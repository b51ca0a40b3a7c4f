/*
 * Switches the camera flash on and off as a torch. From Android M on it sets the torch mode of
 * camera "0" through CameraManager. Earlier versions open the old Camera API, set torch mode and
 * start preview, holding that Camera until close releases it. open and close return early when
 * status already matches the request, and converse calls whichever one changes it.
 */
package com.telvalix.xiazmfloat.Float;

import android.content.Context;
import android.content.pm.FeatureInfo;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraManager;

import com.youyi.yyviewsdklibrary.Dialog.util.ToastUtil;

public class FlashUtils {

    /**
     * Fetched only on Lollipop and later, and used only on M and later, the branches that call
     * setTorchMode.
     */
    private CameraManager manager;
    private Camera mCamera = null;
    /**
     * Tracks what this instance last switched without an error, not the real torch state. A torch
     * changed by another app is not reflected here.
     */
    private boolean status = false;
    private Context context;

    public FlashUtils(Context context) {
        if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP){
            manager = (CameraManager) context.getSystemService(Context.CAMERA_SERVICE);
        }
        this.context = context;
    }

    public void open() {
        try {
            if (status) {
                return;
            }
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                // Camera ID "0" is assumed to have the flash. An error here goes to the toast
                // below, and status stays false.
                manager.setTorchMode("0", true);
            }else {
                // Before M, the torch is turned on only when the flash feature appears among the
                // system's available features.
                FeatureInfo[] features = context.getPackageManager().getSystemAvailableFeatures();
                for (FeatureInfo f : features) {
                    if (PackageManager.FEATURE_CAMERA_FLASH.equals(f.name)) {
                        // An already open Camera is reused, so Camera.open is not called twice
                        // while this instance holds the device.
                        if (mCamera == null) {
                            mCamera = Camera.open();
                        }
                        Camera.Parameters parameters = mCamera.getParameters();
                        parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                        mCamera.setParameters(parameters);
                        // Preview starts after the torch mode is set, and close stops it before
                        // releasing the Camera.
                        mCamera.startPreview();
                    }
                }
            }
            // Reached only when every step above finished without throwing.
            status = true;
        } catch (Exception e) {
            e.printStackTrace();
            // A camera opened before the failure is released, so it is not left locked.
            if (mCamera != null) {
                mCamera.release();
                mCamera = null;
            }
            ToastUtil.err("此设备不支持");
        }
    }

    public boolean isOpen() {
        return status;
    }

    public void close() {
        try {
            if (!status) {
                return;
            }
            if(android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M){
                try {
                    // An error while turning the torch off is caught here, so status still becomes
                    // false afterwards.
                    manager.setTorchMode("0", false);
                } catch (CameraAccessException e) {
                    e.printStackTrace();
                }
            }else {
                // The Camera is released and cleared, so the next open starts with a fresh
                // Camera.open.
                if (mCamera != null) {
                    mCamera.stopPreview();
                    mCamera.release();
                    mCamera = null;
                }
            }
            status = false;
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtil.err("此设备不支持");
        }
    }

    /**
     * The choice rests on status alone: when it is true close runs, otherwise open runs.
     */
    public void converse(){
        if(status){
            close();
        }else{
            open();
        }
    }
}
