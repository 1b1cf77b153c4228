/*
 * Vertical text-input block that inflates a description, label, help text and an EditText into
 * itself. The four strings are read from XML attributes before inflation because the views are
 * filled right after it. Later setters update both the stored field and the matching view.
 * setTextWatcher keeps at most one watcher of its own registered on the input field.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;


import com.bt.btserviceapp.R;

public class ReadStringWidget extends LinearLayout {


    /**
     * Base for watchers that only need afterTextChanged; the other two callbacks are empty.
     */
    public static abstract class EmptyTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    /**
     * Description
     */
    public String descriptionText;

    /**
     * Label
     */

    public String labelText;

    /**
     * Help or error text
     */
    public String helperText;

    /**
     * Hint
     */
    public String hintText;

    /**
     * The widget's EditText
     */
    public EditText inputField;


    /**
     * Callback for text changes
     */
    public TextWatcher textWatcher;

    public ReadStringWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        setOrientation(VERTICAL);

        if (attrs != null) {
            TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.readStringWidgetStyleable,
                    0, 0);

            // Indices: 0 description, 1 hint, 2 label, 3 help text. Absent entries return null and
            // leave the field null.
            final String description = array.getString(0);
            if (description != null) {
                descriptionText = description;
            }
            final String hint = array.getString(1);
            if (hint != null) {
                hintText = hint;
            }
            final String label = array.getString(2);
            if (label != null) {
                labelText = label;
            }
            final String helpText = array.getString(3);
            if (helpText != null) {
                helperText = helpText;
            }
            array.recycle();
        }

        // Inflate the child views
        LayoutInflater.from(getContext()).inflate(R.layout.read_string_widget, this);

        ((TextView)findViewById(R.id.read_string_description)).setText(descriptionText);
        ((TextView)findViewById(R.id.read_string_label)).setText(labelText);
        ((TextView)findViewById(R.id.read_string_help_text)).setText(helperText);

        // A null hint shows no hint, and the three text views above likewise show empty text for
        // null fields.
        inputField = findViewById(R.id.read_string_input);
        inputField.setHint(hintText);

    }

    public String getText() {
        // Returns null only when the layout has no view with the input id.
        return inputField == null ? null : inputField.getText().toString();
    }

    public void setDescription(@StringRes int resId) {
        // Also forces the description view visible, whatever visibility the layout gave it.
        descriptionText = getResources().getString(resId);
        ((TextView)findViewById(R.id.read_string_description)).setText(descriptionText);
        ((TextView)findViewById(R.id.read_string_description)).setVisibility(VISIBLE);
    }

    public void setHelpTextColor(int color) {
        ((TextView)findViewById(R.id.read_string_help_text)).setTextColor(color);
    }

    public void setHelperText(String helperText) {
        this.helperText = helperText;
        ((TextView)findViewById(R.id.read_string_help_text)).setText(this.helperText);
    }

    public void setHint(@StringRes int resId) {
        hintText = getResources().getString(resId);
        // Stores the resolved string for later reads, while the field resolves the same id itself.
        inputField.setHint(resId);
    }

    public void setMaxSize(int charsLimit) {
        InputFilter.LengthFilter filter = new InputFilter.LengthFilter(charsLimit);
        // Replaces every existing filter with this one. With a limit of 10, input beyond the tenth
        // character is cut off.
        inputField.setFilters(new InputFilter[]{filter});
    }

    public void setText(String text) {
        inputField.setText(text);
    }

    public void setTextWatcher(TextWatcher textWatcher) {
        if (this.textWatcher != null) {
            // Removing the previous watcher first keeps edits from reaching both the old and the
            // new callback. Watchers added to inputField by other code are untouched.
            inputField.removeTextChangedListener(this.textWatcher);
        }
        this.textWatcher = textWatcher;
        inputField.addTextChangedListener(textWatcher);
    }
}
