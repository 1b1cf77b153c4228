/*
 * Action whose constructor ignores the activity and whose onCompleted does nothing, so it serves
 * as an empty completion callback.
 */
package app.account;

import com.bt.btserviceapp.navigation.NavigationActivity;

import app.billing.parser.Action;

public class NavigationCallback implements Action {

    public NavigationCallback(NavigationActivity activity) {
    }

    @Override
    public void onCompleted() {
    }
}
