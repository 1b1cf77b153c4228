package app.wifisetup.qrcode;

import com.bt.myhlib.startup.wifisetup.qrscanner.camera.GraphicOverlay;
import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Factory for creating a tracker and associated graphic to be associated with a new barcode. The
 * multi-processor uses this factory to create barcode trackers as needed -- one for each barcode.
 */
public class BarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    public GraphicOverlay<BarcodeGraphic> overlay;
    public BarcodeTracker.BarcodeUpdateListener listener;

    public BarcodeTrackerFactory(
            final GraphicOverlay<BarcodeGraphic> barcodeGraphicOverlay,
            final BarcodeTracker.BarcodeUpdateListener barcodeUpdateListener) {
        overlay = barcodeGraphicOverlay;
        listener = barcodeUpdateListener;
    }

    /**
     * Called once per newly detected barcode. Each call makes a new graphic and tracker, and every
     * graphic advances the shared colour index. All trackers share the overlay and the listener.
     */
    @Override
    public Tracker<Barcode> create(final Barcode barcode) {

        final BarcodeGraphic graphic = new BarcodeGraphic(overlay);
        return new BarcodeTracker(overlay, graphic, listener);

    }
}
