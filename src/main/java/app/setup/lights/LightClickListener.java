/*
 * Receives a tapped link in a light row, with its item and span id.
 */
package app.setup.lights;

public interface LightClickListener {
    void onLightClicked(LightListItem item, int spanId, String link);
}
