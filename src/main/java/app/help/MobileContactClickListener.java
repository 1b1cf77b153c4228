/*
 * Click handler for the mobile contact option. It records an action named by the contact page name
 * plus fromMobileAct, then dials the number shown in the matching call-to-action text view.
 */
package app.help;

import android.view.View;
import android.widget.TextView;

import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.R;

import kotlin.jvm.internal.Intrinsics;

public final class MobileContactClickListener implements View.OnClickListener {
    public final ContactUsFragment fragment;

    public MobileContactClickListener(ContactUsFragment contactUsFragment) {
        this.fragment = contactUsFragment;
    }

    @Override
    public final void onClick(View view) {
        ContactUsFragment contactUsFragment = this.fragment;
        int none = ContactUsFragment.NONE;
        Intrinsics.checkNotNullParameter(contactUsFragment, "this$0");
        Tracker2 tracker = contactUsFragment.tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder(Intrinsics.stringPlus(contactUsFragment.pageName, contactUsFragment.fromMobileAct));
        tracker.trackAction(new ActionEvent(builder));
        View rootView = contactUsFragment.getView();
        // The number is taken from the displayed text, not stored, so it dials whatever that view
        // shows. The fragment's view must already exist, because the lookup result is dereferenced
        // directly.
        contactUsFragment.dialNumber(((TextView) (rootView == null ? null : rootView.findViewById(R.id.contact_us_from_bt_mobile_cta))).getText().toString());
    }
}
