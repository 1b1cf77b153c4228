/*
 * Full-area overlay that swallows taps, tints its background with an overlay color and shows a
 * title and a description from its inflated layout. Both texts can come from XML attributes at
 * construction, or later from the setters. The title's String setter is private, so outside
 * callers set the title by resource id only.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.StringRes;


import com.bt.btserviceapp.R;

public class LoadingOverlay extends RelativeLayout {

    public TextView titleView;

    public TextView descriptionView;

    public LoadingOverlay(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Set this layout consume all clicks so clicking outside content will do nothing
        setClickable(true);
        setGravity(Gravity.CENTER);
        setBackgroundColor(getResources().getColor(R.color.myh_overlay_color));

        int horizontalPadding = getResources().getDimensionPixelSize(R.dimen.container_horizontal_padding);
        // Padding is horizontal only. Vertical placement is left to the gravity set above.
        setPadding(horizontalPadding, 0, horizontalPadding, 0);

        // Must precede the lookups below, since the two text views exist only once the layout is
        // inflated into this.
        inflate(getContext(), R.layout.widget_loading_overlay, this);

        titleView = findViewById(R.id.loading_overlay_title);
        descriptionView = findViewById(R.id.loading_overlay_text);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.loadingOverlayStyleable,
                    0, 0);

            // Index 0 is the description and index 1 the title. An absent attribute returns null,
            // leaving the layout's own text.
            final String description = array.getString(0);
            if (description != null) {
                setDescription(description);
            }

            final String title = array.getString(1);
            if (title != null) {
                setTitle(title);
            }

            array.recycle();
        }
    }

    private void setTitle(String text) {
        titleView.setText(text);
    }

    public void setDescription(String text) {
        descriptionView.setText(text);
    }

    public void setDescriptionTextColor(@ColorRes int colorResId) {
        // Takes a color resource id, not a color value, and resolves it before applying.
        descriptionView.setTextColor(getResources().getColor(colorResId));
    }

    public void setDescription(@StringRes int resId) {
        setDescription(getResources().getString(resId));
    }

    public void setTitle(@StringRes int resId) {
        setTitle(getResources().getString(resId));
    }
}
