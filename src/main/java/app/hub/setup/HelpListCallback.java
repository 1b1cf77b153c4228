/*
 * Links a help-list task's callback to the HubResources instance kept in owner.
 */
package app.hub.setup;

import com.bt.whw.shared.network.help.HelpListAsyncTask;

public class HelpListCallback implements HelpListAsyncTask.HelpListCallback {
    public final HubResources owner;

    public HelpListCallback(HubResources owner) {
        this.owner = owner;
    }

}
