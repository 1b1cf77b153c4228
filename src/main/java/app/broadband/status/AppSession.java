/*
 * Process-wide session holding the user's accounts, the selected account and a service section
 * with notices. getInstance creates the single instance lazily under the class lock. The public
 * static field can still be replaced directly, bypassing that lock.
 */
package app.broadband.status;

import com.bt.btserviceapp.R;
import com.bt.btserviceapp.inLife.BTServiceApp;

import java.util.ArrayList;
import java.util.Iterator;

public class AppSession {
    public boolean loaded;
    public String userId;
    public String sessionId;
    public ServiceSection section;
    public ArrayList<BroadbandAccount> accounts;
    public BroadbandAccount currentAccount;
    public static AppSession instance;

    public static synchronized AppSession getInstance() {
        if(instance == null) { instance = new AppSession(); }
        return instance;
    }

    /**
     * Falls back to the first account and stores it. Later calls keep returning that account even
     * if the list changes, until setCurrentBroadband replaces it.
     */
    public BroadbandAccount getCurrentBroadband() {
        if(currentAccount == null) {
            if(accounts != null && accounts.size() > 0) { currentAccount = (BroadbandAccount)accounts.get(0); }
        }
        return currentAccount; }

    /**
     * Reads the singleton's section rather than this object's, and that section must be non-null.
     * A notice counts as an open fault when its text exactly equals the localized open_fault
     * string.
     */
    public boolean hasOpenFault() {
        boolean hasFault = false;
        if (getInstance().section.notices != null) {
            Iterator iterator = getInstance().section.notices.iterator();

            while (iterator.hasNext()) {
                Notice notice = (Notice) iterator.next();
                if (notice.text.equals(BTServiceApp.getAppContext().getString(R.string.open_fault))) {
                    hasFault = true;
                    break;
                }
            }
        }
        return hasFault;
    }

    // Names the account switcher and the package pages use for the session and its accounts
    public static AppSession getUser() { return getInstance(); }
    public BroadbandAccount getActiveAccount() { return getCurrentBroadband(); }
    public void setCurrentBroadband(BroadbandAccount account) { currentAccount = account; }
    public ArrayList<BroadbandAccount> getBroadbands() { return accounts; }
}
