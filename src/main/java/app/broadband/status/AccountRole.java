/*
 * Account and service roles, each with a lower-case display name. BroadbandAccount starts at
 * UNKNOWN, and friendlyName is public and reassignable.
 */
package app.broadband.status;

public enum AccountRole {
    ACCOUNT_HOLDER("account holder"),
    ACCOUNT_MANAGER("account manager"),
    ACCOUNT_USER("account user"),
    SERVICE_USER("service user"),
    SERVICE_MANAGER("service manager"),
    UNKNOWN("unknown");

    AccountRole(String friendlyName) {
        this.friendlyName = friendlyName;
    }
    public String getFriendlyName() { return this.friendlyName; }

    public String friendlyName;
}
