package app.settings.base;

import androidx.appcompat.app.AppCompatActivity;

/** The base of the app's main activity. */
public abstract class ActivityState extends AppCompatActivity {
}
