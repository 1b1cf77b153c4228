/*
 * Runs on the UI thread when a scanned code lacks an SSID or password: it stops the preview and
 * logs an unknown-QR event.
 */
package app.wifisetup.qrcode;

import app.error2.ErrorHandler;

public class UnknownQrHandler implements Runnable {
    public final QrCodeFragment fragment;

    public UnknownQrHandler(final QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        //Unknown QR
        fragment.preview.stop();

        ErrorHandler.getInstance().logEvent("MYH_STARTUP_QR_CODE_DETECTION_FAILED_UNKNOWN_QR", "", fragment);
    }
}
