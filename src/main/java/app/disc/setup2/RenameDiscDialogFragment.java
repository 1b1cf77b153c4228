/*
 * Dialog for entering a disc name, prefilled from "arg_disc_name". On every edit it checks the
 * text with the native validator and against the names of cached discs, then updates the hint, the
 * styling and the confirm button. The outcome goes to the target fragment through onActivityResult
 * with an Intent holding "cancelled" and, on confirm, "name". The resultSent flag sends at most
 * one result across the button clicks, onCancel and onDismiss.
 */
package app.disc.setup2;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.analytics2.HubManager;
import app.text2.BulletSpanBuilder;
import app.disc.model.DataCache;
import app.ui.BaseDialogFragment;

import com.bt.btserviceapp.R;
import com.bt.whw.shared.Jni;
import com.bt.whw.shared.model.Disc;
import com.bt.whw.shared.model.StringValidity;

import java.util.ArrayList;

public class RenameDiscDialogFragment extends BaseDialogFragment implements
        View.OnClickListener, TextWatcher {
    /**
     * Once true, onCancel and onDismiss send nothing, so dismissing after a click does not add a
     * second result.
     */
    public boolean resultSent;
    public String discName;
    /**
     * Suppresses the duplicate check for the first text change only, so the prefilled current name
     * is not reported as already taken.
     */
    public boolean skipNameCheck;
    public Button positiveButton;
    public Button negativeButton;
    public TextView titleView;
    public EditText nameInput;
    public TextView hintView;
    public TextView counterView;

    public RenameDiscDialogFragment() {
        resultSent = false;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            discName = args.getString("arg_disc_name");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        counterView.setText(String.valueOf(s.length()));
        // afterTextChanged runs after this and decides the final enabled state.
        positiveButton.setEnabled(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        counterView.setText(String.valueOf(start + after));
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Validation uses the trimmed text, while the duplicate check below uses the raw text.
        StringValidity validity = Jni.myh_validate_string(Jni.StringType.STRING_TYPE_DISC_NAME, s.toString().trim());
        positiveButton.setEnabled(validity.isValid());
        if (!skipNameCheck) {
            final String discName = nameInput.getText().toString();
            final ArrayList<Disc> discs = DataCache.INSTANCE.discs;
            final ArrayList<String> namesForHome = new ArrayList<>();
            for (Disc disc : discs) {
                namesForHome.add(disc.getName());
            }
            // The match is exact and case-sensitive, so "Kitchen" does not block "kitchen".
            if (namesForHome.contains(discName)) {
                hintView.setText(getResources().getString(R.string.myh_disc_name_exists));
                positiveButton.setEnabled(false);
            } else {
                final int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap);
                final BulletSpanBuilder bulletSpanBuilder = new BulletSpanBuilder(getContext(),getString(R.string.disc_name_suggestion_prefix) + getString(R.string.name_suggestion_text_format), bulletGap, R.drawable.ic_bullet_unordered_icon);
                hintView.setText(bulletSpanBuilder.formatText(0));
                positiveButton.setEnabled(true);

                final StringValidity discNameStringValidity = Jni.myh_validate_string(Jni.StringType.STRING_TYPE_DISC_NAME, discName);
                if (!discNameStringValidity.isValid()) {
                    discNameStringValidity.isLengthValid();
                }
                positiveButton.setEnabled(discNameStringValidity.isValid());
            }
        }
        // Cleared after every change, so only the first change after onCreateView skips the check.
        skipNameCheck = false;
        // A leading or trailing space disables confirm even though the trimmed text may have
        // passed validation.
        if (s.toString().startsWith(" ") || s.toString().endsWith(" ")) {
            positiveButton.setEnabled(false);
        }

        // Inputs of up to two characters keep the normal style even when invalid; for example, an
        // invalid three-character name turns the hint red and disables confirm.
        if (!validity.isValid() && s.length() > 2) {
            updateInputStyle(R.color.cw_error_hint_dialog, R.drawable.edit_text_background_error);
            positiveButton.setEnabled(false);
        } else {
            updateInputStyle(R.color.cw_text_paragraph, R.drawable.edit_text_background);
        }
    }

    public final void updateInputStyle(@ColorRes int hintTextColorID, @DrawableRes int backgroundDrawableResID) {
        hintView.setTextColor(getResources().getColor(hintTextColorID));
        nameInput.setBackground(getResources().getDrawable(backgroundDrawableResID));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.layout_create_rename_dialog_pop_up, container, false);
        titleView = inflatedView.findViewById(R.id.create_rename_dialog_title);
        positiveButton = inflatedView.findViewById(R.id.positive_button);
        negativeButton = inflatedView.findViewById(R.id.negative_button);
        nameInput = inflatedView.findViewById(R.id.read_string_widget);
        hintView = inflatedView.findViewById(R.id.custom_name_hint);
        counterView = inflatedView.findViewById(R.id.character_counter);

        titleView.setText(R.string.myh_give_your_own_name);
        positiveButton.setOnClickListener(this);
        // Confirm stays disabled until the first text change has been validated.
        positiveButton.setEnabled(false);
        positiveButton.setText(R.string.myh_confirm);

        negativeButton.setOnClickListener(this);
        negativeButton.setText(R.string.myh_cancel);

        nameInput.addTextChangedListener(this);
        counterView.setText(String.valueOf(0));

        // This must be set before setText below, because the watcher is already attached and
        // reacts to the prefill.
        skipNameCheck = true;
        // Refreshes the cache that afterTextChanged reads for existing names.
        DataCache.INSTANCE.refreshDiscList();
        final int bulletGap = (int) getResources().getDimension(R.dimen.custom_bullet_gap);
        final BulletSpanBuilder bulletSpanBuilder = new BulletSpanBuilder(getContext(),getString(R.string.disc_name_suggestion_prefix) + getString(R.string.name_suggestion_text_format), bulletGap, R.drawable.ic_bullet_unordered_icon);
        hintView.setText(bulletSpanBuilder.formatText(0));

        if (null != discName && !discName.isEmpty()) {
            nameInput.setText(discName);
        }
        return inflatedView;
    }

    /**
     * A target fragment must have been set by the caller, or getTargetFragment() returns null.
     */
    public final void sendCancelResult() {
        Intent intent = new Intent();
        intent.putExtra("cancelled", true);
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, intent);
        resultSent = true;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        if (!resultSent) {
            sendCancelResult();
        }
        super.onCancel(dialogInterface);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (!resultSent) {
            sendCancelResult();
        }
        super.onDismiss(dialogInterface);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(getActivity(), R.style.AppTheme_Dialog_Wide);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.negative_button) {
            sendCancelResult();
        } else {
            hideKeyboard();
            Intent data = new Intent();
            data.putExtra("name", nameInput.getText().toString());
            data.putExtra("cancelled", false);
            // Both outcomes pass RESULT_CANCELED, so the receiver tells confirm from cancel only
            // by the "cancelled" extra.
            getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, data);
            resultSent = true;
        }
        // resultSent is already true here, so the onDismiss triggered by this call sends nothing
        // more.
        dismiss();
    }
}
