/*
 * Clickable text span that records "Broadband" as the help FAQ title in preferences, then opens
 * the hub info page as a help FAQ screen.
 */
package app.dialogs;

import android.text.style.ClickableSpan;
import android.view.View;

import app.solranor.ScreenType;

import com.bt.btserviceapp.R;

public class HubInfoClickableSpan extends ClickableSpan {

    public final SpeedTestFragment fragment;

    public HubInfoClickableSpan(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {

        // The title is written before the page opens so the FAQ screen can read it; apply() saves
        // in the background.
        fragment.preferences.edit().putString(fragment.getString(R.string.help_faq_title),
                "Broadband").apply();

        // Unlike the button listeners, no button type is passed and the boolean flag is false.
        fragment.activity.openUrlPage(fragment.contentManager.getUrl(fragment.getString(R.string.hub_info_url_url_tag)),
                null, this.fragment,ScreenType.HELP_FAQ,
                false,
                null,
                null);
    }
}
