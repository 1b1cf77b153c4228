/*
 * Reacts to every fragment back-stack change in the NavigationActivity by looking at the fragment
 * now in the main container. More and landing-page screens get their onResume run again. The
 * toolbar is set from the fragment's tag, except on a landing page. The tag is then saved in
 * AppConfig.currentTag.
 */
package app.account;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.more.menu.MoreFragment;
import app.common.AppConfig;
import app.accounts.switcher.LandingPageFragment;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

public final class BackStackListener implements FragmentManager.OnBackStackChangedListener {

    public final NavigationActivity activity;

    public BackStackListener(NavigationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBackStackChanged() {
        Fragment current = activity.getSupportFragmentManager().findFragmentById(R.id.main_view_container);

        if (current instanceof MoreFragment) {
            current.onResume();
        } else if (current instanceof LandingPageFragment) {
            current.onResume();
        }

        if (current != null) {
            if (!(current instanceof LandingPageFragment)) { // a landing page keeps its card's title
                activity.updateToolbarForTag(current.getTag());
            }
            // Stored for every non-null fragment, landing pages included, while an empty container
            // leaves the previous tag in place.
            AppConfig.currentTag = current.getTag();
        }
    }
}
