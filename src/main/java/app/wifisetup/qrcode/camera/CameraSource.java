/*
 * Opens a camera, runs its preview on a given surface and hands each preview frame to a detector.
 * Fields such as facing, the requested preview size and the focus mode are read by start. start
 * picks the supported preview size closest to the request. stop closes the camera and allows a
 * later start, while release also releases the detector.
 */
package app.wifisetup.qrcode.camera;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

import java.io.IOException;
import java.nio.ByteBuffer;

/** The camera's preview, shown on a surface; each preview frame goes to the detector. */
@SuppressWarnings("deprecation")
public class CameraSource {
    public Context context;
    public int facing;
    public int requestedPreviewWidth;
    public int requestedPreviewHeight;
    public float requestedFps;
    public String focusMode;
    public String flashMode;
    public FrameProcessor frameProcessor;
    public Camera camera;
    /**
     * The size actually in use, set by start and read by FrameProcessor to describe each frame.
     */
    public Camera.Size previewSize;

    /**
     * Without a detector there is no frame processor, and start registers a null preview callback.
     */
    public CameraSource(Detector<?> detector) {
        if (detector != null) {
            frameProcessor = new FrameProcessor(detector);
        }
    }

    public void start(SurfaceHolder holder) throws IOException {
        // A second start while the camera is open does nothing.
        if (camera != null) {
            return;
        }
        camera = Camera.open(facing);
        if (camera == null) {
            throw new IOException("No camera");
        }
        Camera.Parameters parameters = camera.getParameters();
        previewSize = parameters.getPreviewSize();
        // Starting from the current size, keeps the supported size with the smallest sum of width
        // and height differences; ties keep the earlier choice. For a 1280x720 request, 1280x960
        // (distance 240) beats 1024x768 (distance 304).
        for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
            if (Math.abs(size.width - requestedPreviewWidth) + Math.abs(size.height - requestedPreviewHeight)
                    < Math.abs(previewSize.width - requestedPreviewWidth) + Math.abs(previewSize.height - requestedPreviewHeight)) {
                previewSize = size;
            }
        }
        parameters.setPreviewSize(previewSize.width, previewSize.height);
        // The focus mode is applied only if the camera lists it as supported; otherwise the camera
        // keeps its own mode.
        if (focusMode != null && parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(focusMode)) {
            parameters.setFocusMode(focusMode);
        }
        camera.setParameters(parameters);
        camera.setPreviewDisplay(holder);
        // The callback is registered before the preview starts.
        camera.setPreviewCallback(frameProcessor);
        camera.startPreview();
    }

    public void stop() {
        if (camera != null) {
            camera.stopPreview();
            // Clears the callback before releasing the camera. Setting camera to null lets a later
            // start open it again.
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
    }

    public void release() {
        stop();
        if (frameProcessor != null) {
            // Unlike stop, this also releases the detector.
            frameProcessor.detector.release();
        }
    }

    /** Gives each preview frame to the detector. */
    public class FrameProcessor implements Camera.PreviewCallback {
        public final Detector<?> detector;

        public FrameProcessor(Detector<?> detector) {
            this.detector = detector;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // Wraps the frame bytes without copying and describes them as NV21 at previewSize, the
            // size start put in use.
            detector.receiveFrame(new Frame.Builder()
                    .setImageData(ByteBuffer.wrap(data), previewSize.width, previewSize.height, ImageFormat.NV21)
                    .build());
        }
    }
}
