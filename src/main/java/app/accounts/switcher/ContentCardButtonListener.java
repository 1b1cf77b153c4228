/*
 * Handles a landing-page content card button. It records a BUTTON action event with the card's
 * analytics tag. It then treats the card's Android CTA value as a package name, launches that app
 * if installed, and otherwise falls back to the app's store listing.
 */
package app.accounts.switcher;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.ButtonType;
import app.halo.targeting.LandingPage;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

public final class ContentCardButtonListener implements View.OnClickListener {

    public final LandingPageFragment host;
    public final LandingPage.LandingContent card;

    public ContentCardButtonListener(LandingPageFragment host, LandingPage.LandingContent card) {
        this.host = host;
        this.card = card;
    }

    @Override
    public void onClick(View view) {
        LandingPageFragment host = this.host;
        LandingPage.LandingContent card = this.card;

        String tag = card.getOmnitureTag();
        Tracker2 tracker = ((LandingPresenter) host.presenter).tracker;
        ActionEvent.Builder builder = new ActionEvent.Builder("contentcardslandingpage");
        builder.type = ButtonType.BUTTON;
        builder.suffix = tag;
        tracker.trackAction(new ActionEvent(builder));

        String packageName = card.getCtaUrlAndroid();

        try {
            Intent intent = host.getActivity()
                    .getPackageManager()
                    .getLaunchIntentForPackage(packageName);

            if (intent == null) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setData(Uri.parse("market://details?id=" + packageName));
            }

            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            host.startActivity(intent);

        } catch (ActivityNotFoundException anfe) {
            // Reached when no activity can handle the intent, for example when no store app
            // handles the market URI; the same listing is then opened as a web page.
            host.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=" + packageName)));
        }
    }
}
