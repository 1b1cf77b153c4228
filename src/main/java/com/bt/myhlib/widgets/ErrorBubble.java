/*
 * Error variant of BaseBubble. It overrides the base hooks to fill the inherited background shape
 * with the error color resource, and to inflate its own layout, binding the inherited messageView
 * with a default error message.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.settings.core.lib.bubble.BaseBubble;

import com.bt.btserviceapp.R;

public class ErrorBubble extends BaseBubble {

    public ErrorBubble(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override
    public void applyBackgroundColor() {
        backgroundShape.setColor(getResources().getColor(R.color.myh_btRed));
    }

    @Override
    public void setupUi(Context context) {

        final LayoutInflater inflater;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this makes root the bubble itself, so the lookup below searches the
        // inflated children.
        View root = inflater.inflate(R.layout.error_bubble, this, true);

        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_VERTICAL);
        messageView = (TextView) root.findViewById(R.id.error_bubble_display_message);
        messageView.setText(R.string.default_error_message);
    }
}
