/*
 * Handles a tap on one settings card: it opens the card's CTA through the adapter, tracks the
 * card's tag as an action and, unless the CTA contains openInSafari=true, sets the toolbar title
 * to the card's product name.
 */
package app.landline.ui;

import android.view.View;

import app.tracking.ActionEvent;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsItemClickListener implements View.OnClickListener {
    public final SettingsCardsAdapter adapter;
    public final int position;

    public SettingsItemClickListener(SettingsCardsAdapter settingsCardsAdapter, int i) {
        this.adapter = settingsCardsAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        SettingsCardsAdapter settingsCardsAdapter = this.adapter;
        int i = this.position;
        Intrinsics.checkNotNullParameter(settingsCardsAdapter, "this$0");
        String cta = settingsCardsAdapter.getSettingsCards().get(i).getCta();
        // A missing CTA becomes the empty string, so openUrl is still called and the title is
        // still set.
        if (cta == null) {
            cta = "";
        }
        settingsCardsAdapter.openUrl(cta);
        settingsCardsAdapter.getClickTracker().trackAction(new ActionEvent(new ActionEvent.Builder(settingsCardsAdapter.getSettingsCards().get(i).getOmnitureTag())));
        // The match ignores case, so a CTA ending in "?openInSafari=TRUE" also leaves the toolbar
        // title unchanged.
        if (!kotlin.text.StringsKt.contains(cta, "openInSafari=true", true)) {
            settingsCardsAdapter.getActivity().setToolbarTitle(settingsCardsAdapter.getSettingsCards().get(i).getProductName());
        }
    }
}
