package com.bt.myhlib.widgets;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.TextViewCompat;

/** The body text of the hub screens, whose line height can be set in pixels. */
public class BTBodyTextView extends AppCompatTextView {

    public BTBodyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLineHeightValue(int lineHeight) {
        // lineHeight is in pixels and must not be negative. The spacing is set so baselines sit
        // that far apart.
        TextViewCompat.setLineHeight(this, lineHeight);
    }
}
