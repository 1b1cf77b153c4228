/*
 * Scanning screen: builds a barcode detector whose multi-processor makes a tracker and graphic per
 * code, wires a camera source to the preview on resume and stops it on pause. Trackers report back
 * through this fragment: they read and set resultHandled and navigate through its router. Dialog
 * and button actions either restart the camera or take the manual path.
 */
package app.wifisetup.qrcode;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.analytics2.FragmentNavigator;
import app.error2.ErrorHandler;
import app.log.DialogActionListener;
import app.log.MisLog;
import app.settings.base.WifiUtils;
import app.ui.BaseFragment;
import app.ui.dialog.DialogFactory;
import app.wifisetup.qrcode.camera.CameraSource;

import com.bt.btserviceapp.R;
import com.bt.myhlib.startup.wifisetup.qrscanner.camera.CameraSourcePreview;
import com.bt.myhlib.startup.wifisetup.qrscanner.camera.GraphicOverlay;
import com.bt.whw.shared.logging.MISEvent;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.barcode.BarcodeDetector;

import java.io.IOException;
import java.util.Objects;

/**
 * App UI  to scan for QR codes.
 */
public final class QrCodeFragment extends BaseFragment implements
        View.OnClickListener,
        BarcodeTracker.BarcodeUpdateListener,
        DialogActionListener {

    /**
     * Set by a tracker once a code has been acted on, so later detections are ignored. startCamera
     * clears it so a fresh scan can route again.
     */
    public boolean resultHandled = false;


    /**
     * Stored under ACTION_KEY when routing: SKIP from onSkipRequested, FOUND_QR from the tracker.
     */
    public enum QrResult {
        SKIP,
        FOUND_QR

    }

    public static final int requestCode = 0;

    public CameraSource cameraSource;
    public CameraSourcePreview preview;
    public GraphicOverlay<BarcodeGraphic> graphicOverlay;

    @NonNull
    @Override
    public String getRouteName() {
        return "QrCodeDetector";
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View topLevelView = inflater.inflate(R.layout.fragment_qrcode, container, false);
        preview = (CameraSourcePreview) topLevelView.findViewById(R.id.preview);
        // This overlay is shared by every tracker and graphic the factory creates, and is handed
        // to the preview in startCamera.
        graphicOverlay = (GraphicOverlay) topLevelView.findViewById(R.id.graphicOverlay);

        // Set up button click listeners.
        topLevelView.findViewById(R.id.button_skip_qr_connect_manual).setOnClickListener(QrCodeFragment.this);

        //create barcode detector
        BarcodeDetector barcodeDetector =
                new BarcodeDetector.Builder(getContext())
                        .build();

        // Make sure that dependencies for barcode detection are available in user's phone.
        if (!barcodeDetector.isOperational()) {

            // Report the failure from a later pass of the main loop.
            new Handler().post(new DetectionFailureReporter(this));
        }

        // Passing this fragment as listener lets each tracker cast it back to read resultHandled
        // and use the router.
        BarcodeTrackerFactory barcodeFactory = new BarcodeTrackerFactory(graphicOverlay, this);
        barcodeDetector.setProcessor(
                new MultiProcessor.Builder<>(barcodeFactory).build());

        // Set up the camera source for the detector.
        Context context = getContext();
        // The source is built empty and configured through its fields. A null context is only
        // reported, not treated as fatal, and is still assigned.
        CameraSource source = new CameraSource(null);
        if (context == null) {
            MisLog.reportError("CAM_SRC No context supplied.");
        }
        source.context = context;
        source.facing = 0;
        source.requestedPreviewWidth = 1600;
        source.requestedPreviewHeight = 1024;
        source.requestedFps = 15.0f;
        source.focusMode = "continuous-picture";
        source.flashMode = null;
        // The inner frame processor, bound to this source, passes camera frames to the detector.
        source.frameProcessor = source.new FrameProcessor(barcodeDetector);
        cameraSource = source;

        return topLevelView;
    }


    @Override
    public void onDialogAction(final MISEvent.DialogAction action, final String contentId) {
        // RETRY restarts the camera and SKIP behaves like the skip button. Other actions do
        // nothing.
        switch (action) {
            case RETRY:
                startCamera();
                break;
            case SKIP:
                onSkipRequested();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The preview's source is released and cleared, so a later destroy cannot release it
        // twice.
        if (preview != null) {
            if (preview.cameraSource != null) {
                preview.cameraSource.release();
                preview.cameraSource = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (preview != null) {
            // Pause only stops the preview. onResume restarts it through startCamera, so the
            // camera runs only while the screen is visible.
            preview.stop();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        startCamera();
    }


    /**
     * Starts or restarts the camera source, if it exists.
     */
    public final void startCamera() {

        // A Play services problem is logged, but the camera is still started.
        int code = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getContext());
        if (code != ConnectionResult.SUCCESS) {
            ErrorHandler.getInstance().logEvent("MYH_STARTUP_QR_CODE_DETECTION_FAILED_GOOGLE_API_ERROR", "", this);
        }
        if (cameraSource != null) {
            try {
                // Overlay and source are assigned before startRequested and startIfReady, so the
                // preview has what it needs when it starts.
                preview.overlay = graphicOverlay;
                preview.cameraSource = cameraSource;
                preview.startRequested = true;
                preview.startIfReady();
                // Cleared only after the start succeeds. If the start throws, results stay
                // blocked.
                resultHandled = false;
            } catch (IOException e) {
                ErrorHandler.getInstance().logEvent("MYH_STARTUP_QR_CODE_DETECTION_FAILED_CAMERA_ERROR", "Unable to start camera source. Error" + e, this);
                // After a failed start the source is released and nulled, so later startCamera
                // calls skip the camera until the view is created again.
                cameraSource.release();
                cameraSource = null;
            }
        }
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
            case R.id.button_skip_qr_connect_manual:
                onSkipRequested();
                return;
        }
    }

    public final void onSkipRequested() {
        // requireNonNull throws if the fragment has no context. Skipping proceeds only with
        // location services on. Otherwise a location dialog is shown, if a fragment manager is
        // available.
        if (WifiUtils.isLocationEnabled(Objects.requireNonNull(getContext()))) {
            final Bundle args = new Bundle();
            args.putSerializable(ACTION_KEY, QrResult.SKIP);
            router.navigateWithBundle(this, args);
        }else {
            if (FragmentNavigator.INSTANCE.getChildFragmentManager() != null) {
                FragmentNavigator.INSTANCE.showDialog(DialogFactory.create(R.string.myh_location_dialog_title,
                        R.string.myh_location_dialog_description, R.string.myh_ok,
                        0, R.drawable.ic_error_icon, false));
            } else {
                MisLog.info("FragmentManager was null in showDeviceLocationDisabledDialog");
            }
        }
    }
}
