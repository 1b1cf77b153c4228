/*
 * Shows a dialog with one or two sections, each a header plus a bulleted message, all taken from
 * string resources. newInstance packs the four resource ids into the arguments, and onCreateView
 * reads them back, formats each message with BulletSpanBuilder and each header as HTML. The second
 * section is filled and made visible only when its header id is positive. onResume then sizes the
 * dialog window to most of the screen width and centres it.
 */
package app.settings;

import android.graphics.Point;
import android.os.Bundle;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.fragment.app.DialogFragment;

import com.bt.btserviceapp.R;

import app.text2.BulletSpanBuilder;

public class QuickInfoDialog extends DialogFragment {
    /**
     * Keys are the canonical class name with a suffix appended directly, e.g.
     * "app.settings.QuickInfoDialog" + "message" gives "app.settings.QuickInfoDialogmessage".
     */
    public static final String messageKey = QuickInfoDialog.class.getCanonicalName() + "message";
    public static final String headerKey = QuickInfoDialog.class.getCanonicalName() + "header";
    public static final String message2Key = QuickInfoDialog.class.getCanonicalName() + "message2";
    public static final String header2Key = QuickInfoDialog.class.getCanonicalName() + "header2";

    /**
     * @param message String resource to show in the content area
     * @param header String resource to show as header
     * @param message2 String resource to show in the content area for second set
     * @param header2 String resource to show as header of second set
     * @return dialog to show
     */
    public static QuickInfoDialog newInstance(@StringRes int message, @StringRes int header, @StringRes int message2, @StringRes int header2) {
        QuickInfoDialog dialog = new QuickInfoDialog();
        Bundle args = new Bundle();
        args.putInt(messageKey, message);
        args.putInt(headerKey, header);
        args.putInt(message2Key, message2);
        // Passing 0 for header2 leaves the second section unset, because onCreateView checks only
        // header2 > 0.
        args.putInt(header2Key, header2);
        dialog.setArguments(args);
        return dialog;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Bundle.getInt yields 0 for an absent key, so any id the factory did not store reads as
        // 0.
        int message = getArguments().getInt(messageKey);
        int header = getArguments().getInt(headerKey);
        int message2 = getArguments().getInt(message2Key);
        int header2 = getArguments().getInt(header2Key);

        View view = inflater.inflate(R.layout.dialog_quick_info, container, false);
        // Both controls just close the dialog; neither returns a result.
        view.findViewById(R.id.password_tips_dismiss_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        view.findViewById(R.id.button_dismiss).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // getDimension returns pixels as a float, and the cast truncates, e.g. 12.6 becomes 12.
        int gap = (int) getResources().getDimension(R.dimen.custom_bullet_gap);
        BulletSpanBuilder builder = new BulletSpanBuilder(getContext(), getString(message), gap, R.drawable.ic_bullet_unordered_icon);
        ((TextView) view.findViewById(R.id.admin_password_tips)).setText(builder.formatText(0));
        ((TextView) view.findViewById(R.id.tips_title)).setText(Html.fromHtml(getString(header)));
        // Only header2 is tested, so a positive header2 also requires message2 to be a valid
        // string resource, or getString fails.
        if(header2 > 0){
            builder = new BulletSpanBuilder(getContext(), getString(message2), gap, R.drawable.ic_bullet_unordered_icon);
            ((TextView) view.findViewById(R.id.admin_password_tips2)).setText(builder.formatText(0));
            // Visibility is set only in this branch, so when header2 is 0 these views keep
            // whatever visibility the layout gives them.
            view.findViewById(R.id.admin_password_tips2).setVisibility(View.VISIBLE);
            ((TextView) view.findViewById(R.id.tips_title2)).setText(Html.fromHtml(getString(header2)));
            view.findViewById(R.id.tips_title2).setVisibility(View.VISIBLE);
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Sizing happens here rather than in onCreateView because the dialog and its window exist
        // by the time the fragment resumes.
        Window window = getDialog().getWindow();
        Display display = window.getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Width is 95% of the display width, truncated, e.g. 1080 px gives 1026; height follows
        // the content.
        window.setLayout((int) (size.x * .95), WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
    }
}
