/*
 * Applies a font loaded from the app's assets to a range of text, for both measuring and drawing.
 * Loaded typefaces are shared through one static cache keyed by font name, so spans for the same
 * font reuse one Typeface object.
 */
package app.belroFen;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;
import android.util.LruCache;

public class CustomTypefaceSpan extends MetricAffectingSpan {
    /**
     * Holds at most 12 typefaces and drops the least recently used one when a thirteenth is added.
     */
    public static LruCache<String, Typeface> typefaceCache = new LruCache<>(12);
    public Typeface typeface;

    public CustomTypefaceSpan(Context context, String typefaceName) {
        this.typeface = typefaceCache.get(typefaceName);
        if (this.typeface == null) {
            // On a cache miss the file is read from assets/fonts/<name>, so the name must include
            // any file extension.
            this.typeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), String.format("fonts/%s", new Object[]{typefaceName}));
            typefaceCache.put(typefaceName, this.typeface);
        }
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(this.typeface);
        // Measuring and drawing set the same typeface and flag so measured widths match the drawn
        // text; the OR keeps existing flags and adds bit 128.
        p.setFlags(p.getFlags() | 128);
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setTypeface(this.typeface);
        tp.setFlags(tp.getFlags() | 128);
    }
}
