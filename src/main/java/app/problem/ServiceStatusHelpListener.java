package app.problem;

import android.view.View;

import app.solranor.ScreenType;
import app.common.BaseFragment;
import app.help.HelpCategory;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.navigation.NavigationActivity;

public class ServiceStatusHelpListener implements View.OnClickListener {
    public final ServiceCheckerFragment fragment;
    public final String suffix;
    public final HelpCategory category;

    public ServiceStatusHelpListener(ServiceCheckerFragment fragment, HelpCategory category, String suffix) {
        this.fragment = fragment;
        this.category = category;
        this.suffix = suffix;
    }

    @Override
    public void onClick(View view) {
        ((NavigationActivity) fragment.activity).showFragment(fragment,
                BaseFragment.newHelpFragment(category, ScreenType.SERVICE_STATUS, fragment.getContext()),
                ScreenType.HELP_FAQ,
                suffix + fragment.getString(R.string.help));
    }
}
