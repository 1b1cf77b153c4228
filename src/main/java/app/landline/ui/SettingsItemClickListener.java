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
        String cta = settingsCardsAdapter.settingsCards.get(i).getCta();
        if (cta == null) {
            cta = "";
        }
        settingsCardsAdapter.openUrl(cta);
        settingsCardsAdapter.clickTracker.trackAction(new ActionEvent(new ActionEvent.Builder(settingsCardsAdapter.settingsCards.get(i).getOmnitureTag())));
        if (!l.b0.f.b(cta, "openInSafari=true", true)) {
            settingsCardsAdapter.activity.setToolbarTitle(settingsCardsAdapter.settingsCards.get(i).getProductName());
        }
    }
}
