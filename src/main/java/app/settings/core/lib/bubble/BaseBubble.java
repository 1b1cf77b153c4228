/*
 * A LinearLayout showing a message on a GradientDrawable background. The constructor has the
 * subclass build its views, then colour the shape, then sets the shape as the background.
 */
package app.settings.core.lib.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A message in a coloured bubble: the subclass gives its colour and its view. */
public abstract class BaseBubble extends LinearLayout {
    public GradientDrawable backgroundShape = new GradientDrawable();
    public TextView messageView;

    public BaseBubble(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // This runs inside the superclass constructor, before any subclass field initializers.
        // setupUi must set messageView here, because setErrorDisplayMessage dereferences it.
        setupUi(context);
        applyBackgroundColor();
        setBackground(backgroundShape);
    }

    public abstract void applyBackgroundColor();

    public abstract void setupUi(Context context);

    public void setErrorDisplayMessage(String message) {
        messageView.setText(message);
    }
}
