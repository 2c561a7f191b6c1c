/*
 * Base class for settings screens that share one private preferences file named by the app.
 * onCreate points the preference manager at that file before inflating the subclass's XML
 * resource, so the loaded preferences read and write there. onPreferencesLoaded then gives
 * subclasses a hook.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.obbetro.voicesearcher.ShakeAppBase;

public abstract class PreferencesFragment extends PreferenceFragment {

    protected PreferenceManager preferenceManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferenceManager = getPreferenceManager();
        preferenceManager.setSharedPreferencesMode(Context.MODE_PRIVATE);
        preferenceManager.setSharedPreferencesName(ShakeAppBase.getInstance().getPrefsFile());

        addPreferencesFromResource(getPreferencesResource());

        onPreferencesLoaded();
    }

    protected void onPreferencesLoaded() {
    }

    protected abstract int getPreferencesResource();
}
