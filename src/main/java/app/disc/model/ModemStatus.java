/*
 * Modem states an LTE disc can report in its modem_status JSON field.
 */
package app.disc.model;

public enum ModemStatus {
    CONNECTED,
    NOT_CONNECTED,
    ACTIVE,
    STANDBY;
}
