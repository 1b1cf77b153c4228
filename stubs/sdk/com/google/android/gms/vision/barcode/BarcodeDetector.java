/*
 * Stand-in for Google Play services Vision's barcode detector (not served). The real detector needs the
 * barcode library Play services downloads to the device; this stand-in has none, so, like the real
 * one before that download, it says it is not operational and finds nothing.
 */
package com.google.android.gms.vision.barcode;

import android.content.Context;
import android.util.SparseArray;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Frame;

public class BarcodeDetector extends Detector<Barcode> {

    @Override
    public boolean isOperational() {
        return false;
    }

    @Override
    public SparseArray<Barcode> detect(Frame frame) {
        return new SparseArray<>();
    }

    public static class Builder {
        public Builder(Context context) {
        }

        public BarcodeDetector build() {
            return new BarcodeDetector();
        }
    }
}
