/*
 * Draws one detected barcode on the scanner overlay as an outlined box with its raw text beneath,
 * in a color chosen when the instance is built. The tracker stores the latest barcode in the
 * volatile field; each draw call reads it once, scales the box into view coordinates and paints
 * it.
 */
package app.wifisetup.qrcode;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.bt.myhlib.startup.wifisetup.qrscanner.camera.GraphicOverlay;
import com.google.android.gms.vision.barcode.Barcode;

/**
 * Graphic instance for rendering barcode position, size, and raw value within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends GraphicOverlay.Graphic {

    /**
     * Palette cycled through by successive instances.
     */
    public static final int[] colors = new int[]{
            Color.BLUE,
            Color.CYAN,
            Color.GREEN
    };
    /**
     * Shared by all instances and advanced before use, so the first graphic gets CYAN (index 1),
     * the second GREEN, the third BLUE, then CYAN again.
     */
    public static int colorIndex = 0;

    public Paint outlinePaint;
    public Paint textPaint;
    /**
     * Volatile because it is written by the tracker and read by draw, which may run on different
     * threads.
     */
    public volatile Barcode barcode;

    public BarcodeGraphic(final GraphicOverlay overlay) {
        super(overlay);

        colorIndex = (colorIndex + 1) % colors.length;
        final int selectedColor = colors[colorIndex];

        outlinePaint = new Paint();
        outlinePaint.setColor(selectedColor);
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setStrokeWidth(4.0f);

        textPaint = new Paint();
        textPaint.setColor(selectedColor);
        textPaint.setTextSize(36.0f);
    }

    /**
     * Draws the barcode annotations for position, size, and raw value on the supplied canvas.
     */
    @Override
    public void draw(final Canvas canvas) {
        // Read once into a local so the null check and the drawing use the same barcode even if
        // the field changes meanwhile.
        final Barcode thisBarcode = barcode;
        if (thisBarcode == null) {
            return;
        }

        final RectF rect = new RectF(thisBarcode.getBoundingBox());
        // X edges go through translateX, while Y edges are only multiplied by the overlay's
        // heightScaleFactor.
        rect.left = translateX(rect.left);
        rect.top *= overlay.heightScaleFactor;
        rect.right = translateX(rect.right);
        rect.bottom *= overlay.heightScaleFactor;
        canvas.drawRect(rect, outlinePaint);

        // The text's baseline sits on the box's bottom-left corner.
        canvas.drawText(thisBarcode.rawValue, rect.left, rect.bottom, textPaint);
    }
}
