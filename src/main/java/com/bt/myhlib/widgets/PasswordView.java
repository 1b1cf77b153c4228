/*
 * Password field assembled from an inflated layout: a label, a character-counting edit text,
 * helper text, an error bubble and a show-password switch. Key, click and focus events on the
 * inner field, the switch and the helper text go to separate listener objects that each receive
 * this view. Typing flows through one TextWatcher that hides any error and forwards the whole text
 * to the PasswordViewListener, which must be set before the first text change. Errors are shown by
 * swapping the field's background and handing the bubble to ErrorHandler. hideError swaps the
 * background back.
 */
package com.bt.myhlib.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.ui.dialog.PasswordEnterKeyListener;
import app.ui.dialog.PasswordFieldClickListener;
import app.ui.dialog.PasswordFocusListener;
import app.ui.dialog.PasswordViewClickListener;
import app.ui.dialog.PasswordVisibilityListener;
import app.error2.ErrorHandler;
import app.log.MisLog;

import com.bt.btserviceapp.R;

public class PasswordView extends ConstraintLayout {

    public interface PasswordViewListener {
        void onPasswordChanged(String password);
        void onSubmit();
        void onCancel();
        void onAttached(PasswordView dialog);
    }

    public PasswordViewListener listener;
    /**
     * Registered on the edit text in the constructor, so it fires for programmatic setText calls
     * as well as for typing.
     */
    public TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence text, int start, int before, int count) {
            // Hide errors when the user starts to retype password
            hideError();
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // The full current text is sent on every edit, not just the changed part.
            listener.onPasswordChanged(editable.toString());
        }
    };

    public BTEditTextCharCounter editText;

    public TextView helperTextView;

    public TextView labelView;

    public ErrorBubble errorBubble;

    public Switch showPasswordSwitch;

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        ViewGroup.inflate(getContext(), R.layout.password_prompt, this);

        labelView = findViewById(R.id.password_label);
        helperTextView = findViewById(R.id.password_helper_text);
        editText = findViewById(R.id.password_edit_text);
        errorBubble = findViewById(R.id.fragment_error_bubble);
        showPasswordSwitch = findViewById(R.id.show_password_switch);

        helperTextView.setOnClickListener(new PasswordViewClickListener(this));
        editText.setTextWatcher(textWatcher);
        showPasswordSwitch.setOnCheckedChangeListener(new PasswordVisibilityListener(this));
        // These listeners attach to the child with id read_string_widget inside editText, not to
        // editText itself.
        editText.findViewById(R.id.read_string_widget).setOnKeyListener(new PasswordEnterKeyListener(this));
        editText.findViewById(R.id.read_string_widget).setOnClickListener(new PasswordFieldClickListener(this));
        editText.findViewById(R.id.read_string_widget).setOnFocusChangeListener(new PasswordFocusListener(this));

        TypedArray array = getContext().obtainStyledAttributes(attrs, R.styleable.passwordViewStyleable, 0, 0);

        // Index 1 of the styleable is the label. Null keeps the layout's label.
        final String label = array.getString(1);
        array.getString(0);

        array.recycle();

        if (label != null) {
            labelView.setText(label);
        }

    }

    public void showHelperText(@StringRes int resId) {
        helperTextView.setText(resId);
        helperTextView.setVisibility(VISIBLE);
    }

    public void hideError() {
        MisLog.debug("Hide Error triggered");
        errorBubble.setVisibility(GONE);
        // Restores the normal background; showError and showErrorDetails switch to the error
        // background before showing the bubble.
        editText.setBackgroundDrawable(R.drawable.edit_text_background);
    }

    public void showError(String error) {
        editText.setBackgroundDrawable(R.drawable.edit_text_background_error);
        // An empty string is passed as the details, so only the error line is supplied to the
        // bubble.
        ErrorHandler.getInstance().showErrorBubble(error, "", errorBubble);
    }

    public void showErrorDetails(String error, String details) {
        editText.setBackgroundDrawable(R.drawable.edit_text_background_error);
        ErrorHandler.getInstance().showErrorBubble(error, details, errorBubble);
    }

    public String getText() {
        return editText.getText().toString();
    }

    @Override
    public void setEnabled(boolean enabled) {

        // Only the edit field changes state; the label, helper text and switch keep theirs.
        editText.setEnabled(enabled);


    }

    public void setHint(@StringRes int resId) {
        setHint(getResources().getString(resId));
    }

    public void setHint(String hint) {
    }

    public void setLabel(@StringRes int resId) {
        setLabel(getResources().getString(resId));
    }

    public void setLabel(String label) {
        labelView.setText(label);
    }

    public void setListener(PasswordViewListener listener) {
        this.listener = listener;
    }

    public void setText(String text) {
        editText.setText(text);
    }
}
