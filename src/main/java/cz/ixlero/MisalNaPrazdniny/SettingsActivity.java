/*
 * Hosts a preference screen under the app's toolbar by placing a platform PreferenceFragment in
 * the layout's fragment holder.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.os.Bundle;
import android.preference.PreferenceFragment;

/**
 * Shows the preferences of res/xml/preferences.xml: the diocese and the dark theme.
 */
public class SettingsActivity extends BaseActivity {

    /**
     * Public and static so the framework can re-create it when the activity is restored.
     */
    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            addPreferencesFromResource(R.xml.preferences);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The days' layout is a toolbar above a holder for a fragment, as this screen needs.
        setContentView(R.layout.activity_days);

        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.settings);

        // The platform fragment manager is used because PreferenceFragment is not a support
        // fragment. replace, unlike add, keeps a re-created activity from stacking a second
        // fragment.
        getFragmentManager().beginTransaction()
                .replace(R.id.fragment_holder, new SettingsFragment())
                .commit();
    }
}
