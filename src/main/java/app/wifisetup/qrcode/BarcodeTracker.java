package app.wifisetup.qrcode;

import android.os.Bundle;

import app.disc.model.ParcelableTriple;
import app.analytics2.HubManager;
import app.log.MisLog;
import app.ui.BaseFragment;

import com.bt.myhlib.startup.wifisetup.qrscanner.camera.GraphicOverlay;
import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Tracker which is used for tracking or reading a barcode.  This is used to receive newly
 * detected items, add a graphical representation to an overlay, update the graphics as the item
 * changes, and remove the graphics when the item goes away.
 */
public class BarcodeTracker extends Tracker<Barcode> {
    public GraphicOverlay<BarcodeGraphic> overlay;
    public BarcodeGraphic barcodeGraphic;
    public BarcodeUpdateListener listener;

    /**
     * Consumers of barcode update events should implement this interface.
     */
    public interface BarcodeUpdateListener {
    }

    /**
     * instanceof is false only for null, so this rejects a null listener and nothing else.
     */
    public BarcodeTracker(final GraphicOverlay<BarcodeGraphic> overlay,
                   final BarcodeGraphic barcodeGraphic,
                   final BarcodeUpdateListener listener) {
        this.overlay = overlay;
        this.barcodeGraphic = barcodeGraphic;
        if (!(listener instanceof BarcodeUpdateListener)) {
            throw new RuntimeException("Hosting activity must implement BarcodeUpdateListener");
        }

        this.listener = listener;
    }


    /**
     * Reads the network details from a newly detected code and routes on with them.
     */
    @Override
    public void onNewItem(final int id, final Barcode item) {

        // Throws ClassCastException unless the listener is a QrCodeFragment. resultHandled lets
        // only the first code per camera start be acted on; startCamera clears it.
        final QrCodeFragment frag = (QrCodeFragment) listener;
        if (!frag.resultHandled) {
            String rawValue = item.rawValue;

            MisLog.debug("CAMERA SOURCE: QR code detected");

            //Get parameters from barcode
            String ssid = null;
            String password = null;
            String securityMode = null;

            // Key/value format: S:<ssid>;P:<password>;
            //Retrieve SSID
            Matcher match_s = Pattern.compile("S:(.*?);").matcher(rawValue);
            if (match_s.find()) {
                ssid = match_s.group(1);
            }

            //Retrieve WIFI Password
            Matcher match_p = Pattern.compile("P:(.*?);").matcher(rawValue);
            if (match_p.find()) {
                password = match_p.group(1);
            }

            //Retrieve Admin Key
            Matcher match_admin = Pattern.compile(";((?!.*:).*?);").matcher(rawValue);
            if (match_admin.find()) {
                securityMode = match_admin.group(1);
            }

            // Four values separated by "/".
            String[] valSplit = rawValue.split("/");
            if (valSplit.length == 4) {
                ssid = valSplit[0].trim();
                password = valSplit[1].trim();
                securityMode = valSplit[2].trim();
            } else {

                // Four lines; the first one is skipped.
                String[] lineSplit = rawValue.split("\n");
                // The first line is skipped; lines two to four give ssid, password and security
                // mode.
                if (lineSplit.length == 4) {
                    ssid = lineSplit[1].trim();
                    password = lineSplit[2].trim();
                    securityMode = lineSplit[3].trim();
                }
            }

            MisLog.debug("Data retrieved from QR code: SSID: " + ssid + ", password present: " + (password != null)
                    + ", admin present: " + (securityMode != null));

            MisLog.info("Data retrieved from QR code: SSID: " + ssid);

            // Both ssid and password are required; securityMode may be null.
            if (ssid != null && password != null) {
                //Set parcelable object
                ParcelableTriple networkDetails = new ParcelableTriple(ssid, password, securityMode);
                Bundle bundle = new Bundle();
                bundle.putSerializable(BaseFragment.ACTION_KEY, QrCodeFragment.QrResult.FOUND_QR);
                bundle.putParcelable("qr-details", networkDetails);

                // Set before navigating so codes reported while the page is leaving are ignored.
                frag.resultHandled = true;
                frag.router.navigateWithBundle(frag, bundle);
            } else {
                //We got a QR code we don't recognise
                frag.resultHandled = true;
                // Posted to the UI thread because it stops the camera preview.
                frag.getActivity().runOnUiThread(new UnknownQrHandler(frag));
                HubManager.getInstance().logDiagnostics(MisLog.instance.platform, "QrScan", "error");
            }
        }
    }

    /**
     * Update the position/characteristics of the item within the overlay.
     */
    @Override
    public void onUpdate(final Detector.Detections<Barcode> detectionResults, final Barcode item) {

        synchronized (overlay.lock) {
            // Every update adds the graphic again; onMissing and onDone remove it.
            overlay.graphics.add(barcodeGraphic);
        }
        overlay.postInvalidate();
        // The barcode is set after the graphic is added; draw skips a graphic whose barcode is
        // still null.
        barcodeGraphic.barcode = item;
        barcodeGraphic.overlay.postInvalidate();
    }

    /**
     * Hide the graphic when the corresponding item was not detected.  This can happen for
     * intermediate frames temporarily, for example if the item was momentarily blocked from
     * view.
     */
    @Override
    public void onMissing(final Detector.Detections<Barcode> detectionResults) {
        synchronized (overlay.lock) {
            overlay.graphics.remove(barcodeGraphic);
        }
        overlay.postInvalidate();
    }

    /**
     * Called when the item is assumed to be gone for good. Remove the graphic annotation from
     * the overlay.
     */
    @Override
    public void onDone() {
        synchronized (overlay.lock) {
            overlay.graphics.remove(barcodeGraphic);
        }
        overlay.postInvalidate();
    }
}
