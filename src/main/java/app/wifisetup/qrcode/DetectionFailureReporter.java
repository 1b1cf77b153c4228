/*
 * Runs after onCreateView finds the barcode detector not operational, and logs one of two error
 * events. The event chosen depends on whether the device currently reports low storage.
 */
package app.wifisetup.qrcode;

import android.content.Intent;
import android.content.IntentFilter;

import app.error2.ErrorHandler;

public class DetectionFailureReporter implements Runnable {
    public final QrCodeFragment fragment;

    public DetectionFailureReporter(final QrCodeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // the page was left (a code found) before the report's turn came
        if (!fragment.isResumed()) {
            // A report is logged only while the fragment is still resumed.
            return;
        }
        IntentFilter lowStorageFilter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_LOW);
        // With a null receiver, registerReceiver only returns the current sticky intent, which is
        // non-null while the low-storage state holds.
        if (fragment.getActivity().registerReceiver(null, lowStorageFilter) != null) {
            // Low storage.
            ErrorHandler.getInstance().logEvent("MYH_STARTUP_QR_CODE_DETECTION_FAILED_LOW_STORAGE_ERROR", "", fragment);
        } else {
            ErrorHandler.getInstance().logEvent("MYH_STARTUP_QR_CODE_DETECTION_FAILED_DEPENDENCY_ERROR", "", fragment);
        }
    }
}
