/*
 * Model that builds its own BaseTracker, which the fragment and click listener read directly.
 */
package app.about;

import app.tracking.BaseTracker;
import app.tracking.Tracker2;

public class DefaultAboutModel implements AboutModel {

    public Tracker2 manager;

    public DefaultAboutModel() {

        manager = new BaseTracker();
    }
}
