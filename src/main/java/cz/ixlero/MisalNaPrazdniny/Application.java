/*
 * Sets AppCompat behaviour for the whole process. The static block enables vector drawables from
 * resources when the class loads. onCreate then picks night or day mode from the dark theme
 * preference, and uses day mode when the preference was never set.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatDelegate;

public class Application extends android.app.Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setDefaultNightMode(PreferenceManager.getDefaultSharedPreferences(this).getBoolean(getString(R.string.PREFERENCE_KEY_DARK_THEME), false)
            ? AppCompatDelegate.MODE_NIGHT_YES
            : AppCompatDelegate.MODE_NIGHT_NO
        );
    }
}
