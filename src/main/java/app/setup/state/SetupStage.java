package app.setup.state;

/** How far the customer has set up their home network: kept by HubManager between runs. */
public enum SetupStage {
    WIFI_SETUP_COMPLETED,
    ADMIN_VERIFICATION_COMPLETED,
    DISC_SETUP_COMPLETED
}
