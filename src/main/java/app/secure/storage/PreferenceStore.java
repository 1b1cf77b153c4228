/*
 * Opens the private "myhome_settings" preferences once, at construction, and holds them in a
 * public field that LegacyCipherStore reads and edits.
 */
package app.secure.storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The My Home module's private preferences. */
public class PreferenceStore {
    public SharedPreferences preferences;

    public PreferenceStore(Context context) {
        preferences = context.getSharedPreferences("myhome_settings", Context.MODE_PRIVATE);
    }
}
