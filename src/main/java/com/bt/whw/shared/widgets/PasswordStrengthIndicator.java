/*
 * Draws a strength meter as a custom View, in one of two styles chosen by indicatorType. Type 0
 * draws a rounded bar: a full-width track in colors[0] unless strength is at the top level, then a
 * filled bar whose width grows with strength, both shaped by buildSegmentPath. Any other type
 * draws colors.length - 1 equal rectangles separated by 10-pixel gaps and fills the first strength
 * of them with colors[strength]. setStrength and setColors change these inputs, but only
 * setStrength triggers a redraw.
 */
package com.bt.whw.shared.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import app.log.MisLog;

import java.util.Arrays;

public class PasswordStrengthIndicator extends View {

    /**
     * Index 0 is the empty-track colour; indices 1 to length - 1 are the per-level colours, so the
     * default array gives four levels.
     */
    public int[] colors = {0xFFEEEEEE, 0xFFE30421, 0xFFFF8A00, 0xFFFFDD00, 0xFF008A00};
    public int strength;
    public Path path = new Path();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public RectF rect = new RectF();
    public int indicatorType = 0;

    public int paddingLeft;
    public int paddingTop;
    public int paddingRight;
    public int paddingBottom;

    public PasswordStrengthIndicator(Context context, AttributeSet attrs) {
        // Padding is read only once here; later padding changes are not seen by onDraw.
        super(context, attrs, 0);
        paddingLeft = getPaddingLeft();
        paddingTop = getPaddingTop();
        paddingRight = getPaddingRight();
        paddingBottom = getPaddingBottom();
        path = new Path();
        rect = new RectF();
        if (isInEditMode()) {
            // Shows a partly filled bar in the layout editor preview.
            strength = 2;
        }
    }

    /**
     * Builds a closed capsule-shaped path w wide and 2 * radius tall. It starts with a left
     * half-circle from 90 to 270 degrees, then adds a top edge and right half-circle for
     * firstSegment, or a square right end otherwise. The shared rect field is reused as scratch
     * space.
     */
    public final void buildSegmentPath(Path path, float left, float top, float w, float radius,
                                  boolean firstSegment) {
        path.reset();
        rect.left = left;
        rect.top = top;
        float diameter = 2.0f * radius;
        rect.right = left + diameter;
        rect.bottom = top + diameter;
        path.addArc(rect, 90.0f, 180.0f);
        if (firstSegment) {
            // The right arc's bounding square starts w - diameter from left; for example, w 200
            // and radius 10 give an offset of 180, so the arc spans 180 to 200.
            float backArcOffset = w - diameter;
            path.lineTo(left + backArcOffset, top);

            rect.left += backArcOffset;
            rect.right += backArcOffset;
            path.addArc(rect, 270.0f, 180.0f);

            path.lineTo(left + radius, diameter);
        } else {
            path.lineTo(left + w, top);
            path.lineTo(left + w, top + diameter);
            path.lineTo(left + radius, top + diameter);
        }
        path.close();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        path.setFillType(Path.FillType.WINDING);

        if (indicatorType == 0) {
            //Indicator for Password
            float drawWidth = getWidth() - paddingLeft - paddingRight;
            float drawHeight = getHeight() - paddingTop - paddingBottom;

            // With the default five colours the track is skipped at strength 4, where the filled
            // bar already covers the full width.
            if (strength < (colors.length - 1)) {
                paint.setColor(colors[0]);
                buildSegmentPath(path, 0, 0, drawWidth, drawHeight / 2.0f, true);
                canvas.drawPath(path, paint);
            }

            if (strength > 0) {
                paint.setColor(colors[strength]);
                // Fill width is drawWidth * strength / levels; for example, 300 px at strength 2
                // of 4 levels gives 150 px.
                buildSegmentPath(path, 0, 0, drawWidth * strength / (colors.length - 1),
                                 drawHeight / 2.0f, true);
                canvas.drawPath(path, paint);
            }
        } else {
            // Breaks indicator
            float drawWidth = getWidth() - paddingLeft - paddingRight;
            float drawHeight = getHeight() - paddingTop - paddingBottom;

            final int segments = colors.length - 1;
            final float gap = 10;
            // Gaps are subtracted before dividing; for example, 320 px with 4 segments leaves (320
            // - 30) / 4 = 72.5 px per segment.
            final float segmentWidth = (drawWidth - (segments - 1) * gap) / segments;
            float left = 0;
            for (int i = 0; i < segments; i++) {
                // Every filled segment uses the current level's colour rather than a colour of its
                // own.
                paint.setColor(i < strength ? colors[strength] : colors[0]);

                path.reset();
                path.moveTo(left, 0);
                path.lineTo(left + segmentWidth, 0);
                path.lineTo(left + segmentWidth, drawHeight);
                path.lineTo(left, drawHeight);
                path.close();

                canvas.drawPath(path, paint);
                left += segmentWidth + gap;
            }
        }
    }

    public void setColors(int[] colors) {
        // The copy keeps later edits to the caller's array from changing the drawing; the new
        // length also sets the number of levels and segments.
        this.colors = Arrays.copyOf(colors, colors.length);
    }

    public void setIndicatorType(int type) {
        this.indicatorType = type;
    }

    @SuppressLint("DefaultLocale")
    public void setStrength(int strength) {
        // Values at or above colors.length are clamped to the top level so that colors[strength]
        // stays in range.
        if (strength >= colors.length) {
            MisLog.info(String.format("Strength out of bounds: %s %d / %d", strength, strength, colors.length));
            strength = colors.length - 1;
        }

        this.strength = strength;
        invalidate();
    }
}
