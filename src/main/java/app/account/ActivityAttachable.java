/*
 * Contract for objects that must be handed the hosting NavigationActivity through attachActivity.
 */
package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;

public interface ActivityAttachable {
    public void attachActivity(NavigationActivity activity);
}
