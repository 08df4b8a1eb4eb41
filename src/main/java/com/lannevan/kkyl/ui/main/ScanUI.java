/*
 * Scans barcodes in the live camera preview and hands the first decoded text back to the caller.
 * The camera opens only when three things hold: camera permission is confirmed, the preview
 * surface exists and no camera is open yet. onResume, surfaceCreated and the permission check each
 * call openCamera, and the first call that finds all three true opens it. Each preview frame is
 * decoded as it arrives, after being turned upright in portrait. The first hit closes the camera
 * and ends the screen. onPause and surfaceDestroyed both release the camera.
 */
package com.lannevan.kkyl.ui.main;

import android.Manifest;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.lannevan.kkyl.R;
import com.lannevan.kkyl.base.SuperActivity;

import java.io.IOException;

/**
 * 扫一扫：识别相机预览中的二维码/条形码，识别结果以 "result" 返回
 */
public class ScanUI extends SuperActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.sv_scan)
    SurfaceView sv_scan;

    /**
     * Non-null only between a successful openCamera and closeCamera; the null test in openCamera
     * stops a second Camera.open when several triggers fire.
     */
    private Camera camera;
    private boolean hasSurface = false;//预览界面是否已创建
    private boolean cameraFlage = false;//是否已有相机权限
    /**
     * Preview size in the sensor's own orientation, read when the camera opens and used to lay out
     * every frame in onPreviewFrame.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Only ever 0 or 90; onPreviewFrame turns frames only when it is 90.
     */
    private int displayOrientation = 0;
    private final MultiFormatReader multiFormatReader = new MultiFormatReader();

    @Override
    protected int getLayoutId() {
        return R.layout.activity_scan;
    }

    @Override
    protected void codeLogic() {
        super.codeLogic();
        setBackBtn();
        setTitle("扫一扫");
        sv_scan.getHolder().addCallback(this);
        //调用方已在打开本页前取得相机权限
        flagePersimmions();
    }

    @Override
    protected void onResume() {
        super.onResume();
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        hasSurface = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        hasSurface = false;
        closeCamera();
    }

    //开启相机预览，需有权限且预览界面已创建
    private void openCamera() {
        if (!cameraFlage || !hasSurface || camera != null) {
            return;
        }
        try {
            // Any failure from here on, including a busy or absent camera, ends in the catch,
            // which releases whatever was opened.
            camera = Camera.open();
            Camera.Parameters parameters = camera.getParameters();
            // The focus mode is set only when the device lists it, since setParameters rejects an
            // unsupported value.
            if (parameters.getSupportedFocusModes() != null
                    && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
            // The size is read back after setParameters so it matches what the camera actually
            // uses.
            Camera.Size size = camera.getParameters().getPreviewSize();
            previewWidth = size.width;
            previewHeight = size.height;
            //竖屏时后置摄像头画面需旋转90度
            displayOrientation = getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT ? 90 : 0;
            camera.setDisplayOrientation(displayOrientation);
            camera.setPreviewDisplay(sv_scan.getHolder());
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            closeCamera();
        }
    }

    private void closeCamera() {
        if (camera != null) {
            // The callback is removed before stopPreview and release, so this camera hands no more
            // frames to onPreviewFrame.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    /**
     * 解析预览帧（NV21），只取亮度部分；竖屏时先把画面转正，条形码才能按行识别
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (data == null) {
            return;
        }
        int width = previewWidth;
        int height = previewHeight;
        byte[] frame = data;
        // setDisplayOrientation turns only the on-screen preview, not these bytes, so portrait
        // frames are turned 90 degrees clockwise here. Pixel (x, y) goes to row x, column
        // height-1-y of an image that is height pixels wide. With a 4x2 preview, (0,0) lands at
        // index 0*2+2-1-0 = 1, the top-right of the new 2x4 image. Only the first width*height
        // bytes, the luminance plane, are copied.
        if (displayOrientation == 90) {
            frame = new byte[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    frame[x * height + height - 1 - y] = data[y * width + x];
                }
            }
            width = previewHeight;
            height = previewWidth;
        }
        Result result = null;
        try {
            // When the frame is not turned, the whole NV21 array is passed, but the source reads
            // only its first width*height luminance bytes.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
            result = multiFormatReader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
        } catch (ReaderException e) {
            //本帧未识别到，等待下一帧
        } finally {
            // Reset runs whether or not a code was found, so the next frame starts without state
            // from this one.
            multiFormatReader.reset();
        }
        if (result != null) {
            // The camera closes before the screen finishes so no later frame produces a second
            // result.
            closeCamera();
            Bundle bundle = new Bundle();
            bundle.putString("result", result.getText());
            finishActivityForResult(bundle);
        }
    }

    /**
     * 标记权限标识
     */
    private void flagePersimmions() {
        // Even with permission granted, openCamera returns early if the surface is not ready, and
        // surfaceCreated retries later. Without permission cameraFlage stays false and the camera
        // never opens on this screen.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            cameraFlage = true;
            openCamera();
        } else {
            makeText("您需要开启相机权限才能使用扫一扫功能");
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Every key is consumed; only back does anything, ending the screen through
        // activityFinish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            activityFinish();
        }
        return true;
    }
}
