/*
 * Selects which MobileCore call a TrackingTask makes: STATE uses trackState, ACTION uses
 * trackAction.
 */
package app.tracking;

public enum TrackingType {
    STATE,
    ACTION
}
