package com.bt.myhlib.widgets;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.DrawableRes;

import com.bt.btserviceapp.R;

/** The hub screens' text field: its EditText (R.id.read_string_widget) with the field's look and watcher. */
public class BTEditTextCharCounter extends LinearLayout {
    /**
     * Null until onFinishInflate, and every method below uses it, so none may be called earlier.
     */
    public EditText inputField;

    public BTEditTextCharCounter(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The inflated children must include R.id.read_string_widget, otherwise this stays null.
        inputField = findViewById(R.id.read_string_widget);
    }

    public Editable getText() {
        return inputField.getText();
    }

    public void setText(CharSequence text) {
        inputField.setText(text);
    }

    public void setTextWatcher(TextWatcher watcher) {
        // Adds rather than replaces, so each call stacks one more watcher.
        inputField.addTextChangedListener(watcher);
    }

    public void setEditTextTypeFace(Typeface typeface) {
        inputField.setTypeface(typeface);
    }

    public void setCursorToTheEnd(int position) {
        // Moves the cursor to the given position, which must lie between 0 and the text length.
        inputField.setSelection(position);
    }

    public void setBackgroundDrawable(@DrawableRes int background) {
        inputField.setBackgroundResource(background);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // Passed on, so the field itself stops taking input when this layout is disabled.
        inputField.setEnabled(enabled);
    }
}
