package com.bt.myhlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A countdown: its progress and, in its middle, its title (the seconds left). */
public class CircularProgressBar extends FrameLayout {
    public ProgressBar bar;
    public TextView titleView;

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A horizontal bar, with progress running 0 to 100 by default.
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        addView(bar);
        // Added after the bar, so the title draws over it in the FrameLayout.
        addView(titleView);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setProgress(int progress) {
        bar.setProgress(progress);
    }
}
