/*
 * Info tooltip that inflates a text view and an icon into itself, applies equal padding and colors
 * its own background. The constructor reads five attributes from the scheduleTitle styleable. It
 * then routes four of them through configure and the line height through setTextLineHeight. Zero
 * is treated as unset: each setter substitutes a default style, drawable or color resource and
 * stores the value it applied.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DimenRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;
import androidx.annotation.StyleRes;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.text.HtmlCompat;


import com.bt.btserviceapp.R;

public class ToolTip extends ConstraintLayout {


    public BTBodyTextView textView;

    public ImageView iconView;

    public @ColorInt int backgroundColor;

    public @StyleRes int textStyle;

    public @DrawableRes int iconRes;

    public @StringRes int textResId;

    /**
     * Holds a pixel size read from a dimension attribute, not a resource id.
     */
    public @DimenRes int textLineHeightRes;


    public ToolTip(Context context, AttributeSet attrs) {
        super(context, attrs);

        if (attrs != null) {
            TypedArray attributes =
                    getContext().obtainStyledAttributes(attrs,
                            R.styleable.scheduleTitle, 0, 0);
            // Indices: 0 color, 1 text, 2 line height, 3 style, 4 icon. Missing ones read as zero.
            backgroundColor = attributes.getColor(0, 0);
            textStyle = attributes.getResourceId(3, 0);
            iconRes = attributes.getResourceId(4, 0);
            textResId = attributes.getResourceId(1, 0);
            // getDimension returns pixels as a float and the cast drops the fraction, so 20.7 px
            // becomes 20.
            textLineHeightRes = (int) attributes.getDimension(2, 0);
            attributes.recycle();
        }

        LayoutInflater.from(getContext()).inflate(R.layout.layout_tool_tip_info, this);
        int padding = getResources().getDimensionPixelOffset(R.dimen.padding_tool_tip_layout);
        this.setPadding(padding, padding, padding, padding);
        textView = findViewById(R.id.info_description);
        iconView = findViewById(R.id.info_image);
        // Runs only after the views above are found, since every setter it calls writes to them.
        configure(backgroundColor, textStyle, iconRes, textResId);
        setTextLineHeight(textLineHeightRes);
    }

    public void configure(@ColorInt int color, @StyleRes int style, @DrawableRes int icon, @StringRes int text) {
        String textString = null;
        if (text != 0) {
            // A zero text id leaves textString null, so the text already in the view is kept.
            textString = getContext().getString(text);
        }
        backgroundColor = color;
        textStyle = style;
        iconRes = icon;
        setToolTipBackgroundColor(color);
        setTextStyle(style);
        setToolTipIcon(icon);
        setText(textString);
    }

    public void setText(@StringRes int text) {
        if (text != 0) {
            String textString = getContext().getString(text);
            setText(textString);
        }
    }

    public void setTextLineHeight(int pxLineHeight) {
        // Zero or negative values, including an absent attribute, leave the line height unchanged.
        if (pxLineHeight > 0) {
            textView.setLineHeightValue(pxLineHeight);
        }
    }

    public void setText(String text) {
        if(text != null) {
            textView.setText(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_COMPACT));
        }
    }

    public void setTextStyle(@StyleRes int textStyle) {
        this.textStyle = textStyle;
        if (textStyle == 0) {
            this.textStyle = R.style.TooltipText1;
        }
        textView.setTextAppearance(this.textStyle);
    }

    public void setToolTipIcon(@DrawableRes int toolTipIcon) {
        iconRes = toolTipIcon;
        if (iconRes == 0) {
            iconRes = R.drawable.ic_info_outline_dark_grey;
        }
        iconView.setImageResource(iconRes);
    }

    public void setToolTipBackgroundColor(@ColorInt int color) {
        backgroundColor = color;
        if (backgroundColor == 0) {
            backgroundColor = getResources().getColor(R.color.cw_tools_tip_background_type1);
        }
        // The color goes on this layout itself, behind the padding, rather than on a child view.
        this.setBackgroundColor(backgroundColor);
    }

}
