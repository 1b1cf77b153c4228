/*
 * Reacts to the auto-renew switch in the subscription dialog by recording the new state in a
 * BooleanRef shared with the dialog fragment, rewriting the dialog's sub-header and restyling the
 * save button. The header and the button are both found under the fragment's dialogView, which
 * must be set before the switch fires; each access throws UninitializedPropertyAccessException
 * otherwise. The popup content object supplies the header texts, and endDate fills their
 * placeholder.
 */
package app.altero.subscription.dialog;

import android.content.Context;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.Map;

import app.subscription.state.ManageAlteRoPopup;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

/**
 * Each toggle first checks that all four captured values are non-null, so a missing one throws
 * before any state or view changes.
 */
public final class AutoRenewToggleListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        Ref.BooleanRef isAutoRenew = this.autoRenewRef;
        Map<String, String> eventParams = AlteRoDialogFragment.eventParams;
        Intrinsics.checkNotNullParameter(isAutoRenew, "$isAutoRenew");
        Intrinsics.checkNotNullParameter(this.dialogFragment, "this$0");
        Intrinsics.checkNotNullParameter(this.manageAlteRoPopup, "$manageAlteRoPopup");
        Intrinsics.checkNotNullParameter(this.endDate, "$endDate");
        // z is the switch's new checked state. Writing it into isAutoRenew.element lets the
        // fragment read the choice later without keeping a reference to this listener.
        if (z) {
            isAutoRenew.element = true;
            View view;
            TextView textView;
            // When the static analyticsEnabled flag is set, both branches show the popup's error
            // text instead of the active or inactive message, so the header no longer follows the
            // switch position.
            if (BTServiceApp.analyticsEnabled) {
                view = this.dialogFragment.dialogView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((TextView) view.findViewById(R.id.xbox_subscription_sub_header)).setText(this.manageAlteRoPopup.getErrorText());
            } else {
                view = this.dialogFragment.dialogView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                textView = (TextView) view.findViewById(R.id.xbox_subscription_sub_header);
                String activeText = this.manageAlteRoPopup.getActiveText();
                // Throws if the popup has no active text. Every literal {endDate} is replaced,
                // matching case exactly, and the result is then parsed as HTML; for example
                // "Renews after {endDate}" with endDate "the current term" becomes "Renews after
                // the current term".
                Intrinsics.checkNotNull(activeText);
                textView.setText(HtmlCompat.fromHtml(kotlin.text.StringsKt.replace(activeText, "{endDate}", this.endDate, false), 63));
            }
        } else {
            isAutoRenew.element = false;
            View view;
            TextView textView;
            if (BTServiceApp.analyticsEnabled) {
                view = this.dialogFragment.dialogView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                ((TextView) view.findViewById(R.id.xbox_subscription_sub_header)).setText(this.manageAlteRoPopup.getErrorText());
            } else {
                view = this.dialogFragment.dialogView;
                if (view == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                    throw null;
                }
                textView = (TextView) view.findViewById(R.id.xbox_subscription_sub_header);
                String inactiveText = this.manageAlteRoPopup.getInactiveText();
                // A null inactive text throws here, after isAutoRenew.element has already been set
                // to false, so the stored state and the header can disagree.
                Intrinsics.checkNotNull(inactiveText);
                textView.setText(HtmlCompat.fromHtml(kotlin.text.StringsKt.replace(inactiveText, "{endDate}", this.endDate, false), 63));
            }
        }
        // The save button looks inactive while the switch is back at its initial state
        if (this.dialogFragment.isSwitchOn() == z) {

            View view = this.dialogFragment.dialogView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
            }
            TextView saveButton = (TextView) view.findViewById(R.id.btn_save_contact_us);
            Context context = this.dialogFragment.getContext();
            // getContext() can be null once the fragment is detached; the background is then
            // cleared instead of throwing, but the requireContext() call below does throw in that
            // state.
            saveButton.setBackground(context == null ? null : ContextCompat.getDrawable(context, R.drawable.inactive_primary_button));
            // Setting a background drawable applies that drawable's own padding, so the fixed 30
            // px horizontal and 25 px vertical padding is set again afterwards to keep the button
            // the same size in both states.
            view = this.dialogFragment.dialogView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
            }
            ((TextView) view.findViewById(R.id.btn_save_contact_us)).setPadding(30, 25, 30, 25);
            view = this.dialogFragment.dialogView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
            }
            ((TextView) view.findViewById(R.id.btn_save_contact_us)).setTextColor(ContextCompat.getColor(this.dialogFragment.requireContext(), R.color.dark_grey));
        } else {

            View view = this.dialogFragment.dialogView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
            }
            TextView saveButton = (TextView) view.findViewById(R.id.btn_save_contact_us);
            Context context = this.dialogFragment.getContext();
            // Used when the new switch state differs from isSwitchOn(): same steps as the branch
            // above but with the primary drawable and white text.
            saveButton.setBackground(context == null ? null : ContextCompat.getDrawable(context, R.drawable.primary_button));
            view = this.dialogFragment.dialogView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
            }
            ((TextView) view.findViewById(R.id.btn_save_contact_us)).setPadding(30, 25, 30, 25);
            view = this.dialogFragment.dialogView;
            if (view == null) {
                Intrinsics.throwUninitializedPropertyAccessException("dialogView");
                throw null;
            }
            ((TextView) view.findViewById(R.id.btn_save_contact_us)).setTextColor(ContextCompat.getColor(this.dialogFragment.requireContext(), R.color.white));
        }

    }

    /**
     * Shared with the fragment; element holds the latest state written by onCheckedChanged.
     */
    public final Ref.BooleanRef autoRenewRef;
    public final AlteRoDialogFragment dialogFragment;
    public final ManageAlteRoPopup manageAlteRoPopup;
    /**
     * Substituted into the active and inactive texts only; the error text is shown unchanged.
     */
    public final String endDate;

    public AutoRenewToggleListener(Ref.BooleanRef isAutoRenew, AlteRoDialogFragment dialogFragment, ManageAlteRoPopup manageAlteRoPopup, String endDate) {
       this.autoRenewRef = isAutoRenew;
       this.dialogFragment = dialogFragment;
       this.manageAlteRoPopup = manageAlteRoPopup;
       this.endDate = endDate;
    }

}
