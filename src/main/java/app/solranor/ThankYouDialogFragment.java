/*
 * Builds a thank-you popup from a custom layout that can't be cancelled. Its header and body come
 * from the content manager, with bundled string resources as fallbacks. The prompt text and close
 * button are hidden, and the contact button is relabelled so that it closes the dialog. The dialog
 * comes from LinkAlertDialogBuilder, so DialogLinkStyler is attached to it.
 */
package app.solranor;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.content.ContentManager;

import java.util.Objects;

public class ThankYouDialogFragment extends DialogFragment {
    public static final int STATE_NONE = 0;

    @Override // androidx.fragment.app.DialogFragment
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        LinkAlertDialogBuilder builder = new LinkAlertDialogBuilder(getActivity());
        FragmentActivity activity = getActivity();
        // getActivity is null when the fragment is not attached; requireNonNull turns that into an
        // immediate NullPointerException.
        Objects.requireNonNull(activity);
        // With no parent, the layout_ attributes on the inflated root are not applied when it is
        // inflated.
        View view = activity.getLayoutInflater().inflate(R.layout.my_bt_custom_popup, (ViewGroup) null);
        builder.setView(view);
        final AlertDialog dialog = builder.create();
        // Cancelable false on the fragment stops back presses and outside taps from closing the
        // dialog, so the button is the only way out.
        setCancelable(false);
        TextView header = (TextView) view.findViewById(R.id.text_header);
        TextView text_message = (TextView) view.findViewById(R.id.text_message);
        TextView text_message_prompt = (TextView) view.findViewById(R.id.text_message_prompt);
        // 8 is View.GONE, so the prompt is hidden and takes no space.
        text_message_prompt.setVisibility(8);
        Button btn_contact_us = (Button) view.findViewById(R.id.btn_contact_us);
        ((Button) view.findViewById(R.id.btn_close)).setVisibility(8);
        // ColorDrawable(0) is fully transparent, so the only visible background is what the custom
        // layout draws.
        Drawable colorDrawable = new ColorDrawable(0);
        Objects.requireNonNull(dialog.getWindow());
        dialog.getWindow().setBackgroundDrawable(colorDrawable);
        String headerContent = ContentManager.getInstance().getString("medallia_thank_you_header");
        // An empty string from the content manager counts as missing, and the bundled resource is
        // used instead.
        if (headerContent.equals("")) {
            headerContent = getString(R.string.medallia_thank_you_header);
        }
        header.setText(headerContent);
        String messageContent = ContentManager.getInstance().getString("medallia_thank_you_body");
        if (messageContent.equals("")) {
            messageContent = getString(R.string.medallia_thank_you_body);
        }
        text_message.setText(messageContent);
        if (ContentManager.getInstance().getString("medallia_thank_you_prompt").equals("")) {
            getString(R.string.medallia_thank_you_prompt);
        }
        // The contact button gets the close label and dismisses the dialog, standing in for the
        // hidden close button.
        btn_contact_us.setText(getString(R.string.medallia_close));
        btn_contact_us.setOnClickListener(new DismissClickListener(dialog));
        dialog.show();
        return dialog;
    }
}
