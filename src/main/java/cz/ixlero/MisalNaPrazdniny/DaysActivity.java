/*
 * Shows one month's days for the chosen diocese in a DayListFragment, and opens ReadActivity_ with
 * the tapped day's title and feast.
 */
package cz.ixlero.MisalNaPrazdniny;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;

import java.io.Serializable;

public class DaysActivity extends BaseActivity implements DayListFragmentCallbacks {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days);
    }

    /**
     * Called through DaysActivity_.onViewChanged once the layout is set, so the toolbar exists.
     * Without the month extra nothing is set up and the fragment holder stays empty.
     */
    void init() {
        if (getIntent().hasExtra(getString(R.string.SELECTED_MONTH_INTENT_EXTRA))) {
            MonthInYear monthYear = (MonthInYear) getIntent().getSerializableExtra(getString(R.string.SELECTED_MONTH_INTENT_EXTRA));

            setSupportActionBar(findViewById(R.id.toolbar));
            getSupportActionBar().setTitle(monthYear.toLocalizedString(this));

            String diocese = PreferenceManager.getDefaultSharedPreferences(this).getString(getString(R.string.PREFERENCE_KEY_DIOCESE), getString(R.string.preference_default_diocese));
            // One file per month and diocese: year 2024, month 7 and diocese abc give
            // jsons/2024-7-abc.json. No padding is added here.
            String filePath = "jsons/" + monthYear.year + "-" + monthYear.month + "-" + diocese + ".json";

            // Uses replace rather than add, so running init again swaps the fragment instead of
            // stacking a second list.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_holder, DayListFragment.newInstance(filePath))
                    .commit();
        }
    }

    @Override
    public void onItemClicked(Object group, Object child) {
        Intent intent = new Intent(this, ReadActivity_.class);
        // The group is the Day from the adapter, and its formatted date becomes the day title
        // extra.
        intent.putExtra(getString(R.string.SELECTED_DAY_INTENT_EXTRA), ((Day) group).getTitle(this));
        intent.putExtra(getString(R.string.SELECTED_FEAST_INTENT_EXTRA), (Serializable) child);
        startActivity(intent);
    }

    @Override
    public void crashBackButtonPressed() {
        finish();
    }
}
