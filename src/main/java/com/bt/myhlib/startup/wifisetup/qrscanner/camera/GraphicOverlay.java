package com.bt.myhlib.startup.wifisetup.qrscanner.camera;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/** Drawn over the camera preview: a graphic for each item detected, scaled from the frame to the view. */
public class GraphicOverlay<T extends GraphicOverlay.Graphic> extends View {
    /**
     * Hold this lock while adding or removing graphics, since onDraw iterates the set under it.
     */
    public final Object lock = new Object();
    /**
     * A HashSet, so graphics draw in no fixed order and an equal graphic is held only once.
     */
    public final Set<T> graphics = new HashSet<>();
    /**
     * Frame-to-view ratios, 1.0 until set. For example, a 480 px frame in a 1080 px view gives
     * 2.25.
     */
    public float widthScaleFactor = 1.0f;
    public float heightScaleFactor = 1.0f;

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (T graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    public abstract static class Graphic {
        public final GraphicOverlay overlay;

        public Graphic(GraphicOverlay overlay) {
            this.overlay = overlay;
        }

        public abstract void draw(Canvas canvas);

        public float translateX(float x) {
            // Only the width factor applies: at 2.25, a frame x of 100 draws at 225.
            return x * overlay.widthScaleFactor;
        }
    }
}
