package app.accounts.switcher;

import android.content.DialogInterface;

import app.common.ButtonType;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;
import common.util.BillingUtils;

public final class ConfirmYesListener implements DialogInterface.OnClickListener {
    public final HomeFragment fragment;
    public final String eventName;
    public final String url;

    public ConfirmYesListener(HomeFragment fragment, String eventName, String url) {
        this.fragment = fragment;
        this.eventName = eventName;
        this.url = url;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Tracker2 tracker = fragment.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder(eventName);
        builder.type = ButtonType.BUTTON;
        builder.suffix = "yes";
        BillingUtils.trackAction(builder, tracker);
        fragment.openUrl(url, fragment, ButtonType.BUTTON, eventName);
    }
}
