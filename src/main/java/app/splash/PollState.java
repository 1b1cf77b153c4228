/*
 * Mutable holder of two text fields, initialised non-null, and two long timestamps.
 */
package app.splash;

public class PollState {
    public String label = "";
    public String detail = "";
    public long timestampStart;
    public long timestampEnd;
}
