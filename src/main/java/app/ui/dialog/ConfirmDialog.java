/*
 * Shows a confirm dialog with an optional title, description and up to two buttons, and reports
 * the outcome to the target fragment through onActivityResult. The factory methods pack every
 * option into the fragment arguments, and onAttach copies them into the public fields before the
 * dialog and its view are built. onCreateDialog applies the cancelable setting, and onCreateView
 * hides each part whose text is null. The positive button reports RESULT_FIRST_USER. The negative
 * button, or any other dismissal such as back or an outside touch, reports RESULT_CANCELED, and
 * the buttonClicked flag keeps each close to a single result.
 */
package app.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;

import app.ui.BaseDialogFragment;

import com.bt.btserviceapp.R;

public class ConfirmDialog extends BaseDialogFragment implements View.OnClickListener {

    public String title;
    public String description;
    public String positiveLabel;
    public String negativeLabel;
    public boolean supportHtml;
    /**
     * Starts as true, but onAttach overwrites it from the arguments, where a missing key reads as
     * false.
     */
    public boolean cancelable = true;

    /**
     * Set just before a button calls dismiss(). onDismiss also runs for that dismissal, and this
     * flag stops it from reporting a second result.
     */
    public boolean buttonClicked = false;

    /**
     * Plain-text variant; it delegates with HTML rendering turned off.
     */
    public static ConfirmDialog newInstance(String title, String description, String positiveLabel,
                                            String negativeLabel, boolean cancelable) {
        return newInstanceWithHtml(title, description, positiveLabel, negativeLabel, cancelable, false);
    }

    public static ConfirmDialog newInstanceWithHtml(String title, String description, String positiveLabel,
                                                    String negativeLabel, boolean cancelable, boolean supportHtml) {
        // Options go into the arguments bundle instead of fields, so they survive fragment
        // recreation; onAttach reads them back.
        ConfirmDialog dialog = new ConfirmDialog();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putBoolean("cancelable", cancelable);
        args.putString("description", description);
        args.putString("positive_button_label", positiveLabel);
        args.putString("negative_button_label", negativeLabel);
        args.putBoolean("support_html_tag", supportHtml);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);

        // Runs before onCreateDialog and onCreateView, so both of them read the fields filled
        // here. A dialog built without a factory method has no arguments and throws at this point.
        Bundle args = getArguments();
        if (args == null) {
            throw new IllegalStateException("argument is empty");
        }
        title = args.getString("title", null);
        description = args.getString("description", null);
        positiveLabel = args.getString("positive_button_label", null);
        negativeLabel = args.getString("negative_button_label", null);
        cancelable = args.getBoolean("cancelable");
        supportHtml = args.getBoolean("support_html_tag", false);
    }

    @Override
    public void onClick(View v) {
        // Both buttons report under the target's request code with no data. Clicks on any other
        // view are ignored, and with no target fragment the dialog only closes.
        Fragment target = getTargetFragment();
        if (v.getId() == R.id.positive_button) {
            // Must be set before dismiss(), because dismiss() triggers onDismiss.
            buttonClicked = true;
            dismiss();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_FIRST_USER, null);
            }
        } else if (v.getId() == R.id.negative_button) {
            buttonClicked = true;
            dismiss();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            }
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The transparent window background means only the inflated layout's own drawing is
        // visible.
        Dialog dialog = new Dialog(requireContext(), R.style.MYHCustomDialog);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        // The key listener returns true for the back key, consuming both its down and up events so
        // back does nothing. Other keys pass through.
        if (!cancelable) {
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    return keyCode == KeyEvent.KEYCODE_BACK;
                }
            });
        }
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_new_confirmation_dialog, container, false);

        if (title != null) {
            // With supportHtml, markup is parsed in compact mode, so "<b>Delete</b> all?" shows
            // the first word in bold. Without it, tags appear as literal text. A null title hides
            // the view.
            if(supportHtml){
                ((TextView)view.findViewById(R.id.dialog_title)).setText(HtmlCompat.fromHtml(title, HtmlCompat.FROM_HTML_MODE_COMPACT));
            }else {
                ((TextView)view.findViewById(R.id.dialog_title)).setText(title);
            }
        } else {
            view.findViewById(R.id.dialog_title).setVisibility(View.GONE);
        }

        if (description != null) {
            if(supportHtml){
                ((TextView) view.findViewById(R.id.description)).setText(HtmlCompat.fromHtml(description, HtmlCompat.FROM_HTML_MODE_COMPACT));
            }else{
                ((TextView) view.findViewById(R.id.description)).setText(description);
            }
        } else {
            view.findViewById(R.id.description).setVisibility(View.GONE);
        }

        // A null label hides the button and leaves it without a listener. If both labels are null,
        // the dialog can only close by being cancelled.
        Button ok = view.findViewById(R.id.positive_button);
        if (positiveLabel == null) {
            ok.setVisibility(View.GONE);
        } else {
            ok.setVisibility(View.VISIBLE);
            ok.setText(positiveLabel);
            ok.setOnClickListener(this);
        }

        Button cancel = view.findViewById(R.id.negative_button);
        if (negativeLabel == null) {
            cancel.setVisibility(View.GONE);
        } else {
            cancel.setVisibility(View.VISIBLE);
            cancel.setText(negativeLabel);
            cancel.setOnClickListener(this);
        }

        return view;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // Runs for every dismissal. It reports RESULT_CANCELED only when no button caused the
        // close, for example on back press or an outside touch.
        if (buttonClicked) {
            super.onDismiss(dialog);
        } else {
            super.onDismiss(dialog);
            Fragment target = getTargetFragment();
            if (target != null) {
                target.onActivityResult(getTargetRequestCode(), Activity.RESULT_CANCELED, null);
            }
        }
    }
}
