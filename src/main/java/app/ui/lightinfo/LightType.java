/*
 * Light categories; each selects the dialog's title, button text and entries.
 */
package app.ui.lightinfo;

public enum LightType {
    HUB, DISC_STARTUP, DISC_PAIRING, ETHERNET_PAIRING, LTE
}
