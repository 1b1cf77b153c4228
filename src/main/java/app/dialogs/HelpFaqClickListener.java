/*
 * Click handler that opens the help FAQ screen for the broadband article, passing the article key
 * to a new HelpArticleFaqFragment.
 */
package app.dialogs;

import android.os.Bundle;
import android.view.View;

import app.solranor.ScreenType;
import app.help.HelpArticleFaqFragment;

import com.bt.btserviceapp.R;

public final class HelpFaqClickListener implements View.OnClickListener {

    public final SpeedTestFragment fragment;

    public HelpFaqClickListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View it) {
        Bundle args = new Bundle();
        // The value is the localised broadband string, stored under the key the help fragment is
        // given.
        args.putString("helpArticleKey", fragment.getString(R.string.broadband));
        HelpArticleFaqFragment helpFaqFragment = new HelpArticleFaqFragment();
        // Arguments are attached before the fragment is shown, because Android does not allow
        // setArguments once a fragment is added and its state saved.
        helpFaqFragment.setArguments(args);
        fragment.activity.showFragment(null, helpFaqFragment, ScreenType.HELP_FAQ, null);
    }
}
