/*
 * Bullet span that draws an item number such as "3." in the leading margin instead of a dot. When
 * nextNumber's label is wider, the label is shifted right by the difference, so for number 9 and
 * nextNumber 10, "9." moves right by the width difference between "10." and "9." so that it ends
 * where "10." would. offset raises the label above the line's bottom.
 */
package app.text;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.BulletSpan;

import java.util.Locale;

public class OrderedBulletSpan extends BulletSpan {
    public final int gapWidth;
    public final int number;
    public final int nextNumber;
    public final int offset;

    public OrderedBulletSpan(int gapWidth, int number, int nextNumber, int offset) {
        super(gapWidth);
        this.gapWidth = gapWidth;
        this.number = number;
        this.nextNumber = nextNumber;
        this.offset = offset;
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
                                  int baseline, int bottom, CharSequence text, int start, int end,
                                  boolean first, Layout l) {
        Spanned spanned = (Spanned) text;

        // Don't draw for subsequent lines
        if (spanned.getSpanStart(this) != start) return;

        float bulletWidth = p.measureText(String.format(Locale.getDefault(), "%d.", number));
        float nextBulletWidth = p.measureText(String.format(Locale.getDefault(), "%d.", nextNumber));
        float left = x;
        if (nextBulletWidth > bulletWidth) {
            left += nextBulletWidth - bulletWidth;
        }
        // The baseline is bottom minus the descent minus offset, so a positive offset moves the
        // label up by that many pixels.
        c.drawText(String.format(Locale.getDefault(), "%d.", number), left, bottom - p.descent() - offset, p);
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // Adds the digit count of nextNumber to gapWidth: gapWidth 40 with nextNumber 12 gives 42.
        return gapWidth + String.valueOf(this.nextNumber).length();
    }
}
