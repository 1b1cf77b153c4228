/*
 * Outcome of HubDetailsFragment's hub details request: loaded or failed.
 */
package app.hub.reboot;

public interface HubDetailsListener {
    void onHubDetailsLoaded();

    void onHubDetailsFailed();
}
