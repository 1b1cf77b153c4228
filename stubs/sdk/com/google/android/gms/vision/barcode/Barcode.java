/* Stand-in for Google Play services Vision (not served): a barcode found in a frame, its text and where it is. */
package com.google.android.gms.vision.barcode;

import android.graphics.Rect;

public class Barcode {
    public String rawValue;
    public Rect boundingBox = new Rect();

    public Rect getBoundingBox() {
        return boundingBox;
    }
}
