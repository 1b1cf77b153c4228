/*
 * Link states a disc can report; LteDisc reads one from the link_status JSON field.
 */
package app.disc.model;

public enum LinkState {
    UP,
    DOWN,
    DORMANT;
}
