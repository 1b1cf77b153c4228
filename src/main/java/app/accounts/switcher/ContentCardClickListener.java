package app.accounts.switcher;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.common.ButtonType;
import app.solranor.ScreenType;
import app.dialogs.SpeedTestFragment;
import app.halo.targeting.LandingPage;
import app.tracking.ActionEvent;
import app.tracking.Tracker2;

import com.bt.btserviceapp.content.ContentManager;

public final class ContentCardClickListener implements View.OnClickListener {

    public final LandingPageFragment host;
    public final LandingPage.LandingContent card;

    public ContentCardClickListener(LandingPageFragment host, LandingPage.LandingContent card) {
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
        builder.type = ButtonType.LINK;
        builder.suffix = tag;
        tracker.trackAction(new ActionEvent(builder));

        if (card.getCtaLink().contains("app/content_cards/")) {
            LandingPresenter presenter = (LandingPresenter) host.presenter;
            switch (card.getCtaLink()) {
                case "app/content_cards/open_dialer": {
                    // Falls back to a fixed number when no content is loaded
                    String number = ContentManager.getInstance() != null
                            ? ContentManager.getInstance().getString("content_card_home_tech_experts_contact") : "01632960000";
                    presenter.activity.startActivity(new Intent("android.intent.action.DIAL")
                            .setData(Uri.fromParts("tel", number, null)));
                    break;
                }
                case "app/content_cards/wifi_module":
                    presenter.activity.openWifiModule();
                    break;
                case "app/content_cards/speed_test":
                    presenter.activity.showFragment(null, new SpeedTestFragment(), ScreenType.SPEED_TEST, null);
                    break;
                default:
                    break;
            }
        } else if (card.getCtaLink().contains("btplus")) {
            host.activity.openUrlPage(card.getCtaLink(), null, host.cFragment, ScreenType.HALO, true, null, null);
        } else {
            host.openLink(card.getCtaLink(), host.cFragment, null, card.getOmnitureTag());
        }
    }
}
