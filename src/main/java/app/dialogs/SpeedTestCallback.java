package app.dialogs;

/**
 * Marker interface with no methods; SpeedTestQueryBuilder implements it.
 */
public interface SpeedTestCallback {
}
