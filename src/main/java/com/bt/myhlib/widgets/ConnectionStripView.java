/*
 * Shows a strip made of a text, an icon and a colored background view, all inflated from one
 * layout into this ConstraintLayout. The constructor first reads four XML attributes into fields
 * through loadAttributes, then inflates, then pushes each value through its public setter. Each
 * setter treats zero as unset, substitutes a default resource and stores the value it actually
 * applied back into its field.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;


import com.bt.btserviceapp.R;

public class ConnectionStripView extends ConstraintLayout {

    /**
     * Inflating into this with attachment returns the parent passed in, so this holds the strip
     * view itself, not the layout's top view.
     */
    public View rootView;

    public TextView textView;

    public ImageView checkMarkIcon;

    public View backgroundView;

    public @ColorInt int backgroundColor;

    public @StyleRes int textStyle;

    public @DrawableRes int iconRes;

    public @StringRes int textResId;

    public ConnectionStripView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must run before the setters below, since they read the fields it fills. With null attrs
        // all four stay zero and every setter falls back to its default.
        loadAttributes(attrs);
        //init ui
        rootView = LayoutInflater.from(getContext()).inflate(R.layout.layout_connected_strip, this);
        textView = rootView.findViewById(R.id.connected_text);
        checkMarkIcon = rootView.findViewById(R.id.check_mark_icon);
        backgroundView = rootView.findViewById(R.id.strip_background_color);

        @ColorInt int color = this.backgroundColor;
        @StyleRes int textStyle = this.textStyle;
        @DrawableRes int iconRes = this.iconRes;
        @StringRes int textResId = this.textResId;
        String textString = null;
        // A zero text id leaves textString null, which setText(String) ignores, so the layout's
        // own text stays.
        if (textResId != 0) {
            textString = getContext().getString(textResId);
        }

        this.backgroundColor = color;
        this.textStyle = textStyle;
        this.iconRes = iconRes;
        setConnectionStripBackgroundColor(color);
        setTextStyle(textStyle);
        setConnectionStripeIcon(iconRes);
        setText(textString);
    }

    public final void loadAttributes(AttributeSet attrs) {
        if(attrs == null){return;}
        TypedArray attributes =
                getContext().obtainStyledAttributes(attrs,
                        R.styleable.connectionStripAttrs, 0, 0);
        // Indices follow the order of connectionStripAttrs: 0 color, 1 icon, 2 text, 3 style.
        // Missing entries read as zero.
        this.backgroundColor = attributes.getColor(0, 0);
        this.textStyle = attributes.getResourceId(3, 0);
        this.iconRes = attributes.getResourceId(1, 0);
        this.textResId = attributes.getResourceId(2, 0);
        attributes.recycle();

    }

    public void setText(@StringRes int text) {
        if (text != 0) {
            String textString = getContext().getString(text);
            setText(textString);
        }
    }

    /**
     * Text is parsed as HTML in compact mode, so tags such as <b> render styled. Null leaves the
     * current text.
     */
    public void setText(String text) {
        if(text != null) {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    public void setTextStyle(@StyleRes int textStyle) {
        this.textStyle = textStyle;
        if (textStyle == 0) {
            this.textStyle = R.style.AppThemeConnectedStrip;
        }
        textView.setTextAppearance(this.textStyle);
    }

    public void setConnectionStripeIcon(@DrawableRes int stripeIcon) {
        iconRes = stripeIcon;
        if (iconRes == 0) {
            iconRes = R.drawable.ic_icon_btb_white_check_mark;
        }
        checkMarkIcon.setImageResource(iconRes);
    }

    public void setConnectionStripBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        // Zero is also a fully transparent color, so passing transparent yields the default color
        // resource instead.
        if (backgroundColor == 0) {
            backgroundColor = getResources().getColor(R.color.cw_connected_blue_color);
        }
        backgroundView.setBackgroundColor(backgroundColor);
    }

}
