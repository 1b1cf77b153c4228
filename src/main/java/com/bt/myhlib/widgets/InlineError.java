/*
 * Inline error row that inflates its layout into itself, centers children vertically with equal
 * padding on all sides, and shows a default error message until one of the two setters replaces
 * the title text.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;

public class InlineError extends LinearLayout {

    public TextView titleView;

    public InlineError(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        final LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View root = inflater.inflate(R.layout.inline_error, this, true);

        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for a
        // nonzero size. The same value goes on all four sides.
        int padding = getResources().getDimensionPixelSize(R.dimen.error_bubble_padding);
        setPadding(padding, padding, padding, padding);
        titleView = root.findViewById(R.id.inline_error_title);
        titleView.setText(R.string.default_error_message);
    }

    public void setInlineErrorText(@StringRes int resId) {
        titleView.setText(resId);
    }

    public void setInlineErrorText(CharSequence text) {
        titleView.setText(text);
    }
}
