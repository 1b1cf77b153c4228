/*
 * Plain holder for one banner row; an empty type renders as a normal card in ContentCardAdapter.
 */
package app.accounts.switcher;

import android.view.View;

public class BannerItem {
    public int iconRes;
    public String ctaText;
    public String title;
    public String body;
    public String type = "";
    public View.OnClickListener clickListener;
    public ContentCardTracker tracker;

}
