package app.settings.base;

/** The version of Hybrid Connect (the 4G disc) the customer's hub has. */
public enum HybridConnectVersion {
    HYBRID_CONNECT_VERSION_1,
    HYBRID_CONNECT_VERSION_2
}
