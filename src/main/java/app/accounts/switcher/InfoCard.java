package app.accounts.switcher;

import android.view.View;

import app.contentcards.model.ContentCard;

/** One card of the home screen's notification bar, built from a CMS info card or a banner. */
public class InfoCard {
    public enum CardType {
        INFO_CARD,
        BROADBAND_BACKUP
    }

    public final CardType type;
    public String text;
    public String subtext;
    public String ctaLabel;
    public String severity;
    public String backgroundColor;
    public String textColor;
    public Long score;
    public int priority;
    public boolean isDismissible;
    public boolean isDismissed;
    public ContentCard.OmnitureTags analytics;
    public View.OnClickListener target;

    public InfoCard(CardType type) {
        this.type = type;
    }
}
