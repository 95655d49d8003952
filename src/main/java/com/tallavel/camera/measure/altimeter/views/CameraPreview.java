/*
 * Shows the back camera preview in a SurfaceView and ties the camera's life to the surface. The
 * camera is opened and started when the surface is created, and stopped and released when it is
 * destroyed.
 */
package com.tallavel.camera.measure.altimeter.views;

import android.content.Context;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.tallavel.camera.measure.altimeter.utils.ZQLogUtil;

/**
 * 相机预览：界面显示时（surface 存在）打开相机，隐藏时释放。
 */
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    private Camera camera;

    public CameraPreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        getHolder().addCallback(this);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open takes the first back-facing camera. Any failure here is only logged; if
            // open succeeded first, the camera stays set and is still released later.
            camera = Camera.open();
            camera.setPreviewDisplay(holder);
            // Turns the landscape sensor image upright for a portrait screen.
            camera.setDisplayOrientation(90);
            camera.startPreview();
        } catch (Exception e) {
            ZQLogUtil.d("相机打开失败：" + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Cleared so a later surface opens a fresh camera.
            camera = null;
        }
    }
}
