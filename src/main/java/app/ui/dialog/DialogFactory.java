package app.ui.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import com.bt.btserviceapp.R;

/**
 * A confirmation dialog given by string resources: an optional title, the message and its buttons
 * (OK when none is given), and the icon it is about. 0 leaves a part out.
 */
public class DialogFactory extends ConfirmDialog {

    /**
     * Only resource ids go into the arguments. The strings are read in onAttach, once a context is
     * there.
     */
    public static DialogFactory create(@StringRes int title, @StringRes int message, @StringRes int positive,
                                       @StringRes int negative, @DrawableRes int icon, boolean cancelable) {
        DialogFactory dialog = new DialogFactory();
        Bundle args = new Bundle();
        args.putInt("title_res", title);
        args.putInt("message", message);
        args.putInt("positive_res", positive);
        args.putInt("negative_res", negative);
        args.putInt("image_icon", icon);
        args.putBoolean("cancelable", cancelable);
        dialog.setArguments(args);
        return dialog;
    }

    public static DialogFactory create(@StringRes int message, @StringRes int positive, @StringRes int negative,
                                       @DrawableRes int icon, boolean cancelable) {
        // A 0 title leaves the title out, because text() turns 0 into null.
        return create(0, message, positive, negative, icon, cancelable);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        Bundle args = getArguments();
        // Filled in before super.onAttach(context), so the labels are in the arguments by the time
        // it runs.
        args.putString("title", text(context, args.getInt("title_res")));
        args.putString("description", text(context, args.getInt("message")));
        // A 0 positive id falls back to R.string.myh_ok, so the positive label is never null.
        args.putString("positive_button_label", text(context, args.getInt("positive_res") != 0 ? args.getInt("positive_res") : R.string.myh_ok));
        args.putString("negative_button_label", text(context, args.getInt("negative_res")));
        super.onAttach(context);
    }

    /**
     * 0 is never a valid resource id, so it gives null instead of a lookup.
     */
    public static String text(Context context, @StringRes int res) {
        return res == 0 ? null : context.getString(res);
    }
}
