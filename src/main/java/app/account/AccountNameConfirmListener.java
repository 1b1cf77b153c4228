/*
 * Handles the confirming click of an account-name dialog. It logs a "yes" action event and
 * dismisses the dialog. If the home fragment exists, it copies the chosen name and phone number
 * into that fragment's account switcher and asks the switcher's presenter to switch only when the
 * choice differs from the current account. It then opens the return screen. Every input is
 * captured in final fields at construction, and onClick only forwards them.
 */
package app.account;

import android.content.DialogInterface;

import app.core.main.common.ButtonType;
import app.accounts.switcher.AccountSwitcher;
import app.accounts.switcher.HomeFragment;
import app.broadband.status.AppSession;
import app.tracking.ActionEvent;
import app.solranor.ScreenType;

import com.bt.btserviceapp.navigation.NavigationActivity;

import java.util.Objects;

public final class AccountNameConfirmListener implements DialogInterface.OnClickListener {

    public final NavigationActivity activity;
    public final String eventName;
    public final String newAccountName;
    public final String newAccountPhoneNumber;
    public final String returnScreen;

    public AccountNameConfirmListener(NavigationActivity activity, String eventName, String newAccountName, String newAccountPhoneNumber, String returnScreen) {
        this.activity = activity;
        this.eventName = eventName;
        this.newAccountName = newAccountName;
        this.newAccountPhoneNumber = newAccountPhoneNumber;
        this.returnScreen = returnScreen;
    }


    private void confirmNewAccount(NavigationActivity navigationActivity, String eventName, String accountName, String accountPhoneNumber, String returnScreen, DialogInterface dialog, int which) {
        ActionEvent.Builder builder = new ActionEvent.Builder(eventName);
        builder.buttonType = ButtonType.BUTTON;
        builder.label = "yes";
        navigationActivity.analyticsTracker.track(new ActionEvent(builder));
        // The home fragment is found by its ScreenType.HOME tag. When it is absent, only tracking
        // and dismissal happen, and returnScreen is not opened.
        HomeFragment homeFragment = (HomeFragment) navigationActivity.getSupportFragmentManager().findFragmentByTag(ScreenType.HOME.toString());
        dialog.dismiss();
        if (homeFragment != null) {
            AccountSwitcher switcher = homeFragment.accountSwitcher;
            switcher.accountName = accountName;
            switcher.accountPhoneNumber = accountPhoneNumber;
            // With one or more linked accounts the phone number counts too. A different name
            // always switches. The same name with a different number also switches. The same name
            // and the same number does nothing.
            if (AppSession.getInstance().getCurrentBroadband().linkedAccounts != null && AppSession.getInstance().getCurrentBroadband().linkedAccounts.size() >= 1) {
                if (Objects.equals(switcher.accountName, switcher.currentAccountName)) {
                    if (!Objects.equals(switcher.accountPhoneNumber, switcher.currentAccountPhoneNumber)) {
                        switcher.presenter.switchAccount(switcher.accountName, switcher.accountPhoneNumber, switcher.accountId, AccountSwitcher.requestOrigin, switcher.listener);
                    }
                } else {
                    switcher.presenter.switchAccount(switcher.accountName, switcher.accountPhoneNumber, switcher.accountId, AccountSwitcher.requestOrigin, switcher.listener);
                }
            } else if (!Objects.equals(switcher.accountName, switcher.currentAccountName)) {
                // Without linked accounts only the name is compared, and the phone number is
                // cleared before switching.
                switcher.accountPhoneNumber = null;
                switcher.presenter.switchAccount(switcher.accountName, switcher.accountPhoneNumber, switcher.accountId, AccountSwitcher.requestOrigin, switcher.listener);
            }
            // Navigation happens whether or not a switch was requested, as long as the home
            // fragment was found.
            navigationActivity.openDeepLinkPage(returnScreen, null);
        }
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        confirmNewAccount(this.activity, this.eventName, this.newAccountName, this.newAccountPhoneNumber, this.returnScreen, dialogInterface, i);
    }
}
