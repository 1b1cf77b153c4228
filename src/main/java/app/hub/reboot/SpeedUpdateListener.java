/*
 * Receives download and upload readings; SpeedTestTask implements it to scale and store them.
 */
package app.hub.reboot;

public interface SpeedUpdateListener {
    void onSpeedUpdate(double d, double d2);
}
