/*
 * Declares no members; HubResources implements it, so it serves only as a type.
 */
package app.hub.setup;

public interface HubSetupContract {
}
