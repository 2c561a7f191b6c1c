/*
 * Declares reads by key with defaults, writes of strings and ints, and registration of a change
 * listener for a preferences store.
 */
package unnamed;

import android.content.SharedPreferences;

public interface Preferences {

    void registerListener(SharedPreferences.OnSharedPreferenceChangeListener listener);

    String getString(String key, String defaultValue);
    int getInt(String key, int defaultValue);
    boolean getBoolean(String key, boolean defaultValue);
    void putString(String key, String value);
    void putInt(String key, int value);
}
