/*
 * Hosts one full-size `SurfaceView` for a camera preview. It starts the camera only once a start
 * is requested, the surface exists and a camera source is set. Both the surface callback and
 * outside callers go through `startIfReady`, so whichever comes last triggers the start.
 */
package com.bt.myhlib.startup.wifisetup.qrscanner.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import app.log.MisLog;
import app.wifisetup.qrcode.camera.CameraSource;

import java.io.IOException;

/** Shows the camera source's preview; it starts once asked to and once its surface exists. */
public class CameraSourcePreview extends ViewGroup implements SurfaceHolder.Callback {
    public final SurfaceView surfaceView;
    public CameraSource cameraSource;
    public GraphicOverlay overlay;
    public boolean startRequested;
    public boolean surfaceAvailable;

    public CameraSourcePreview(Context context, AttributeSet attrs) {
        super(context, attrs);
        surfaceView = new SurfaceView(context);
        surfaceView.getHolder().addCallback(this);
        addView(surfaceView);
    }

    /**
     * After a start, the overlay's scale factors are set only if the view is laid out. For
     * example, a 1080-wide view over a 1920-wide preview gives a width scale of 0.5625. Clearing
     * `startRequested` stops a later surface from restarting the camera unasked.
     */
    public void startIfReady() throws IOException {
        if (startRequested && surfaceAvailable && cameraSource != null) {
            cameraSource.start(surfaceView.getHolder());
            if (overlay != null && cameraSource.previewSize != null && getWidth() > 0) {
                overlay.widthScaleFactor = (float) getWidth() / cameraSource.previewSize.width;
                overlay.heightScaleFactor = (float) getHeight() / cameraSource.previewSize.height;
            }
            startRequested = false;
        }
    }

    public void stop() {
        if (cameraSource != null) {
            cameraSource.stop();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceAvailable = true;
        try {
            startIfReady();
        } catch (IOException e) {
            MisLog.info("CAMERA_START_FAILED " + e);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceAvailable = false;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        surfaceView.layout(0, 0, right - left, bottom - top);
    }
}
