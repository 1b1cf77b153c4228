package app.settings.base;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's main activity. */
public abstract class ActivityState extends AppCompatActivity {
    /** Between onResume and onPause: the My Home module shows its screens only then. */
    public boolean running;

    /** The title of the screen shown, in the toolbar. */
    public abstract void setToolbarTitle(String title);

    @Override
    protected void onResume() {
        super.onResume();
        running = true;
    }

    @Override
    protected void onPause() {
        running = false;
        super.onPause();
    }
}
